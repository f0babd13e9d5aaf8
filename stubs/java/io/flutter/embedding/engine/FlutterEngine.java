// Stand-in for the Flutter embedding (io.flutter, which can't be had here), written from the app's calls. There is no Dart side.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

/** An engine: its Dart executor (the channels' messenger) and navigation channel. */
public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final NavigationChannel navigationChannel = new NavigationChannel();

    public FlutterEngine(Context context) {
        this.context = context;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    public void destroy() {
    }
}
