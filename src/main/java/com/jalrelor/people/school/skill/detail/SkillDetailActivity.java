/*
 * Shows one article in a WebView and lets a logged-in user like or unlike it. initView injects the
 * route extras, configures the WebView and asks the presenter for the detail. The presenter
 * answers through showSkillDetail, or through onError when the load fails. showSkillDetail either
 * opens URL content in the bundled pdf.js viewer or loads HTML content with a resizing script
 * placed in front of it. A tap on the like button posts the current likeState, and onLikeResult
 * flips the state when the server reports success. The liking flag keeps a second request from
 * starting while one is pending. Read and like changes are broadcast on the default EventBus so
 * other screens can update.
 */
package com.jalrelor.people.school.skill.detail;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.jalrelor.people.school.skill.detail.bean.SkillDetailBean;

import org.greenrobot.eventbus.EventBus;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/school/SkillDetailActivity")
public class SkillDetailActivity extends BaseMvpActivity<SkillDetailPresenter> implements SkillDetailContract.View2 {

    private WebView webView;
    private TextView titleView;
    private ImageView thumbUp;
    private int likeState = 0; // 1：未点赞（点击为点赞） 0：已点赞（点击为取消点赞）
    /**
     * Server id of the loaded article, sent as "sourceId" in like requests. It stays 0 until
     * showSkillDetail runs.
     */
    private long sourceId = 0;
    /**
     * Chosen in initView from originFrom and used as the last path segment of the like URL.
     */
    private int category = 0; // 2 工法交流 / 4 匠人文化
    private TextView contentTitle;
    /**
     * Set just before postLike and cleared in onLikeResult or onError. If neither callback runs,
     * the button stays locked.
     */
    private boolean liking = false;


