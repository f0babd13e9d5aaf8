/*
 * Shows one of three fixed web pages in a WebView, with a matching title, chosen by the injected
 * typeId. A WebViewClient shows the loading indicator when a page starts and hides it when the
 * page finishes. The error callbacks and the WebChromeClient's title check only set the shared
 * loadFailed flag. onPageFinished is the only reader of that flag: when it is set, it shows a
 * network message and closes the activity. A failure signal therefore has effect only if it
 * arrives before some later onPageFinished call.
 */
package com.jalrelor.people.minepage.logincenter.user_agreement;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.ServerUrls;
import com.jalrelor.people.R;

import app.network.NetworkUtils;

@Route(path = "/minepage/DealActivity")
public class DealActivity extends BaseStateBarActivity {
    private View deal_back;
    private TextView deal_title;
    private WebView deal_web;

    /**
     * Stays "" when getIntent returns null; otherwise initView sets it to the "name" extra or "1".
     */
    private String name = "";

    // set when the page fails to load or reports an error title
    private boolean loadFailed = false;
    /**
     * Filled by ARouter.inject in initView. Any other value, including null, leaves the title
     * unset and loads no page, so the loading indicator is never shown.
     */
    @Autowired
    String typeId;//( 1:用户协议  2:隐私协议 3:关于我们)

    @Override
    protected boolean isVisibleRootBg() {
        return false;
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // -49 is ~48, so this clears the 0x10 and 0x20 bits of uiMode, the bits covered by
        // Configuration.UI_MODE_NIGHT_MASK. From API 25 on, the configuration passes through
        // unchanged.
        if (Build.VERSION.SDK_INT < 25) {
            overrideConfiguration.uiMode &= -49;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void initView() {
        // This must run before typeId is compared below; without it typeId stays null and no page
        // is loaded.
        ARouter.getInstance().inject(this);
        Intent intent = getIntent();
        if (intent != null) {
            this.name = intent.getStringExtra("name");
            // TextUtils.isEmpty treats both a missing extra (null) and "" as empty.
            if (TextUtils.isEmpty(this.name)) {
                this.name = "1";
            }
        }
        this.deal_web = findViewById(R.id.deal_web);
        this.deal_web.getSettings().setJavaScriptEnabled(true);
        this.deal_back = findViewById(R.id.deal_back);
        this.deal_title = findViewById(R.id.deal_title);
        if (TextUtils.equals(typeId, "1")) {
            this.deal_title.setText("用户协议");
            // The relative path is appended directly to the getPromptCopyUrl result, with no
            // separator added.
            deal_web.loadUrl(ServerUrls.UrlBuilder.getPromptCopyUrl() + "userText/corporation/index.html");//用户协议
        } else if (TextUtils.equals(typeId, "2")) {
            this.deal_title.setText("隐私协议");
            deal_web.loadUrl(ServerUrls.UrlBuilder.getPromptCopyUrl() + "userText/privacy/index.html");//隐私协议
        } else if (TextUtils.equals(typeId, "3")) {
            this.deal_title.setText("关于我们");
            deal_web.loadUrl(ServerUrls.UrlBuilder.getPromptCopyUrl() + "register/index.html#/Negotiate");//关于我们
        }
        this.deal_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Skips the indicator, toast and finish when the activity is already closing, for
                // example after the back view was tapped.
                if (!DealActivity.this.isFinishing()) {
                    DealActivity.this.dismissLoading();
                    // loadFailed is never reset, so once any error is seen, the next finished page
                    // closes the activity.
                    if (DealActivity.this.loadFailed) {
                        // With no connectivity the string resource is shown; if the device is
                        // connected but loading still failed, the fixed text about a poor
                        // connection is shown instead.
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showGrayMessage(DealActivity.this.getResources().getString(R.string.network_not_available));
                        } else {
                            ToastUtils.showGrayMessage("网络不畅，请检查网络设置");
                        }
                        // Hides the WebView so a browser error page is not drawn while the
                        // activity finishes.
                        DealActivity.this.deal_web.setVisibility(View.GONE);
                        DealActivity.this.finish();
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every page start, redirects included; onPageFinished pairs it with
                // dismissLoading.
                DealActivity.this.showLoading();
            }

            // API 23+ overload. It also fires for failed subresources; only a main-frame failure
            // marks the page as failed.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request != null && request.isForMainFrame()) {
                    DealActivity.this.loadFailed = true;
                }
            }

            // Older overload: unlike the request-based one above, it has no main-frame filter, so
            // any error it reports marks the load as failed.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                DealActivity.this.loadFailed = true;
            }
        });
        this.deal_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Matching is case-insensitive on the page title: "404 Error" lowercases to "404
                // error" and sets the flag. A normal page whose title contains "error" is flagged
                // the same way.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    DealActivity.this.loadFailed = true;
                }
            }
        });
        this.deal_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DealActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter; the base activity receives null.
        return null;
    }
}
