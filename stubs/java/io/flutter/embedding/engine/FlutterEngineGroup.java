// Stand-in for the Flutter embedding (io.flutter, which can't be had here), written from the app's calls. There is no Dart side.
package io.flutter.embedding.engine;

import android.content.Context;

public class FlutterEngineGroup {
    public FlutterEngineGroup(Context context) {
    }
}
