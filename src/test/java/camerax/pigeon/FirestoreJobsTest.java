/*
 * Tests the Firestore operations reached through CameraPigeonHandler, each variant number picking
 * one operation, against the in-memory FirebaseFirestore. call puts the arguments in a message
 * list, sends it to a handler and waits for the reply. A reply of [null] means success, and a
 * three-element list whose first item is the exception's simple class name means failure; reads
 * answer [[path, data]]. Documents are written through variant 27 first, then the test inspects
 * the documents map or reads back through another variant. Two tests run TaskRunnable kinds 7 and
 * 1 directly.
 */
package camerax.pigeon;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import P8.IntCallback;
import Q8.Options;
import app.dispatch.TaskRunnable;
import com.google.firebase.firestore.FirebaseFirestore;
import firestoreplugin.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import query.Target;
import store.*;

/** Firestore jobs of CameraPigeonHandler and TaskRunnable kinds 1 and 7. */
@RunWith(RobolectricTestRunner.class)
public class FirestoreJobsTest {
    /**
     * The success reply: a list holding a single null; Arrays.asList is used because List.of
     * rejects null elements.
     */
    static final List OK = Arrays.asList((Object) null);
    /**
     * Static counter giving every test instance a distinct app name, so state kept per app does
     * not carry over between tests.
     */
    static int n;
    final InstanceInfo app = new InstanceInfo();
    { app.appName = "app" + n++; }

    /**
     * An Integer picks a new handler of that variant; any other first argument is used as the
     * handler itself.
     */
    List call(Object h, Object... a) throws Exception {
        CompletableFuture<Object> f = new CompletableFuture<>();
        (h instanceof Integer v ? new CameraPigeonHandler(null, v) : (CameraPigeonHandler) h)
                .handleAsyncMessage(new ArrayList<>(Arrays.asList(a)), f::complete);
        return (List) f.get(5, SECONDS);
    }

    DocumentRequest req(String path, Map data) {
        DocumentRequest r = new DocumentRequest();
        r.path = path;
        r.data = data;
        r.option = new MergeOption();
        // Both default to 1; apiTasks sets source 2 to read with the network off, and errorReplies
        // uses 9 to get an IllegalArgumentException.
        r.source = r.timestampBehavior = 1;
        return r;
    }

    void set(String path, Map data) throws Exception {
        assertEquals(OK, call(27, app, req(path, data)));
    }

    FirebaseFirestore fs() {
        return FirestorePlugin.getFirestore(app);
    }

    /**
     * Error replies have three items, the first naming the exception class.
     */
    void err(String code, List r) {
        assertEquals(3, r.size());
        assertEquals(code, r.get(0));
    }

    /**
     * type picks the batch operation: 2 merges into an existing document, 3 sets and 4 deletes, as
     * batchAppliesAll shows; type 0 appears in batchAllOrNothing.
     */
    WriteOp op(int type, String path, Map data) {
        WriteOp w = new WriteOp();
        w.type = type;
        w.path = path;
        w.data = data;
        w.option = new MergeOption();
        return w;
    }

    @Test
    public void setOverwrites() throws Exception {
        set("c/a", Map.of("x", 1, "y", 2));
        set("c/b", Map.of("x", 3));
        set("c/a", Map.of("z", 3));
        // A set without merge replaces the whole document: c/a loses x and y, and c/b is
        // untouched.
        assertEquals(Map.of("c/a", Map.of("z", 3), "c/b", Map.of("x", 3)), fs().documents);
    }

