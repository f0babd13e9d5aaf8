/*
 * Shows the route's url in a bridge web view, with an optional title bar, and answers page
 * requests through a JS bridge. initView injects the extras, sets up the layout, settings, bridge
 * handlers and clients, then loads the url, adding the saved token for app pages when isLogin is
 * "1". The web view client and chrome client share the hasError flag. Main-frame load errors or a
 * title containing "error" set it, and onPageFinished then hides the view, shows a toast and
 * closes the page. Back goes through web history first, and onDestroy blanks, clears and detaches
 * the view before destroying it.
 */
package com.jalrelor.people.homepage;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.ui.utils.StatusBarUtils;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.common.utils.SpUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import api.ApiEndpoints;
import app.listeners.ClickGuardListener;
import app.network.NetworkUtils;
import imageurl.ImageUrls;

import net.evrirex.custom.AppTitleLayout;

import org.json.JSONObject;

/**
 * 商城webview页面
 */
@Route(path = "/homepage/ShopWebActivity")
public class ShopWebActivity extends BaseMvpActivity {

    /**
     * Log tag used by onDestroy.
     */
    private static final String TAG = "ShopWebActivity";
    @BindView(R.id.content_view)
    BridgeWebView webView;
    @BindView(com.jalrelor.common.base.R.id.mAppTitleLayout)
    AppTitleLayout mAppTitleLayout;
    @BindView(R.id.progress_web)
    ProgressBar progressBar;
    @BindView(R.id.close)
    ImageView close;
    @Autowired(name = "url_intent")
    String url;
    @Autowired
    String isLogin;
    @Autowired
    int showNav = 0;
    /**
     * Set by either onReceivedError variant or by an error-like title. onPageFinished reads it to
     * choose between only hiding the progress bar and closing the page.
     */
    private boolean hasError = false;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Below API 25 the night-mode bits are cleared. For example, UI_MODE_TYPE_NORMAL |
        // UI_MODE_NIGHT_YES becomes UI_MODE_TYPE_NORMAL.
        if (Build.VERSION.SDK_INT < 25) {
            int uiMode = overrideConfiguration.uiMode;
            uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_web;
    }

    @Override
    protected void initView() {
        // Must run before the checks below, because showNav, url and isLogin come from the intent
        // extras.
        ARouter.getInstance().inject(this);
        // With showNav 1, the title bar is pushed below the status bar by a top margin equal to
        // the status bar height, and the web view and progress bar margins are set to 0. Any other
        // value, including the default 0, hides the title bar and the close button.
        if (showNav == 1) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mAppTitleLayout.getLayoutParams();
            params.topMargin = StatusBarUtils.getStatusBarHeight();
            mAppTitleLayout.setLayoutParams(params);
            mAppTitleLayout.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams webParams = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
            webParams.topMargin = 0;
            webView.setLayoutParams(webParams);

            ConstraintLayout.LayoutParams progressParams = (ConstraintLayout.LayoutParams) progressBar.getLayoutParams();
            progressParams.topMargin = 0;
            progressBar.setLayoutParams(progressParams);

        } else {
            mAppTitleLayout.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
        }
        // The back arrow goes through onBackPressed, so it also steps back through web history
        // before leaving.
        mAppTitleLayout.getAppBackView().setOnClickListener(this::onBackClick);

        // JavaScript, script-opened windows, zoom, wide viewport, overview fit, app cache and DOM
        // storage are all enabled for the loaded page.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        progressBar.setVisibility(View.VISIBLE);

