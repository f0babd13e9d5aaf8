// Stand-in for the Flutter embedding (io.flutter, which can't be had here), written from the app's calls. There is no Dart side.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/** No Flutter plugins are bundled here, so there is nothing to register. */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
