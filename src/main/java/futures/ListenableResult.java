package futures;

import java.util.concurrent.CompletionStage;

/** A future result that callbacks can be added to. */
public interface ListenableResult extends CompletionStage<Object> {
}