    @Test
    public void mergeRules() throws Exception {
        set("c/a", Map.of("x", 1, "y", 2));
        DocumentRequest r = req("c/a", Map.of("y", 3, "z", 4));
        r.option.merge = true;
        assertEquals(OK, call(27, app, r));
        assertEquals(Map.of("x", 1, "y", 3, "z", 4), fs().documents.get("c/a"));
        r = req("c/a", Map.of("x", 5, "y", 6, "z", 7));
        r.option.merge = false;
        // With merge off and mergeFields [x] and [z], only x and z are written: x becomes 5, z
        // becomes 7, and y stays 3.
        r.option.mergeFields = List.of(List.of("x"), List.of("z"));
        assertEquals(OK, call(27, app, r));
        assertEquals(Map.of("x", 5, "y", 3, "z", 7), fs().documents.get("c/a"));
        // Merge takes precedence over mergeFields: every field is written, so y becomes 6.
        r.option.merge = true;
        call(27, app, r);
        assertEquals(Map.of("x", 5, "y", 6, "z", 7), fs().documents.get("c/a"));
    }

    @Test
    public void updateDottedKeys() throws Exception {
        set("c/a", Map.of("a", Map.of("b", 1, "c", 2), "d", 3));
        // A dotted key updates one nested field: a.b becomes 9 while a.c stays 2, and the new
        // top-level e is added.
        assertEquals(OK, call(28, app, req("c/a", Map.of("a.b", 9, "e", 4))));
        assertEquals(Map.of("a", Map.of("b", 9, "c", 2), "d", 3, "e", 4), fs().documents.get("c/a"));
    }

    @Test
    public void getReturnsDocument() throws Exception {
        set("c/a", Map.of("x", 1, "y", 2));
        // The no-argument handler answers a get just like variant 29.
        assertEquals(List.of(List.of("c/a", Map.of("x", 1, "y", 2))), call(new CameraPigeonHandler(), app, req("c/a", null)));
        // A missing document reads as its path with null data.
        assertEquals(List.of(Arrays.asList("c/b", null)), call(29, app, req("c/b", null)));
    }

    @Test
    public void batchAppliesAll() throws Exception {
        set("c/a", Map.of("x", 1, "y", 2));
        set("c/b", Map.of("y", 2));
        // Type 2 merges x into c/a and keeps y, type 3 creates c/c, and type 4 deletes c/b.
        assertEquals(OK, call(17, app, List.of(op(2, "c/a", Map.of("x", 5)), op(3, "c/c", Map.of("z", 3)), op(4, "c/b", null))));
        assertEquals(Map.of("c/a", Map.of("x", 5, "y", 2), "c/c", Map.of("z", 3)), fs().documents);
    }

    @Test
    public void batchAllOrNothing() throws Exception {
        set("c/a", Map.of("x", 1));
        // Holds the map reference; because commits swap in a new map rather than editing this one,
        // a failed commit leaves this map equal to the current one only if it wrote nothing.
        Map before = fs().documents;
        // A type 0 op with null data fails with NullPointerException, and a type 2 op on the
        // missing c/m fails with IllegalStateException; in both batches the earlier set of c/d and
        // delete of c/a are not applied.
        err("NullPointerException", call(17, app, List.of(op(3, "c/d", Map.of("z", 3)), op(0, "c/a", null))));
        err("IllegalStateException", call(17, app, List.of(op(3, "c/d", Map.of("z", 3)), op(4, "c/a", null), op(2, "c/m", Map.of("x", 2)))));
        assertEquals(before, fs().documents);
    }

    @Test
    public void errorReplies() throws Exception {
        set("c/a", Map.of("x", 1));
        // An update with no fields gives NoSuchElementException, and an update of a missing
        // document gives IllegalStateException.
        err("NoSuchElementException", call(28, app, req("c/a", Map.of())));
        err("IllegalStateException", call(28, app, req("c/m", Map.of("x", 2, "y", 3))));
        DocumentRequest r = req(null, null);
        r.source = 9;
        // Unknown source 9 and text that is not JSON both give IllegalArgumentException; none of
        // these failures changes the documents or the index configuration.
        err("IllegalArgumentException", call(16, app, r));
        err("IllegalArgumentException", call(25, app, "not json"));
        assertEquals(Map.of("c/a", Map.of("x", 1)), fs().documents);
        assertNull(fs().indexConfiguration);
    }

