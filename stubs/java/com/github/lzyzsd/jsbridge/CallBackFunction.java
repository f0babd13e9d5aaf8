// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, which can't be had here), written from the app's calls.
package com.github.lzyzsd.jsbridge;

/** Receives the answer to a bridge call. */
public interface CallBackFunction {
    void onCallBack(String data);
}
