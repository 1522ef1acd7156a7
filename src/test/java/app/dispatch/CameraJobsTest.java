/*
 * Robolectric tests that run TaskRunnable jobs by kind and check their effects on processors,
 * pipeline nodes, recorders, encoders and observers. Helpers build a recorder around a prepared
 * old session and run kind 20, run kind 28 on an encoder in a chosen state, or record which of two
 * runnables a kind picks. Device quirks live in a static map, so each test's quirks are cleared
 * afterwards.
 */
package app.dispatch;

import static model.DynamicRange.HDR;
import static model.DynamicRange.SDR;
import static org.junit.Assert.*;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Range;
import android.util.Size;
import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;
import androidx.lifecycle.MutableLiveData;
import camerax.pigeon.CameraPigeonHandler;
import codec.DataSpace;
import codec.EncodeException;
import codec.EncoderConfig;
import codec.EncoderImpl;
import codec.ObservableState;
import concurrent.Completer;
import core.LiveObserver;
import core.RegistryEntry;
import core.Timebase;
import core.ValueObserver;
import core.VideoProfile;
import dualprocessing.DualProcessor;
import encoding.EncoderFactory;
import helpers.LiveDataHolder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import model.DynamicRange;
import model.SurfaceRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import pipeline.PipelineNode;
import processing.DefaultProcessor;
import processing.EncoderSession;
import processing.OutputSurface;
import quirks.DeviceQuirks;
import recorder.SurfaceRequestHandler;
import recorder.UpdateListener;
import recorder.VideoRecorder;
import recorder.VideoSettings;
import recorder.VideoSpec;
import support.SerialExecutor;
import values.StateValue;

