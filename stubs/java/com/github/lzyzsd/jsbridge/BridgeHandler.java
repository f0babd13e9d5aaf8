// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, which can't be had here), written from the app's calls.
package com.github.lzyzsd.jsbridge;

/** A native handler the page can call by name. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
