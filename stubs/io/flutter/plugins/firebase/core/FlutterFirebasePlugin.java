// Stand-in for the FlutterFire core plugin.
package io.flutter.plugins.firebase.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The Firebase plugins' thread pool. */
public class FlutterFirebasePlugin {
    public static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
}