/** Tests of the camera jobs and CameraPigeonHandler.a. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    /**
     * The session every run20 recorder starts with; tests check whether kind 20 keeps or replaces
     * it.
     */
    EncoderSession old = new EncoderSession(null, null, null);
    SurfaceRequest req = new SurfaceRequest();

    {
        req.dynamicRange = SDR;
        req.resolution = new Size(640, 480);
        req.frameRate = new Range<>(30, 30);
    }

    /**
     * DeviceQuirks.quirks is static, so without this a quirk added in one test would leak into
     * later ones.
     */
    @After
    public void clearQuirks() {
        DeviceQuirks.quirks.clear();
    }

    void quirk(Object q) {
        DeviceQuirks.quirks.put(q.getClass(), q);
    }

    /**
     * Runs the processor's init job for the given range with a fresh completer and returns the
     * completer for inspection.
     */
    Completer init(Object p, DynamicRange r) {
        Completer c = new Completer();
        (p instanceof DefaultProcessor d ? new TaskRunnable(d, r, c) : new TaskRunnable((DualProcessor) p, r, c)).run();
        return c;
    }

    String pick(Object p, int kind) {
        StringBuilder s = new StringBuilder();
        // Appends 2 if the job runs the first runnable and 3 if it runs the second, so the
        // returned string records the choice.
        new TaskRunnable(p, (Runnable) () -> s.append(2), (Runnable) () -> s.append(3), kind).run();
        return s.toString();
    }

    VideoRecorder run20(Map caps, boolean flag, SurfaceRequest r) {
        VideoSpec spec = new VideoSpec();
        spec.settings = new VideoSettings();
        // A range wide enough that clamping never changes the computed bitrates these tests
        // expect.
        spec.settings.bitrate = new Range<>(1, 1 << 30);
        VideoRecorder v = new VideoRecorder();
        v.mediaSpec = Map.of(VideoSpec.class, spec);
        v.capabilities = caps;
        v.includeDataSpace = flag;
        v.encoderFactory = new EncoderFactory();
        // A direct delegate, so all queued work finishes before run returns and the test can check
        // results right away.
        v.sequentialExecutor = new SerialExecutor(Runnable::run);
        v.encoderSession = old;
        SurfaceRequestHandler h = new SurfaceRequestHandler();
        h.recorder = v;
        new TaskRunnable(h, r, Timebase.UPTIME, 20).run();
        return v;
    }

    EncoderConfig config(Map caps, boolean flag) {
        return run20(caps, flag, req).encoderConfig;
    }

    EncoderImpl encoder() throws Exception {
        return new EncoderImpl(MediaCodec.createEncoderByType("video/avc"), new MediaFormat());
    }

    EncoderImpl run28(EncoderImpl e, int state, int next) {
        e.state = state;
        // The callback sets the state to next, so the final state shows whether the job called it
        // and what it did afterwards.
        new TaskRunnable(e, new ArrayList<>(), (Runnable) () -> e.state = next, 28).run();
        return e;
    }

    @Test
    public void surfaceProvider() {
        F.CameraSurfaceRequest r = new F.CameraSurfaceRequest(new Size(640, 480));
        new CameraPigeonHandler().onSurfaceRequested(r);
        // The request must be serviced with a valid surface backed by a surface texture, and
        // invoking its stored callback on its executor must release the surface.
        assertTrue(r.isServiced() && r.surface.isValid());
        assertNotNull(Shadows.shadowOf(r.surface).getSurfaceTexture());
        r.executor.execute(() -> r.callback.accept(null));
        assertFalse(r.surface.isValid());
    }

    @Test
    public void kind14And18InitRenderer() {
        for (Object p : List.of(new DefaultProcessor(), new DualProcessor())) {
            // For both processor types, SDR init must complete with null, and HDR must fail with
            // an IllegalArgumentException as the cause.
            assertNull(init(p, SDR).future.join());
            assertTrue(assertThrows(ExecutionException.class, init(p, HDR).future::get).getCause() instanceof IllegalArgumentException);
        }
    }

    @Test
    public void kind15And19() {
        DefaultProcessor p = new DefaultProcessor();
        DualProcessor d = new DualProcessor();
        // Unreleased processors take the second runnable (3); once released, both take the first
        // (2).
        assertEquals("33", pick(p, 15) + pick(d, 19));
        p.released = d.released = true;
        assertEquals("22", pick(p, 15) + pick(d, 19));
    }

    @Test
    public void kind16() {
        PipelineNode n = new PipelineNode();
        OutputSurface in = new OutputSurface();
        OutputSurface out = new OutputSurface();
        new TaskRunnable(n, in, Map.entry("k", out), 16).run();
        assertSame(in, out.input);
        assertSame(out, n.outputs.get("k"));
    }

    @Test
    public void kind20ConfiguresSession() {
        VideoRecorder v = run20(Map.of(), false, req);
        EncoderSession s = v.encoderSession;
        // The new session must be in state 4 and hold the request, its ready future must yield the
        // installed encoder, and the codec's input format must carry the config's bitrate.
        assertEquals(4, s.state);
        assertSame(req, s.surfaceRequest);
        assertSame(v.encoder, s.readyFuture.join());
        assertEquals(v.encoderConfig.bitrate, v.encoder.codec.getInputFormat().getInteger(MediaFormat.KEY_BIT_RATE));
    }

    @Test
    public void kind20ProfileElseDefault() {
        VideoProfile p = new VideoProfile();
        p.mimeType = "video/hevc";
        // A 1x1 profile at 1 fps and bitrate 1 gives 1 bit per pixel per frame, so 640x480 at 30
        // fps expects 9216000.
        p.bitrate = p.frameRate = 1;
        p.resolution = new Size(1, 1);
        EncoderConfig c = config(Map.of(SDR, p), false);
        assertEquals("video/hevc" + 640 * 480 * 30, c.mimeType + c.bitrate);
        c = config(Map.of(HDR, p), false);
        // With the profile stored only under HDR, the SDR request falls back to avc and the
        // default bitrate of 1777777.
        assertEquals("video/avc1777777", c.mimeType + c.bitrate);
    }

    @Test
    public void kind20IgnoresServicedOrHeld() {
        F.CameraSurfaceRequest r = new F.CameraSurfaceRequest(null);
        // An already serviced request leaves the old session in place. So does the same request
        // the old session holds while that session is in state 2 or 4.
        r.provideSurface(null, null, null);
        assertSame(old, run20(null, false, r).encoderSession);
        old.surfaceRequest = r = new F.CameraSurfaceRequest(null);
        for (int state : new int[] {2, 4}) {
            old.state = state;
            assertSame(old, run20(null, false, r).encoderSession);
        }
        // A different request replaces the old session even in state 4.
        assertNotSame(old, run20(Map.of(), false, req).encoderSession);
    }

    @Test
    public void kind20DataSpace() {
        // The data space stays unspecified unless both the flag and the default-data-space quirk
        // are present; with both it becomes the vendor default, and the bitrate keeps 1777777.
        assertEquals(DataSpace.UNSPECIFIED, config(Map.of(), true).dataSpace);
        quirk(new MediaCodecDefaultDataSpaceQuirk());
        assertEquals(DataSpace.UNSPECIFIED, config(Map.of(), false).dataSpace);
        EncoderConfig c = config(Map.of(), true);
        assertEquals(DataSpace.VENDOR_DEFAULT + "1777777", c.dataSpace + "" + c.bitrate);
    }

    @Test
    public void kind21MainThreadOnly() {
        AtomicBoolean f = new AtomicBoolean();
        RegistryEntry e = new RegistryEntry();
        UpdateListener l = new UpdateListener();
        e.config.callbacks.add(l);
        e.listeners.add(l);
        // On a new thread, kind 21 must throw IllegalStateException and change nothing. On the
        // test thread it must set the flag and remove the listener from both lists.
        FutureTask<?> t = new FutureTask<>(new TaskRunnable(f, e, l, 21), null);
        new Thread(t).start();
        assertTrue(assertThrows(ExecutionException.class, t::get).getCause() instanceof IllegalStateException);
        assertFalse(f.get() || e.listeners.isEmpty());
        new TaskRunnable(f, e, l, 21).run();
        assertTrue(f.get() && e.config.callbacks.isEmpty() && e.listeners.isEmpty());
    }

    @Test
    public void kind27() {
        EncodeException[] got = {null};
        Error cause = new Error();
        // The form that takes a consumer must build an EncodeException from the message and cause
        // and hand it to the consumer.
        new TaskRunnable(x -> got[0] = x, 0, "boom", cause).run();
        assertEquals("boom", got[0].getMessage());
        assertSame(cause, got[0].getCause());
    }

    @Test
    public void kind28States() throws Exception {
        assertFalse(run28(encoder(), 8, 8).skipReset);
        // Each row gives the start state, the state the callback sets and the expected final
        // state. For example, {2, 7, 9} starts at 2, the callback sets 7, and the job must end at
        // 9.
        for (int[] c : new int[][] {{8, 8, 1}, {7, 7, 9}, {5, 5, 2}, {6, 6, 3}, {3, 3, 1}, {2, 7, 9}}) {
            assertEquals(c[2], run28(encoder(), c[0], c[1]).state);
        }
    }

    @Test
    public void kind28SurfaceInput() throws Exception {
        for (boolean stop : new boolean[] {false, true}) {
            EncoderImpl e = encoder();
            e.stopInsteadOfFlush = stop;
            // Starts the codec and drains every input buffer, so any buffer free after the job was
            // released by the job.
            e.codec.start();
            while (e.codec.dequeueInputBuffer(0) >= 0) ;
            assertTrue(run28(e, 2, 2).skipReset);
            // Without stopInsteadOfFlush an input buffer is free again afterwards; with it none
            // is.
            assertEquals(stop, e.codec.dequeueInputBuffer(0) < 0);
        }
        EncoderImpl a = encoder();
        EncoderImpl b = encoder();
        a.inputEnded = true;
        b.input = null;
        // Input that has ended or is null leaves skipReset false, and so does the crash quirk
        // below.
        assertFalse(run28(a, 2, 2).skipReset || run28(b, 2, 2).skipReset);
        quirk(new StopCodecAfterSurfaceRemovalCrashMediaServerQuirk());
        assertFalse(run28(encoder(), 2, 2).skipReset);
    }

    @Test
    public void defaultKind() {
        ObservableState o = new ObservableState();
        o.currentValue = new StateValue();
        List<Object> got = new ArrayList<>();
        ValueObserver k = got::add;
        Executor x = r -> {
            got.add("x");
            r.run();
        };
        // Kind 99 takes the default path. It must register the observer with its executor and
        // deliver the current value through that executor, so "x" is logged before the value.
        new TaskRunnable(o, k, x, 99).run();
        assertSame(x, o.observers.get(k));
        assertEquals(List.of("x", o.currentValue), got);
    }

    @Test
    public void kind4() {
        MutableLiveData<Object> d = new MutableLiveData<>();
        d.setValue(1);
        LiveDataHolder h = new LiveDataHolder();
        h.liveData = d;
        List<Object> got = new ArrayList<>();
        LiveObserver o = v -> got.add("old" + v);
        d.observeForever(o);
        // Kind 4 must move the live data from the old observer to the new one. The new one then
        // gets the current value 1 and later 2, while the old one sees only 1.
        new TaskRunnable(h, o, (LiveObserver) v -> got.add("new" + v), 4).run();
        d.setValue(2);
        assertEquals(List.of("old1", "new1", "new2"), got);
    }
}
