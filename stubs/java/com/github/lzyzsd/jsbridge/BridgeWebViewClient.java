// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, which can't be had here), written from the app's calls.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** WebViewClient that installs the page side of the bridge once a page has loaded. */
public class BridgeWebViewClient extends WebViewClient {
    static final String BRIDGE_SCHEME = "yy://";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(BRIDGE_SCHEME)) {
            // Bridge traffic goes through the JavaScript interface; such URLs are never navigated to.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (request != null && request.getUrl() != null) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView != null) {
            webView.injectBridgeScript();
        }
    }
}
