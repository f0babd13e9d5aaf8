// Stand-in for FlutterBoost (com.idlefish.flutterboost, which can't be had here), written from the app's calls. There is no Dart side.
package com.idlefish.flutterboost;

/** The app's handler for opening native and Flutter pages. */
public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
