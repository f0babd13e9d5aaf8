/*
 * Shows one document's title and body and lets a logged-in user like or unlike it. initView
 * injects the route extras, sets the header from typeId and asks the presenter for the document.
 * showDocumentDetail fills the views, loads either a PDF viewer page for an http address or the
 * HTML body, and posts a read event. Like taps send the current likeState to the presenter, and
 * onLikeResult or onError clear the in-flight flag so another tap is accepted.
 */
package com.jalrelor.people.school.document.detail;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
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
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.eventbusmsg.SchoolMainLikeEventBean;
import com.jalrelor.people.eventbusmsg.SchoolMainReadEventBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.school.document.detail.bean.DocumentDetailBean;

import org.greenrobot.eventbus.EventBus;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/school/DocumentDetailActivity")
public class DocumentDetailActivity
  extends BaseMvpActivity<DocumentDetailPresenterImpl>
  implements DocumentDetailContract.DocumentDetailView {

  private TextView titleView, contentTitleView;
  private WebView webView;
  /**
   * Value sent as isLike on the next tap: 1 asks to like and 0 asks to unlike. showDocumentDetail
   * and onLikeResult keep it paired with the icon.
   */
  private int likeState = 0;
  private long sourceId = 0;
  private boolean likeRequesting = false;
  private ImageView likeIcon;

  /**
   * Filled by the generated injector from the "id" and "typeId" extras when initView calls inject.
   */
  @Autowired
  long documentId;
  @Autowired
  long typeId;

  @Override protected int getLayoutId() {
    return R.layout.activity_document_detail;
  }

  @Override public void applyOverrideConfiguration(Configuration overrideConfiguration) {
    // Below API 25 the night-mode bits are cleared, so on those versions the page always uses the
    // day configuration.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
      // 清除夜间模式标志
      overrideConfiguration.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
    }
    super.applyOverrideConfiguration(overrideConfiguration);
  }

  @Override protected void initView() {
    // Must run before documentId and typeId are read below; otherwise both stay 0 and the header
    // falls back to the default title.
    ARouter.getInstance().inject(this);

    titleView = findViewById(R.id.tv_title);
    contentTitleView = findViewById(R.id.tv_content_title);
    webView = findViewById(R.id.webView);
    webView.getSettings().setJavaScriptEnabled(true);
    // 设置可以支持缩放
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setAllowFileAccess(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.requestFocus();
    // 缩放至屏幕大小
    webView.getSettings().setLoadWithOverviewMode(true);
    // 自适应屏幕
    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webView.getSettings().setAllowFileAccessFromFileURLs(false);
    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

    likeIcon = findViewById(R.id.thumb_up);
    likeIcon.setVisibility(View.GONE);
    findViewById(R.id.finish_icon).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    showNetLoading();
    if (typeId == 1) {
      titleView.setText("标准规范");
    } else if (typeId == 2) {
      titleView.setText("表格规范");
    } else if (typeId == 3) {
      titleView.setText("技术文档");
    } else {
      titleView.setText("规范文档");
    }
    mPresenter.getDocumentDetail(documentId);
    likeIcon.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // This flag blocks repeat taps until onLikeResult or onError resets it, so only one like
        // request is in flight at a time.
        if (likeRequesting) return;
        likeRequesting = true;
        Map<String, String> params = new HashMap<>();
        params.put("sourceId", sourceId + "");
        params.put("isLike", likeState + "");
        showLoading();
        mPresenter.like(params);
      }
    });
  }

  @Override public void onLikeResult(boolean status) {
    dismissLoading();
    likeRequesting = false;
    try {
      if (status) {
        // On success likeState flips: 0 (was liked) becomes 1 with the plain icon, and 1 becomes 0
        // with the filled icon. The event then carries true when the document is now liked.
        if (likeState == 0) {
          likeIcon.setImageResource(R.mipmap.thumb_up);
          ToastUtils.showGrayIfNotEmpty("取消点赞成功!");
          likeState = 1;
        } else {
          likeIcon.setImageResource(R.mipmap.thumb_up_true);
          ToastUtils.showGrayIfNotEmpty("点赞成功!");
          likeState = 0;
        }

        EventBus.getDefault()
                .post(new SchoolMainLikeEventBean(documentId, likeState == 0 ? true : false));
      } else {
        // On a false result likeState is unchanged, so the message names the action that was
        // attempted.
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

  @Override protected DocumentDetailPresenterImpl createPresenter() {
    return new DocumentDetailPresenterImpl();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (webView != null) {
      // Loads an empty page and detaches the view from its parent before destroying it. The field
      // is then nulled so onPause and onResume skip it.
      webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
      webView.clearHistory();
      ((ViewGroup) webView.getParent()).removeView(webView);
      webView.destroy();
      webView = null;
    }
  }

  @Override protected void onRetryData() {
    mPresenter.getDocumentDetail(documentId);
  }

  @Override public void onError(String msg) {
    super.onError(msg);
    // Clears the like guard so that a failed request does not lock the button.
    if (likeRequesting) {
      likeRequesting = false;
    }
    dismissLoading();
    showNetErrorMsg(msg);
  }

  @Override protected void onPause() {
    super.onPause();
    if (webView != null) {
      webView.onPause();//暂停网页中正在播放的视频
      webView.pauseTimers();//暂停整个WebView所有布局,计时器
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (webView != null) {
      webView.onResume();//恢复网页中正在播放的视频
      webView.resumeTimers();//恢复
    }
  }

  @Override public void showDocumentDetail(
    DocumentDetailBean data,
    long sourceId) {
    if (data != null) {
      // isLike 0 from the server means not liked, so the next tap should like it (likeState 1) and
      // the icon is the plain one.
      if (data.getIsLike() == 0) {
        likeState = 1;
        likeIcon.setImageResource(R.mipmap.thumb_up);
      } else {
        likeState = 0;
        likeIcon.setImageResource(R.mipmap.thumb_up_true);
      }
      this.sourceId = sourceId;
      contentTitleView.setText(data.getTitle());
      String content = data.getContent();
      // An http address is URL-encoded and passed as the viewer's file parameter. Any other
      // content is treated as an HTML body.
      if (content.startsWith("http")) {
        showNetLoadSuccess();
        String encode = URLEncoder.encode(content);
        // Only the bundled PDF viewer gets file-URL access: it loads its worker from the assets
        // and fetches the PDF from the server.
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + encode);
      } else {
        dismissLoading();
        showNetLoadSuccess();
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
      }
      webView.setWebViewClient(new WebViewClient() {
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
          // 网页加载，即用户点击网内容，禁止调用第三方浏览器

          String scheme = Uri.parse(url).getScheme();
          // Every link is handled inside this WebView: http and https load in place, and returning
          // true swallows all other schemes.
          if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            view.loadUrl(url);
          }
          return true;
        }
      });
      // The like icon is hidden in initView and is shown only here, for a logged-in user.
      if (!isLoggedIn()) {
        likeIcon.setVisibility(View.GONE);
      } else {
        likeIcon.setVisibility(View.VISIBLE);
      }
    }
    // Posted with the sourceId parameter, even when data is null.
    EventBus.getDefault().post(new SchoolMainReadEventBean(sourceId));
  }

  private boolean isLoggedIn() {
    return LoginUtils.isLoggedIn();
  }
}
