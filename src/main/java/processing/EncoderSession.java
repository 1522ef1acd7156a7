/*
 * Holds the state of an encoder built for one surface request. It keeps the factory and executor
 * used to build it, the current state code, the request, the ready and released futures with the
 * completers that SessionResolver fills in, and the resulting encoder.
 */
package processing;

import codec.EncoderImpl;
import concurrent.Completer;
import concurrent.FutureHandle;
import encoding.EncoderFactory;
import model.SurfaceRequest;
import support.SerialExecutor;

import java.util.concurrent.Executor;

/** An encoder made for a surface request; states: recorder.StateNames. */
public final class EncoderSession {
    public final EncoderFactory factory;
    public final Executor executor;
    public int state = 1;
    public SurfaceRequest surfaceRequest;
    public FutureHandle readyFuture;
    public FutureHandle releasedFuture;
    /** Completers of the ready (0) and released (1) futures. */
    public final Completer[] completers = new Completer[2];
    public EncoderImpl encoder;

    public EncoderSession(EncoderFactory factory, SerialExecutor sequentialExecutor, Executor executor) {
        this.factory = factory;
        this.executor = sequentialExecutor;
    }
}
