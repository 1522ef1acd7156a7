/*
 * Robolectric tests for TaskRunnable, which takes three objects and a kind number and does one job
 * when run; each test builds the inputs for one kind, runs it on the test thread and checks the
 * side effects or the task it completes. The src helper passes in a fresh TaskSource and reads its
 * task straight after run. It therefore works only for kinds that finish before run returns, and
 * the NOW executor keeps nested work inline for that reason. The four-argument constructor used by
 * schedule drives transport scheduling and reports through the shared static told list. Two tests
 * drive CameraPigeonHandler variants 7 and 8, and some tests leave static state behind: a plugin
 * registry entry and the scheduler logger filter.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import audio.AudioSource;
import audio.AudioStreamImpl;
import audio.AudioStreamWrapper;
import callbacks.MultiCallback;
import calls.TaskCallable;
import camerax.pigeon.CameraPigeonHandler;
import firebase.AppInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import messages.AppMessage;
import messages.CorePlugin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import persistence.EventStore;
import scheduling.DefaultScheduler;
import support.SerialExecutor;
import tasks.Task;
import tasks.TaskSource;
import transport.EventInternal;
import transport.TransportContext;

/** TaskRunnable's app, messaging, audio and transport jobs; handler variant 7. */
@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest {
    /**
     * Runs each task inline on the calling thread, so work handed to it has finished before
     * TaskRunnable.run returns and results can be read at once.
     */
    static Executor NOW = Runnable::run;

    /**
     * Constructs and runs synchronously on the test thread; the int picks which job the three
     * objects are used for.
     */
    static void run(Object a, Object b, Object c, int k) {
        new TaskRunnable(a, b, c, k).run();
    }

    /**
     * The fresh TaskSource goes in as the third object and its task comes back; callers read
     * result or exception immediately, so a kind that completed the source later would show
     * neither.
     */
    static Task src(Object a, Object b, int k) {
        var s = new TaskSource();
        run(a, b, s, k);
        return s.task;
    }

    /**
     * Builds an already finished task: a null exception means success with r, even when r is null.
     */
    static Task done(Object r, Exception e) {
        var s = new TaskSource();
        if (e == null) {
            s.setResult(r);
        } else {
            s.setException(e);
        }
        return s.task;
    }

    /**
     * Completes with the loaded string on success or with the Throwable itself on failure, so one
     * future carries both outcomes and tests tell them apart by value.
     */
    static class Cb extends CompletableFuture<Object> implements emojicallbacks.LoaderCallback {
        public void onLoaded(String a) {
            complete(a);
        }

        public void onFailed(Throwable t) {
            complete(t);
        }
    }

    /**
     * One worker thread; the cast lets kind12 check isShutdown after the job.
     */
    static ThreadPoolExecutor pool() {
        return (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
    }

    /**
     * Every loader shares the one Robolectric application, so a provider registered through one
     * loader's package manager is seen by a loader made later.
     */
    static emoji.EmojiLoader loader() {
        var l = new emoji.EmojiLoader();
        l.context = RuntimeEnvironment.getApplication();
        return l;
    }

    /**
     * Wraps a new AudioRecord built under Robolectric; the audio tests read its session id and
     * unregister callbacks from it.
     */
    static AudioStreamWrapper stream() {
        var w = new AudioStreamWrapper();
        w.stream = new AudioStreamImpl();
        w.stream.audioRecord = new AudioRecord(1, 16000, 16, 2, 1024);
        return w;
    }

    /**
     * Receives what the scheduling job reports: null on success, the exception otherwise; schedule
     * clears it first, so it holds only the latest run.
     */
    static List<Exception> told = new ArrayList<>();

    /**
     * Registers one backend named b with metadata k=v, schedules the event on the backend called
     * name, and returns the store so tests can see what was saved. Example: name b saves one event
     * carrying that metadata; name x saves nothing and reports an error.
     */
    static EventStore schedule(String name, EventInternal event) {
        var st = new EventStore();
        var sc = new DefaultScheduler(st);
        var b = new backendimpl.TransportBackend();
        b.metadata.put("k", "v");
        sc.backendRegistry.put("b", b);
        told.clear();
        new TaskRunnable(sc, new TransportContext(name), told::add, event).run();
        return st;
    }

    @Test
    public void kind0() {
        var e = new IndexedEntry();
        e.index = 3;
        e.payload = "p";
        HandlerCallback c = new HandlerCallback() {};
        var got = new ArrayList<>();
        // The handler gets the entry's index, its payload and the third object, in that order, as
        // the list equality checks.
        run(e, (EntryHandler) (i, p, cb) -> got.addAll(List.of(i, p, cb)), c, 0);
        assertEquals(List.of(3, "p", c), got);
    }

    @Test
    public void kind2() {
        var m = new common.RequestMonitor();
        var f = new concurrent.FutureHandle();
        m.listeners.add(f);
        // No second object is needed; the job detaches f from the monitor's listeners.
        run(m, null, f, 2);
        assertTrue(m.listeners.isEmpty());
    }

    @Test
    public void kind3() {
        // The task returned by the callable is unwrapped: its result r becomes the result of the
        // outer task.
        assertEquals("r", src((TaskCallable) () -> done("r", null), NOW, 3).result);
    }

    @Test
    public void kind5() {
        // Registered in a static map that no test clears, so this entry stays for the rest of the
        // run; the plugin maps an app to its name.
        io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry.plugins.put("p", a -> Map.of("app", a.name));
        var a = new AppInfo();
        a.name = "n";
        a.options = Map.of("k", 1);
        a.dataCollectionEnabled = false;
        // The reply copies name and dataCollectionEnabled, keeps the same options map instance,
        // and gathers constants from every registered plugin, keyed by plugin name.
        var m = (AppMessage) src(new CorePlugin(), a, 5).result;
        assertEquals("n", m.name);
        assertSame(a.options, m.options.values);
        assertFalse(m.dataCollectionEnabled);
        assertEquals(Map.of("p", Map.of("app", "n")), m.pluginConstants);
    }

    @Test
    public void kind12() {
        var c = new Cb();
        var p = pool();
        run(loader(), c, p, 12);
        // getNow gives null if the callback has not fired yet, which would fail here with a
        // NullPointerException; with no emoji font provider the failure arrives before run
        // returns.
        assertTrue(c.getNow(null).toString().contains("not available"));
        assertTrue(p.isShutdown());
    }

    @Test
    public void kind13() {
        var a = Robolectric.buildActivity(com.onesignal.core.activities.PermissionsActivity.class).get();
        // Result 0 counts as granted and -1 does not, so only A is kept, and the activity is
        // finished afterwards.
        run(a, new String[] {"A", "B"}, new int[] {0, -1}, 13);
        assertEquals(List.of("A"), a.granted);
        assertTrue(a.isFinishing());
    }

    @Test
    public void kind17() {
        // Both values are tried because the shared messaging instance starts with auto-init on, so
        // a lone true would pass even if nothing was set; ending on true leaves it at its start
        // value.
        for (var b : List.of(false, true)) {
            assertEquals(Map.of("isAutoInitEnabled", b), src(new messaging.MessagingPlugin(), Map.of("enabled", b), 17).result);
        }
    }

    @Test
    public void kind22() {
        var r = new FutureTask<>(() -> 1);
        // Only the second object is used: the job runs the FutureTask, which is then done.
        run(null, r, null, 22);
        assertTrue(r.isDone());
    }

    @Test
    public void kind23() {
        var a = new AudioSource();
        var x = new SerialExecutor(NOW);
        helpers.AudioCallback c = s -> {};
        // The job stores the executor and the callback on the source.
        run(a, x, c, 23);
        assertSame(x, a.callbackExecutor);
        assertSame(c, a.callback);
    }

    @Test
    public void kind24() {
        var w = stream();
        var s = w.stream;
        var m = new MultiCallback(null, 9);
        run(w, m, new SerialExecutor(NOW), 24);
        assertSame(m, s.callback);
        s.audioRecord.unregisterAudioRecordingCallback(s.configCallback);
    }

    @Test
    public void kind25() {
        // Scheduling on the registered backend b stores one event keyed by backend name, with the
        // backend's metadata attached, and reports null to the callback.
        var e = schedule("b", new EventInternal("e")).events.get(0);
        assertEquals(Arrays.asList((Exception) null), told);
        assertEquals("b", e.getKey().backendName);
        assertEquals("e", e.getValue().payload);
        assertEquals(Map.of("k", "v"), e.getValue().metadata);
    }

    @Test
    public void kind26() {
        var h = new push.IntentHandler();
        // The task completes, and the handler keeps the intent's extras as its last message.
        assertTrue(src(h, new Intent().putExtra("k", "v"), 26).complete);
        assertEquals("v", h.lastMessage.getString("k"));
    }

    @Test
    public void variant7() throws Exception {
        var b = new X.ResolutionSelector();
        b.resolutionStrategy = "s";
        var f = new CompletableFuture<>();
        // The reply is a one-element list holding the selector's resolution strategy.
        new CameraPigeonHandler(null, 7).handleAsyncMessage(List.of(b), f::complete);
        assertEquals(List.of("s"), f.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void failures() {
        var e = new Exception();
        // A failed inner task and a callable that throws both surface the same exception instance
        // on the outer task, without wrapping.
        assertSame(e, src((TaskCallable) () -> done(null, e), NOW, 3).exception);
        assertSame(e, src((TaskCallable) () -> { throw e; }, NOW, 3).exception);
        var a = new AppInfo();
        a.deleted = true;
        // A deleted app makes kind 5 fail with IllegalStateException instead of building a reply.
        assertTrue(src(new CorePlugin(), a, 5).exception instanceof IllegalStateException);
    }

    @Test
    public void emojiProvider() throws Exception {
        var r = new ResolveInfo();
        var i = r.providerInfo = new ProviderInfo();
        i.authority = "a";
        (i.applicationInfo = new ApplicationInfo()).flags = ApplicationInfo.FLAG_SYSTEM;
        // Registers a system-flagged provider for the emoji font action; the loader reports its
        // authority a.
        Shadows.shadowOf(loader().context.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), r);
        var c = new Cb();
        run(loader(), c, pool(), 12);
        // get waits up to five seconds, so success may also arrive from the pool thread, unlike
        // the failure path checked with getNow.
        assertEquals("a", c.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void startedAudio() {
        var a = new AudioSource();
        a.state = 2;
        // State 2 is refused with an AssertionError; the null executor and callback show that the
        // check comes before either is used.
        assertThrows(AssertionError.class, () -> run(a, null, null, 23));
        var w = stream();
        w.stream.started.set(true);
        // A stream that has already started is refused with IllegalStateException, again before
        // the nulls are touched.
        assertThrows(IllegalStateException.class, () -> run(w, null, null, 24));
    }

    @Test
    public void silenced() {
        var a = new AudioSource();
        var x = a.callbackExecutor = new SerialExecutor(NOW);
        var got = new boolean[1];
        a.callback = b -> got[0] = b;
        var w = stream();
        var s = w.stream;
        var m = new MultiCallback(a, 9);
        // Runs twice with the same callback; the change below still reaches the audio callback.
        run(w, m, x, 24);
        run(w, m, x, 24);
        // Feeds a configuration change for the record's own session straight into configCallback;
        // with the NOW executor the audio callback has received true by the next line.
        s.configCallback.onRecordingConfigChanged(List.of(new AudioRecordingConfiguration(0, s.audioRecord.getAudioSessionId(), 1, null, null, 0, "p", 0, true, 1, null, null)));
        assertTrue(got[0]);
    }

    @Test
    public void unregisteredBackend() {
        var logs = new ArrayList<>();
        // Records each log message and still lets it through; the filter stays on the static
        // logger after this test.
        DefaultScheduler.LOGGER.setFilter(r -> logs.add(r.getMessage()));
        // An unknown backend x stores nothing, logs one message and passes an exception with the
        // same message to the callback.
        assertTrue(schedule("x", new EventInternal("e")).events.isEmpty());
        assertEquals(List.of("Transport backend 'x' is not registered"), logs);
        assertEquals("Transport backend 'x' is not registered", told.get(0).getMessage());
        // A null event stores nothing and reports a NullPointerException.
        assertTrue(schedule("b", null).events.isEmpty());
        assertTrue(told.get(0) instanceof NullPointerException);
    }

    @Test
    public void newInstance() {
        var got = new ArrayList<Object>();
        kotlin.jvm.functions.Function1<Object, Object> callback = r -> got.add(r.toString());
        for (var m : List.of(List.of(), Arrays.asList("c", "m", null), "x")) {
            // Variant 8 reads each reply: an empty list is success, a list of code, message and
            // details is a PigeonError with that message, and anything else is a connection error
            // naming the channel.
            new CameraPigeonHandler(callback, 8).handleNewInstanceMessage(m);
        }
        assertEquals(List.of("Success(kotlin.Unit)", "Failure(camerax.pigeon.PigeonError: m)",
                "Failure(camerax.pigeon.PigeonError: Unable to establish connection on channel: "
                        + "'dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.pigeon_newInstance'.)"), got);
    }
}
