/*
 * Registers the Firestore handlers on a messenger, then sends a short run of operations by channel
 * name, each carrying the app and a request, and prints every reply. The sends must follow setUp,
 * because a channel without a handler replies null. The run writes a city, updates it with a
 * dotted key, checks the nested result, commits a batch that adds one city and deletes the first,
 * and ends with a read while the network is disabled.
 */
package camerax.pigeon;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import firestoreplugin.DocumentRequest;
import firestoreplugin.InstanceInfo;
import firestoreplugin.MergeOption;
import firestoreplugin.WriteOp;
import io.flutter.plugin.common.Messenger;

/** Plays the Flutter engine: runs the start, then sends messages as Dart would and prints the replies. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private final Messenger messenger = new Messenger();
    private final InstanceInfo app = new InstanceInfo();

    @Test
    public void example() throws Exception {
        PigeonRegistrar.setUp(messenger);
        app.appName = "[DEFAULT]";
        send("documentReferenceSet", app, request("cities/LA", Map.of("name", "Los Angeles", "state", "CA")));
        // rank.us becomes a nested map rank holding us 2, as the assertion below shows.
        send("documentReferenceUpdate", app, request("cities/LA", Map.of("population", 3900000, "rank.us", 2)));
        List got = send("documentReferenceGet", app, request("cities/LA", null));
        assertEquals(List.of("cities/LA", Map.of("name", "Los Angeles", "state", "CA", "population", 3900000, "rank", Map.of("us", 2))), got.get(0));
        WriteOp set = new WriteOp();
        set.type = 3;
        set.path = "cities/SF";
        set.data = Map.of("name", "San Francisco");
        set.option = new MergeOption();
        WriteOp delete = new WriteOp();
        delete.type = 4;
        delete.path = "cities/LA";
        send("writeBatchCommit", app, List.of(set, delete));
        // A deleted document answers with its path and null data.
        send("documentReferenceGet", app, request("cities/LA", null));
        send("documentReferenceGet", app, request("cities/SF", null));
        send("disableNetwork", app);
        // Source 2 with the network off; in FirestoreJobsTest this read gets an
        // IllegalStateException reply, which is printed here rather than checked.
        send("documentReferenceGet", app, request("cities/SF", 2));
    }

    private DocumentRequest request(String path, Object dataOrSource) {
        DocumentRequest request = new DocumentRequest();
        request.path = path;
        request.option = new MergeOption();
        // An Integer sets the source and a Map sets the data, so one parameter serves both reads
        // and writes, while the other field keeps its default.
        request.source = dataOrSource instanceof Integer source ? source : 1;
        request.timestampBehavior = 1;
        request.data = dataOrSource instanceof Map data ? data : null;
        return request;
    }

    private List send(String operation, Object... args) throws Exception {
        CompletableFuture<Object> reply = new CompletableFuture<>();
        // The channel is the shared prefix followed by the operation name.
        messenger.send(PigeonRegistrar.FIRESTORE + operation, new ArrayList<>(List.of(args)), reply::complete);
        List result = (List) reply.get(5, TimeUnit.SECONDS);
        System.out.println(operation + " -> " + result);
        return result;
    }
}
