/*
 * Applies one fixed set of WebView settings and keeps the configured view so reload can act on it
 * later; content debugging is switched on only for debuggable builds.
 */
package com.jalrelor.people.homepage

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.webkit.WebView
import androidx.annotation.RequiresApi

class WebViewConfigurator {
    private var webView: WebView? = null

    /**
     * safeBrowsingEnabled needs API 26, hence the O requirement.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun configure(context: Context?, webView: WebView?) {
        this.webView = webView
        // Falls back to the WebView's own context when none is given; debugging is a process-wide
        // switch that affects every WebView.
        if (isDebuggable(context ?: webView?.context)) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        webView?.settings?.apply {
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            setSupportZoom(false)
            builtInZoomControls = false
            useWideViewPort = false
            loadWithOverviewMode = true
            setAppCacheEnabled(true)
            domStorageEnabled = true
            databaseEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            setGeolocationEnabled(true)
            mediaPlaybackRequiresUserGesture = false
            cacheMode = -1
            mixedContentMode = 2
            safeBrowsingEnabled = true // 开启安全浏览
        }
    }

    /**
     * Does nothing until configure has stored a WebView.
     */
    fun reload() {
        webView?.reload()
    }

    private fun isDebuggable(context: Context?): Boolean {
        // A null context or missing application info counts as not debuggable.
        val flags = context?.applicationInfo?.flags ?: return false
        return (flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
