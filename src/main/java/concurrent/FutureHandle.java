package concurrent;

import java.util.concurrent.CompletableFuture;

import futures.ListenableResult;

/** The future that a Completer completes. */
public class FutureHandle extends CompletableFuture<Object> implements ListenableResult {
}
