/*
 * Shows one knowledge article in a WebView and lets a logged-in user like or unlike it. initView
 * injects the route extras, sets up the WebView, picks the page title and like category from
 * originFrom, then asks the presenter for the detail, which answers through showDetail or onError.
 * showDetail stores the article id and like state, then loads the content. Content starting with
 * http goes through the local pdf.js viewer and any other content is loaded as HTML; a read event
 * is then posted. Taps on the like icon send likeState to the server, guarded by likeInProgress
 * until onLikeResult or onError clears it.
 */
package com.jalrelor.people.school.techonology.detail;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.eventbusmsg.SchoolMainLikeEventBean;
import com.jalrelor.people.eventbusmsg.SchoolMainReadEventBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.school.techonology.detail.bean.TechonologyDetailBean;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/school/TechonologyDetailActivity")
public class TechonologyDetailActivity extends BaseMvpActivity<TechonologyDetailPresenter> implements TechonologyDetailContract.TechonologyDetailView {

    /**
     * Filled from the "id" extra by ARouter.inject in initView; it is the id passed to loadDetail
     * and carried in the read and like events.
     */
    @Autowired
    long detailId;

    /**
     * Filled from the "origin_from" extra: 1 selects the first title and category 2, and any other
     * value, including the default 0, selects the second title and category 4.
     */
    @Autowired
    int originFrom;

    private WebView webView;

    // isLike value sent with the next click: 1 = like, 0 = cancel like
    private int likeState = 0;