    /**
     * Gives the screen width in dp for the injected image script. It returns 0 when there is no
     * window manager or default display. Example: 1080 px at density 3.0 gives 360.
     */
    private int screenWidthDp() {

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm == null || wm.getDefaultDisplay() == null) {
            return 0;
        }
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        return pxToDp(width);
    }


    /**
     * Below API 25, the night bits of uiMode are masked out before the configuration is applied,
     * so those versions never load resources in night mode.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.uiMode = overrideConfiguration.uiMode & (~Configuration.UI_MODE_NIGHT_MASK);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void initView() {
        // This must come before originFrom and itemId are read below. Otherwise they keep their
        // default of 0.
        ARouter.getInstance().inject(this); // 初始化参数
        titleView = findViewById(R.id.tv_title);
        contentTitle = findViewById(R.id.tv_content_title);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST); // 文字大小设置
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true); // 是否可访问本地文件
        webView.getSettings().setUseWideViewPort(true);
        webView.requestFocus();
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setAllowFileAccess(true);
        // These stay false while HTML content is shown. showSkillDetail switches both on only
        // right before it opens the local viewer page.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        thumbUp = findViewById(R.id.thumb_up);
        if (!isLoggedIn()) {
            thumbUp.setVisibility(View.GONE);
        }
        findViewById(R.id.finish_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // An originFrom of 1 gives this title and category 2. Any other value, including a missing
        // extra (0), gives the second title and category 4.
        String title = originFrom == 1 ? "工法交流" : "匠人文化";
        category = originFrom == 1 ? 2 : 4;
        titleView.setText(title);
        // Either showSkillDetail or onError ends this loading state.
        showNetLoading();
        // The button stays hidden until showSkillDetail shows HTML content to a logged-in user.
        // For URL content it is never shown.
        thumbUp.setVisibility(View.GONE);
        mPresenter.loadDetail(itemId, originFrom);
        thumbUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map is rebuilt on every tap from the current fields. Example: sourceId 57
                // and likeState 1 post sourceId "57" and isLike "1" to ".../isLike/2" when
                // category is 2.
                Map<String, String> map = new HashMap<>();
                map.put("sourceId", "" + sourceId);
                map.put("isLike", likeState + "");
                LogUtils.logError(sourceId + "      " + likeState);
                // Any tap while a request is in flight stops here, so only one like request runs
                // at a time.
                if (liking) {
                    return;
                }
                liking = true;
                showLoading();
                mPresenter.postLike("school/skill_implement/isLike/" + category, map);
            }
        });
    }

    /**
     * The WebView is emptied, detached from its parent and destroyed. The field is then nulled, so
     * the null checks in onPause and onResume skip it. The cast assumes the WebView still has a
     * ViewGroup parent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * The presenter calls this for both load and like failures. Resetting liking makes the like
     * button usable again after a failed request.
     */
    @Override
    public void onError(String s) {
        super.onError(s);
        dismissLoading();
        if (liking) {
            liking = false;
        }
        showNetErrorMsg(s);
    }

    /**
     * pauseTimers pauses JavaScript timers and layout for every WebView in the process, not only
     * this one. onResume undoes this.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skill_detail;
    }

    protected void initData() {

    }

    /**
     * Package-private so the ARouter injector can assign these fields directly from the "id",
     * "origin_from" and "position" extras.
     */
    @Autowired
    long itemId;

    @Autowired
    int originFrom;

    @Autowired
    int position;


    /**
     * Called by the presenter only after a successful response. Null data shows a toast and closes
     * the screen, so later steps can assume data is present.
     */
    @Override
    public void showSkillDetail(SkillDetailBean data, int originFrom) {
        dismissLoading();
        if (data == null) {
            ToastUtils.showGrayIfNotEmpty("信息获取失败");
            finish();
            return;
        }
        sourceId = data.getId();
        // A server isLike of 0 means not liked yet. The next tap should then send 1, and the
        // outline icon is shown.
        if (data.getIsLike() == 0) {
            likeState = 1;
            thumbUp.setImageResource(R.mipmap.thumb_up);
        } else {
            likeState = 0;
            thumbUp.setImageResource(R.mipmap.thumb_up_true);
        }
        // Appending "" turns a null title or content into the text "null" instead of throwing.
        String title = data.getTitle() + "";
        String contentStr = data.getContent() + "";
        // Only the exact inline style "font-size: 17px;" is enlarged to 26px. Other sizes and
        // spacings stay as they are.
        String changeStr = contentStr.replace("font-size: 17px;", "font-size: 26px;");
        contentTitle.setText(title);
        // Content that starts with "http" is treated as a document address. It is URL-encoded, so
        // ':' and '/' become %3A and %2F, and then passed as the file parameter of the bundled
        // pdf.js viewer.
        if (changeStr.startsWith("http")) {
            showNetLoadSuccess();
            String fileUrl = "file:///android_asset/pdfjs/web/viewer.html?file=" + URLEncoder.encode(changeStr);
            // Only the bundled PDF viewer gets file-URL access.
            webView.getSettings().setAllowFileAccessFromFileURLs(true);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
            webView.loadUrl(fileUrl);
        } else {
            showNetLoadSuccess();
            if (isLoggedIn()) {
                thumbUp.setVisibility(View.VISIBLE);
            }
            dismissLoading();
            // A script placed before the HTML resets margin and padding on the div elements it
            // finds. It also scales each image whose src does not match the gif pattern to
            // screenWidthDp wide and keeps the aspect ratio. Example: at 360 dp, a 720x480 image
            // gets ratio 0.5 and becomes 360x240.
            String scriptJs = "<script type='text/javascript'> \n " +
                    "var divs = document.getElementsByTagName(\"div\"); \n " +
                    "for(var j=0;j<divs.length;j++){ \n" +
                    "  divs[j].style.margin=\"0px\";divs[j].style.padding=\"0px\";divs[j]" +
                    ".style.width=document.body.clientWidth-10;}\n " +
                    "  var imgs = document.getElementsByTagName('img'); \n" +
                    " for(var i=0;i<imgs.length;i++){var vkeyWords=/.gif$/;\n" +
                    " if(!vkeyWords.test(imgs[i].src)){ var hRatio=" + screenWidthDp() + "/imgs[i].width;imgs[i]" +
                    ".height= imgs[i].height*hRatio; imgs[i].width=" + screenWidthDp() +
                    ";}} </script>";
            LogUtils.logError(changeStr);
            webView.loadDataWithBaseURL(null, scriptJs + changeStr, "text/html", "UTF-8", null);
        }
        // Every navigation is intercepted and true is always returned. http and https links load
        // inside this WebView, and links with any other scheme or none are dropped.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // Posted each time a detail is shown, including after a retry, so receivers may see the
        // same itemId more than once.
        EventBus.getDefault().post(new SchoolMainReadEventBean(itemId));
    }

    /**
     * Reached only for responses the presenter judged successful. data must be a Boolean. A null
     * or non-Boolean value throws, and the catch leaves likeState and the icon unchanged.
     */
    @Override
    public void onLikeResult(BaseResp baseResp) {
        dismissLoading();
        liking = false;
        try {
            // true means the server applied the action that likeState described. likeState 0 meant
            // an unlike was sent, so it becomes 1 with the outline icon, and the reverse for a
            // like.
            if ((Boolean) baseResp.data) {
                if (likeState == 0) {
                    ToastUtils.showGrayIfNotEmpty("取消点赞成功!");
                    likeState = 1;
                    thumbUp.setImageResource(R.mipmap.thumb_up);
                } else {
                    ToastUtils.showGrayIfNotEmpty("点赞成功!");
                    likeState = 0;
                    thumbUp.setImageResource(R.mipmap.thumb_up_true);
                }
                // The second argument is true when the article is now liked, which is when
                // likeState has just become 0.
                EventBus.getDefault().post(new SchoolMainLikeEventBean(itemId, likeState == 0));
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

    /**
     * Adding 0.5 before the int cast rounds to the nearest dp. Example: 1080 px at density 2.75 is
     * 392.7, which becomes 393.
     */
    public int pxToDp(float pxValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    private boolean isLoggedIn() {
        return LoginUtils.isLoggedIn();
    }

    /**
     * Null, schemeless and non-web URLs return false. The scheme check ignores case, so "HTTPS"
     * also passes.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * A retry reloads with the same injected extras.
     */
    @Override
    protected void onRetryData() {
        mPresenter.loadDetail(itemId, originFrom);
    }

    @Override
    protected SkillDetailPresenter createPresenter() {
        return new SkillDetailPresenter();
    }
}