        // Bridge calls with no registered name go to DefaultHandler. "getData" is answered by
        // handleGetData, and "operationModel" only logs its data.
        webView.setDefaultHandler(new DefaultHandler());
        webView.registerHandler("getData", this::handleGetData);
        webView.registerHandler("operationModel", (data, function) -> {
            Log.i("wsc", "handler = operationModel, data from web = " + data);
        });
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The isFinishing check stops UI updates once the activity is closing. The result
                // of the load is chosen from hasError, which was set during loading.
                if (!isFinishing()) {
                    if (hasError) {
                        runOnUiThread(() -> showLoadError());
                    } else {
                        runOnUiThread(() -> hideProgress());
                    }
                }
            }

            /**
             * 页面开始加载
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page load shows the progress bar again.
                if (!isFinishing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request != null && request.getUrl() != null) {
                    String url = request.getUrl().toString();
                    if (url.startsWith("yy://")) {
                        return;
                    }
                }
                if (request != null && request.isForMainFrame()) {
                    hasError = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.logError("shouldOverrideUrlLoading url = " + url);
                // Logs every URL, then lets BridgeWebViewClient decide whether the load is
                // overridden.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (failingUrl == null) {
                    return;
                }
                if (!failingUrl.startsWith("yy://")) {
                    hasError = true;
                }
            }

            private void hideProgress() {
                progressBar.setVisibility(View.GONE);
            }

            // Hides both the bar and the web view and picks the toast by network availability: the
            // string resource when offline, the fixed message otherwise. It then closes the page.
            private void showLoadError() {
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showGrayMessage(getResources().getString(R.string.network_not_available));
                } else {
                    ToastUtils.showGrayMessage("网络不畅，请检查网络设置");
                }
                finish();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);
                // Page console output is written to the app log together with its line number and
                // source.
                LogUtils.logInfo("wsc", "onConsoleMessage message = " + message + " lineNumber = " + lineNumber + ", sourceID" + sourceID);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (isFinishing()) {
                    return;
                }
                // Progress runs from 0 to 100. At 100 the bar is hidden here, so it can disappear
                // before onPageFinished runs.
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title containing "error" in any case, such as "404 Error", counts as a failed
                // load; onPageFinished acts on it later.
                if (!TextUtils.isEmpty(title) && (title.toLowerCase().contains("error"))) {
                    hasError = true;
                }
                // The page title is written to the title bar even while the bar is hidden.
                if (mAppTitleLayout != null) {
                    mAppTitleLayout.getTitleTextView().setText(title);
                }
            }
        });

        close.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // lastViewId comes from ClickGuardListener after super.onClick runs; the page
                // closes only when it is not -1.
                if (lastViewId != -1) {
                    finish();
                }
            }
        });

        // A null or empty url closes the activity at once.
        if (!TextUtils.isEmpty(url)) {
            LogUtils.logError(url);
            if ("1".equals(isLogin) && ApiEndpoints.isAppPage(url)) {
                String addToken = SpUtils.getValue("TOKEN", "");
                // The saved "TOKEN" value is added to the end of url with no separator, and only
                // for app pages opened with isLogin "1".
                url += addToken;
            }
            webView.loadUrl(url);
        } else {
            finish();
        }
    }

    /**
     * Parses data as JSON and reads its "method" field. "getUserInfo" from an app page fills the
     * reply with the user's token, name, portrait URL, mobile and id. "handleClose" closes the
     * activity. The callback always runs, and it gets "{}" when nothing matched or parsing failed.
     */
    private void handleGetData(String data, CallBackFunction function) {
        Log.i("wsc", "handler = getData, data from web = " + data);

        JSONObject resultData = new JSONObject();
        try {
            JSONObject object = new JSONObject(data);
            String method = object.optString("method");
            // The check uses the URL currently loaded in the web view, so pages outside the app's
            // own receive an empty reply.
            if (TextUtils.equals("getUserInfo", method) && ApiEndpoints.isAppPage(webView.getUrl())) {
                resultData.put("token", LoginUtils.getToken());
                resultData.put("userName", LoginUtils.getBankCardRealName2());
                // The portrait URL is the base URL chosen by ImageUrls for the head-image path,
                // followed by that same path.
                resultData.put("userPortrait", ImageUrls.getBaseUrl(LoginUtils.getHeadImg2()) + LoginUtils.getHeadImg2());
                resultData.put("mobile", LoginUtils.getMobile2());
                resultData.put("userId", LoginUtils.getUserId());
            } else if (TextUtils.equals("handleClose", method)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        function.onCallBack(resultData.toString());
    }

    @Override
    public void onBackPressed() {
        // Steps back through web history first; the activity is left only when there is no history
        // or the view is already gone.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The view is blanked, its history and cache are cleared, and it is removed from its
            // parent before destroy. The field is then set to null so later calls skip it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.clearCache(true);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        LogUtils.logInfo(TAG, "webView==handler==");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any loading dialog still shown is dismissed whenever the activity stops.
        dismissLoading();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }
}