    private ImageView likeIcon;
    /**
     * Article id from the server, set in showDetail and sent as sourceId; it stays 0 until a
     * detail has loaded.
     */
    private long sourceId = 0;
    /**
     * Last path segment of the like endpoint, set from originFrom in initView.
     */
    private int category = 0;
    private TextView contentTitle;
    /**
     * Set when a like request starts and cleared by onLikeResult or onError, so taps made while a
     * request is pending are ignored.
     */
    private boolean likeInProgress = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skill_detail;
    }

    protected void initData() {
    }

    @Override
    protected void onRetryData() {
        mPresenter.loadDetail(detailId);
    }

    @Override
    protected void initView() {
        // Must run before detailId and originFrom are read below, or both keep their field
        // defaults.
        ARouter.getInstance().inject(this);
        TextView textTitle = findViewById(R.id.tv_title);
        contentTitle = findViewById(R.id.tv_content_title);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.requestFocus();
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // File-URL access stays off here and is only switched on in showDetail for the document
        // viewer.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        likeIcon = findViewById(R.id.thumb_up);
        // Hidden until showDetail knows both the like state and the login status.
        likeIcon.setVisibility(View.GONE);
        findViewById(R.id.finish_icon).setOnClickListener(v -> finish());
        String textTitleString = originFrom == 1 ? "工法交流" : "匠人文化";
        // Example: originFrom 1 gives category 2, so the endpoint is school/knowledge/isLike/2;
        // originFrom 0 gives category 4.
        category = originFrom == 1 ? 2 : 4;
        textTitle.setText(textTitleString);
        mPresenter.loadDetail(detailId);
        likeIcon.setOnClickListener(v -> {
            Map<String, String> params = new HashMap<>();
            params.put("sourceId", sourceId + "");
            params.put("isLike", likeState + "");
            LogUtils.logError(sourceId + "      " + likeState);
            // A tap during a pending request is dropped, and the params built above are discarded.
            if (likeInProgress) {
                return;
            }
            likeInProgress = true;
            showLoading();
            String url = "school/knowledge/isLike/" + category;
            mPresenter.submitLike(url, params);
        });
        // Page-level loading state, replaced by showDetail on success or by onError.
        showNetLoading();
    }


    @Override
    public void showDetail(final TechonologyDetailBean bean) throws UnsupportedEncodingException {
        sourceId = bean.getId();
        // The server flag is turned into the next action: isLike 0 (not liked) means the next tap
        // sends 1 and shows the empty icon; any other value means it sends 0 and shows the filled
        // icon.
        if (bean.getIsLike() == 0) {
            likeState = 1;
            likeIcon.setImageResource(R.mipmap.thumb_up);
        } else {
            likeState = 0;
            likeIcon.setImageResource(R.mipmap.thumb_up_true);
        }
        // String.valueOf turns a null title or content into the text "null" instead of throwing.
        final String title = String.valueOf(bean.getTitle());
        final String content = String.valueOf(bean.getContent());
        contentTitle.setText(title);
        if (content.startsWith("http")) {
            showNetLoadSuccess();
            // Remote documents are shown through the bundled pdf.js viewer, the only page given
            // file-URL access
            webView.getSettings().setAllowFileAccessFromFileURLs(true);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
            // URLEncoder.encode escapes the remote address so it survives as the viewer's file
            // query parameter; for example ':' and '/' become %3A and %2F.
            webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + URLEncoder.encode(content));
        } else {
            showNetLoadSuccess();
            // Inline HTML is loaded with no base URL.
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("shouldOverrideUrl", "" + content);
                // Only http and https links are followed, inside this same WebView; any other
                // scheme or a null url is ignored. Returning true in every case keeps the WebView
                // from handling the navigation itself.
                String scheme = url == null ? null : Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        if (!isLoggedIn()) {
            likeIcon.setVisibility(View.GONE);
        } else {
            likeIcon.setVisibility(View.VISIBLE);
        }
        // Posted on each successful detail load so listeners can mark this detailId as read.
        EventBus.getDefault().post(new SchoolMainReadEventBean(detailId));
    }


    @Override
    public void onError(String msg) {
        super.onError(msg);
        // Releases the like guard so a failed request does not block later taps; errors from
        // loading the detail pass through here too.
        if (likeInProgress) {
            likeInProgress = false;
        }
        dismissLoading();
        showNetErrorMsg(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Blanks the page before it is detached and destroyed, then nulls the field so the
            // null checks in onPause and onResume skip it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            //清除历史记录
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onLikeResult(BaseResp resp) {
        dismissLoading();
        likeInProgress = false;
        LogUtils.logError("school/knowledge/isLike/" + category);
        try {
            // resp.data is cast to boolean; a value of any other type throws, which is only
            // printed and leaves likeState and the icon unchanged.
            boolean likeSubmitResult = (boolean) resp.data;
            if (likeSubmitResult) {
                // likeState still holds the value just sent: 0 means an unlike succeeded, so the
                // next tap must like (1); 1 means a like succeeded, so the next tap sends 0.
                if (likeState == 0) {
                    ToastUtils.showGrayIfNotEmpty("取消点赞成功!");
                    likeState = 1;
                    likeIcon.setImageResource(R.mipmap.thumb_up);
                } else {
                    ToastUtils.showGrayIfNotEmpty("点赞成功!");
                    likeState = 0;
                    likeIcon.setImageResource(R.mipmap.thumb_up_true);
                }
                // After the flip, likeState 0 means the article is now liked, which is the flag
                // the event carries.
                EventBus.getDefault().post(new SchoolMainLikeEventBean(detailId, likeState==0));
            } else {
                if (likeState == 0) {
                    ToastUtils.showGrayIfNotEmpty("取消点赞失败!");
                } else {
                    ToastUtils.showGrayIfNotEmpty("点赞失败!");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // pauseTimers acts on WebView timers process-wide, not just this view; onResume undoes
            // both calls.
            webView.onPause();
            webView.pauseTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    private boolean isLoggedIn() {
        return LoginUtils.isLoggedIn();
    }


    @Override
    protected TechonologyDetailPresenter createPresenter() {
        return new TechonologyDetailPresenter();
    }


    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Drop the night-mode bits on older platforms
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }
}