    @Test
    public void indexConfigurationAndRequests() throws Exception {
        // Variant 25 stores valid JSON as the index configuration; variant 19 takes 0 to turn
        // automatic index creation on, 1 to turn it off and 2 to clear the stored configuration.
        assertEquals(OK, call(25, app, "{\"indexes\":[]}"));
        assertEquals("{\"indexes\":[]}", fs().indexConfiguration);
        assertEquals(OK, call(19, app, 0));
        assertTrue(fs().autoIndexCreation);
        call(19, app, 1);
        assertFalse(fs().autoIndexCreation);
        assertEquals(OK, call(19, app, 2));
        assertNull(fs().indexConfiguration);
    }

    @Test
    public void namedQueryReadsCollection() throws Exception {
        set("c/a", Map.of("x", 1));
        set("c/a/s/t", Map.of("y", 2));
        set("c/b", Map.of("z", 3));
        set("d/e", Map.of("w", 4));
        Options o = new Options();
        o.source = o.timestampBehavior = 1;
        // Variant 18 returns only the direct documents of collection c, in path order, skipping
        // the subcollection document c/a/s/t and d/e.
        assertEquals(List.of(List.of(List.of("c/a", Map.of("x", 1)), List.of("c/b", Map.of("z", 3)))), call(18, app, "c", o));
    }

    @Test
    public void apiTasks() throws Exception {
        set("c/a", Map.of("x", 1));
        set("c/b", Map.of("x", 2));
        // Variant 20 removes every document.
        assertEquals(OK, call(20, app));
        assertTrue(fs().documents.isEmpty());
        DocumentRequest r = req("c/a", null);
        r.source = 2;
        // After variant 21 a source 2 read fails with IllegalStateException; after variant 22 the
        // same read succeeds and finds c/a gone.
        assertEquals(OK, call(21, app));
        err("IllegalStateException", call(16, app, r));
        assertEquals(OK, call(22, app));
        assertEquals(List.of(Arrays.asList("c/a", null)), call(16, app, r));
        assertEquals(OK, call(24, app));
        // Variant 26 takes no app: true turns static logging on, and null turns it off.
        assertEquals(OK, call(26, true));
        assertTrue(FirebaseFirestore.logging);
        call(26, (Object) null);
        assertFalse(FirebaseFirestore.logging);
        FirebaseFirestore f = fs();
        // Variant 23 terminates the instance, and the next lookup for the app yields a new one.
        assertEquals(OK, call(23, app));
        assertTrue(f.terminated);
        assertNotSame(f, fs());
    }

    @Test
    public void deleteRemovesDocument() throws Exception {
        set("c/a", Map.of("x", 1));
        set("c/b", Map.of("x", 2));
        CompletableFuture<Object> f = new CompletableFuture<>();
        // Kind 7 deletes the request's document and answers through the IntCallback with [null] on
        // success.
        new TaskRunnable(app, req("c/a", null), new IntCallback(new ArrayList(), f::complete, 0), 7).run();
        assertEquals(OK, f.get(5, SECONDS));
        assertEquals(Set.of("c/b"), fs().documents.keySet());
    }

    @Test
    public void targetGetsNextId() {
        LocalStore s = new LocalStore();
        // Targets get ids 4 then 6, stepping by 2 and leaving nextId at 8; the first target's data
        // records id 4, sequence number 7 and the LISTEN purpose, and each target's data is cached
        // in the store under that target.
        s.targetIdGenerator.nextId = 4;
        s.sequenceNumber = 7;
        TargetHolder h = new TargetHolder(), g = new TargetHolder();
        Target t = new Target("c"), u = new Target("d");
        new TaskRunnable(s, h, t, 1).run();
        new TaskRunnable(s, g, u, 1).run();
        assertEquals(6, g.targetId);
        assertEquals(8, s.targetIdGenerator.nextId);
        assertEquals(new TargetData(t, 4, 7, QueryPurpose.LISTEN), h.targetData);
        assertSame(h.targetData, s.get(t));
        assertSame(g.targetData, s.get(u));
    }
}
