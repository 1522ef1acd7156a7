// Stand-in for FlutterFire's plugin registry, in memory.
package io.flutter.plugins.firebase.core;

import firebase.AppInfo;

import tasks.Task;
import tasks.TaskSource;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/** Plugins by name, giving an app's constants. */
public final class FlutterFirebasePluginRegistry {
    public static final Map<String, Function<AppInfo, Map>> plugins = new HashMap<>();

    /**
     * Completes before returning; the real registry gathers constants on a background pool.
     */
    public static Task getPluginConstantsForFirebaseApp(AppInfo app) {
        var constants = new HashMap();
        plugins.forEach((name, plugin) -> constants.put(name, plugin.apply(app)));
        TaskSource source = new TaskSource();
        source.setResult(constants);
        return source.task;
    }
}
