// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, which can't be had here), written from the app's calls.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView that keeps native handlers by name and runs them when the page calls
 * window.WebViewJavascriptBridge.callHandler(name, data, callback). callHandler sends a message to
 * the page's registered handler through evaluateJavascript; the page's answer comes back through
 * the "WebViewJavascriptBridgeNative" JavaScript interface.
 */
public class BridgeWebView extends WebView {
    static final String NATIVE_INTERFACE = "WebViewJavascriptBridgeNative";

    /**
     * This inlined script takes the place of the WebViewJavascriptBridge.js asset that JsBridge
     * injects after page load, and keeps that asset's page-side names (init, registerHandler,
     * callHandler, send).
     */
    private static final String BRIDGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._native){return;}"
            + "var handlers={},callbacks={},seq=0,defaultHandler=null,N=window." + NATIVE_INTERFACE + ";"
            + "var bridge={_native:true,"
            + "init:function(h){defaultHandler=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){var id='';if(cb){id='cb_'+(++seq)+'_'+Date.now();callbacks[id]=cb;}"
            + "N.call(n==null?'':String(n),d==null?'':(typeof d==='string'?d:JSON.stringify(d)),id);},"
            + "send:function(d,cb){bridge.callHandler('',d,cb);},"
            + "_handleResponseFromNative:function(id,d){var cb=callbacks[id];if(cb){delete callbacks[id];cb(d);}},"
            + "_handleMessageFromNative:function(s){var m=typeof s==='string'?JSON.parse(s):s;"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;if(!h){h=defaultHandler;}"
            + "var respond=function(r){if(m.callbackId){N.respond(m.callbackId,r==null?'':(typeof r==='string'?r:JSON.stringify(r)));}};"
            + "if(h){h(m.data,respond);}}};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=bridge;document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** Sends data to the page handler named handlerName; the page's answer goes to callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data == null ? "" : data);
            if (callBack != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        // A message sent before the bridge script has run is silently dropped by the
        // window.WebViewJavascriptBridge guard. JsBridge instead queues messages sent before the
        // page finishes loading and delivers them once it has.
        runJs("window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");");
    }

    void injectBridgeScript() {
        runJs(BRIDGE_SCRIPT);
    }

    private void runJs(String script) {
        Runnable run = () -> evaluateJavascript(script, null);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            post(run);
        }
    }

    private void dispatchFromPage(String handlerName, String data, String callbackId) {
        BridgeHandler handler = handlerName == null || handlerName.isEmpty()
                ? defaultHandler : messageHandlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        CallBackFunction answer = responseData -> {
            if (callbackId != null && !callbackId.isEmpty()) {
                runJs("window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._handleResponseFromNative("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(responseData == null ? "" : responseData) + ");");
            }
        };
        if (handler != null) {
            handler.handler(data, answer);
        }
    }

    /** The methods the page script calls; they arrive on a background thread and are moved to the UI thread. */
    private final class NativeBridge {
        @JavascriptInterface
        public void call(String handlerName, String data, String callbackId) {
            post(() -> dispatchFromPage(handlerName, data, callbackId));
        }

        @JavascriptInterface
        public void respond(String callbackId, String data) {
            post(() -> {
                CallBackFunction callBack = responseCallbacks.remove(callbackId);
                if (callBack != null) {
                    callBack.onCallBack(data);
                }
            });
        }
    }
}
