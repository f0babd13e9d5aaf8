// Stand-in for the Flutter embedding (io.flutter, which can't be had here), written from the app's calls. There is no Dart side.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

/** Engines kept by id. */
public class FlutterEngineCache {
    private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();

    private final Map<String, FlutterEngine> engines = new HashMap<>();

    public static FlutterEngineCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String engineId, FlutterEngine engine) {
        if (engine == null) {
            engines.remove(engineId);
        } else {
            engines.put(engineId, engine);
        }
    }

    public synchronized FlutterEngine get(String engineId) {
        return engines.get(engineId);
    }

    public synchronized boolean contains(String engineId) {
        return engines.containsKey(engineId);
    }

    public synchronized void remove(String engineId) {
        engines.remove(engineId);
    }
}
