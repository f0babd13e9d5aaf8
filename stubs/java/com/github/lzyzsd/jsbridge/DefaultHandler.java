// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, which can't be had here), written from the app's calls.
package com.github.lzyzsd.jsbridge;

/** Answers calls that name no registered handler. */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
