/*
 * Shows a page in a bridge-enabled WebView and serves as the native side of its JavaScript bridge.
 * initView takes the injected route arguments and configures the WebView. It registers the
 * "getData" and "operationModel" handlers, installs clients that intercept special URLs and track
 * load state, and then loads url. Requests that need another screen or a later answer park their
 * JS callback in a lazily created helper. onActivityResult, onLocationChanged or an EventBus event
 * later completes that helper. The loadError field is shared by the load callbacks to decide
 * whether a finished load counts as a success.
 */
package com.jalrelor.people.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.bean.ShareBean;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.ui.utils.StatusBarUtils;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.eventbugmsg.LevelEvent;
import com.jalrelor.common.eventbugmsg.TakeOrderEvent;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.common.utils.PermissionJumper;
import com.jalrelor.common.utils.PrefsUtils;
import com.jalrelor.common.utils.SpUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.been.JsBridgeBean;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.framework.eventbus.EventMessageBeen;
import com.jalrelor.people.homepage.home.LocationMapHelper;
import com.jalrelor.people.js_event.AlipayWxPayBridge;
import com.jalrelor.people.js_event.FilePickerJsEvent;
import com.jalrelor.people.js_event.FriendCardJsEvent;
import com.jalrelor.people.js_event.FriendsLookForJsEvent;
import com.jalrelor.people.js_event.ImagePreviewBridge;
import com.jalrelor.people.js_event.LocationJsEvent;
import com.jalrelor.people.js_event.OperatingStateJsEvent;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;
import com.jalrelor.people.tim.ImManager;
import com.jalrelor.people.vip.bean.WXPayMessageEvent;
import com.jalrelor.toolslib.dialog.CommonDialog;
import com.jalrelor.toolslib.dialog.SimpleDialog;
import com.jalrelor.toolslib.view.FloatView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RealNameCertificationService;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import api.ApiEndpoints;
import app.listeners.ClickGuardListener;
import app.network.RequestParams;
import app.storage.KvStore;
import app.util.BundleUtils;
import app.util.Logger;
import bridge.ServiceRegistry;
import display.IntentUtils;
import app.location.LocationSettingsChecker;
import imageurl.ImageUrls;

import java.util.ArrayList;
import java.util.List;

import net.evrirex.custom.AppTitleLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.alnonor.library.manager.ActivityHelper;

@Route(path = "/homepage/WebViewFragment")
public class WebViewFragment extends BaseMvpFragment implements AMapLocationListener {

    private static final String TAG = LuchCircleWebViewActivity.class.getSimpleName();
    /**
     * onActivityResult uses this request code to send the picked content back to whichever WebView
     * file callback is pending.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    /**
     * Bound by ButterKnife. onDestroy destroys the view and sets the field to null, so later code
     * that uses it checks for null first.
     */
    @BindView(R.id.content_view)
    BridgeWebView webView;
    /**
     * The page to load. initView may append the saved token to it before loading, and
     * isTrustedOrigin compares request origins against its host.
     */
    @Autowired
    String url;
    /**
     * The string "1" adds the floating close button; any other value, including null, leaves it
     * out.
     */
    @Autowired
    String showBack;
    /**
     * Token appending in initView happens only when this is "1" and the url is an app page.
     */
    @Autowired
    String isLogin;
    /**
     * A value of 1 shows the title bar below the status bar; anything else hides it. Bundle.getInt
     * returns 0 for a missing key, so the default here and the injected value agree.
     */
    @Autowired
    int showNav = 0;
    @BindView(R.id.progress_web)
    ProgressBar progressBar;
    @BindView(com.jalrelor.common.base.R.id.mAppTitleLayout)
    AppTitleLayout mAppTitleLayout;
    private FloatView floatView;
    /**
     * Load verdict shared by the client callbacks. A value of 0 means undecided. The first error,
     * or an error-like title, sets 1, and then onPageFinished skips marking success. A successful
     * finish sets 2, and later errors leave 2 alone. Only onRetryData resets it to 0.
     */
    private int loadError = 0;//1 加载错误 2没有错误


    @BindView(R.id.iv_customer)
    ImageView ivCustomer;

    // 银行卡扫描请求码
    private final int bankCardScanCode = 10001;
    // 充值请求码
    private final int rechargeCode = 10002;

    /**
     * Created on the first skipSelectAddress or getLocation call. It holds the latest callback
     * from either request; onActivityResult answers it with the picked address and
     * onLocationChanged with coordinates.
     */
    private LocationJsEvent addressSelector;
    /**
     * Shared by selectPic and download. It is built with the activity present at its first use,
     * and each request replaces the callback it holds.
     */
    private FilePickerJsEvent picSelector;
    /**
     * Created by issueCommand. Its callback is answered when onActivityResult passes the result to
     * onResult.
     */
    private FriendsLookForJsEvent commandHandler;
    /**
     * Used by clickBigPicture; each request replaces its callback.
     */
    private ImagePreviewBridge bigPictureHandler;
    private OperatingStateJsEvent pailListHandler;
    private FriendCardJsEvent chatHandler;
    /**
     * Created together with the fragment. The three pay methods and reCharge hand their callbacks
     * to it, and onDestroy clears its handler's pending messages.
     */
    private AlipayWxPayBridge payHelper = new AlipayWxPayBridge(); // 支付辅助类
    private LocationMapHelper locationHelper; // 定位辅助类
    private RxPermissions permissions; // 权限工具类
    /**
     * Single-Uri callback stored by the untagged openFileChooser overloads of the chrome client.
     * It is answered in onActivityResult and then cleared.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Uri-array callback stored by onShowFileChooser. handleFileChooserResult or the final else of
     * onActivityResult answers it once and clears it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Drives the base-class loading state during bridge downloads. onFinish switches to a
     * transparent loading view. onSuccess and onFailure hide it and show a toast, and onSuccess
     * also records the image and video paths through the share bridge. Progress updates are
     * ignored.
     */
    private FilePickerJsEvent.DownloadCallback downloadListener = new FilePickerJsEvent.DownloadCallback() {
        @Override
        public void onSuccess(String imgPath, String videoPath) {
            showNetLoadSuccess();
            ToastUtils.showGrayMessage("下载成功"); // 下载成功弹出土丝
            ServiceRegistry.shareBridge.saveShareRecord(imgPath, videoPath);
        }

        @Override
        public void onFinish(String imgPath, String videoPath) {
            setNetLoadingBackgroundColor(R.color.transparent);
            showNetLoading();
        }

        @Override
        public void onFailure(String imgPath, String toast) {
            ToastUtils.showGrayMessage("下载失败 " + toast); // 下载出错弹出土丝
            showNetLoadSuccess();
        }

        @Override
        public void onProgress(String imgUrl, int percent) {
        }
    };
    /**
     * Index 0 is the coarse permission and index 1 the fine one. SetLocation and isLocationGranted
     * treat location as granted only when both are.
     */
    private String[] locationPermissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    /**
     * Adds a floating button pinned to the left edge that finishes the host activity when tapped.
     * initView calls this only when showBack is "1", and onDestroy dismisses the button.
     */
    private void showFloatView() {
        floatView = FloatView.create(getActivity());
        floatView.setFixedLeft(true);
        floatView.setToolOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                getActivity().finish();
            }
        });
        floatView.show();
    }

    /**
     * onReceivedError uses this suffix check to skip failed stylesheets, scripts and images. Only
     * the end of the string is tested, so a path ending in ".png" matches but the same path
     * followed by a query string does not.
     */
    private boolean isStaticResource(String url) {
        return url != null && (url.endsWith("css")
                || url.endsWith("js")
                || url.endsWith("gif")
                || url.endsWith("png")
                || url.endsWith("jpg")
                || url.endsWith("ico"));
    }

    /**
     * 判断来源是否与当前加载页面同一主机
     */
    private boolean isTrustedOrigin(String origin) {
        // Both strings must be non-empty. The host of the loaded url is compared with the origin's
        // host without regard to case, so scheme, port and path do not matter. If either host
        // cannot be parsed, the result is false.
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(origin).getHost());
    }

    /**
     * 顶部导航栏返回按钮
     */
    private void onBackButtonClick(View view) {
        // The title bar's back button first steps back through the WebView history. The activity
        // closes only when there is nothing to go back to.
        if (!handleWebBack()) {
            getActivity().finish();
        }
    }

    /**
     * 点击客服热线
     */
    private void showServiceDialog(View view) {
        // Shows a two-button dialog for the hotline. Only the right button has a listener, and it
        // dials through callService. The dialog is attached to this fragment and shown with the
        // tag "call_server".
        new CommonDialog.CommonDialogBuilder()
                .setTitleVisible(true)
                .setContentVisible(true)
                .setTitle("联系客服")
                .setContent("拨打客服热线：400-000-0000")
                .setLeftVisible(true)
                .setRightVisible(true)
                .setLeftText("取消")
                .setRightText("立即拨打")
                .setRightListener(dialog -> callService(dialog))
                .createForFragment(this)
                .showWithTag("call_server");
    }

    /**
     * 联系客服，拨打热线
     */
    private void callService(CommonDialog dialog) {
        // 拨打电话
        IntentUtils.dialPhone(mContext, "400-000-0000");
    }

    /**
     * 检查IM登录状态，并拉起客服会话
     */
    private void checkImLoginStatus() {
        // Reads the IM SDK login status. A status of 3 logs in and then opens the conversation, a
        // status of 1 opens customer service directly, and any other status does nothing.
        int loginStatus = TIMManager.getInstance().getLoginStatus();
        LogUtils.logInfo(" TIMManager loginStatus " + loginStatus);
        if (loginStatus == 3) {
            ImManager.getInstance().loginAndOpen(1, "", "");
        } else if (loginStatus == 1) {
            ImManager.getInstance().openCustomerService();
        }
    }

    /**
     * 处理WebView文件选择结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param intent      Intent
     */
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Acts only for the chooser request while an array callback is pending. A cancelled result
        // or a missing Intent delivers null, which the WebView treats as no file chosen.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && filePathCallback != null) {
            Uri[] results = null;

            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();

                if (clipData != null) {
                    // A multi-select result gives one Uri for each ClipData item.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }

                // When the Intent also carries a data string, this single Uri replaces the array
                // built above.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }

            filePathCallback.onReceiveValue(results);
            // The WebView expects each chooser callback to be answered exactly once. Clearing it
            // here keeps the final else in onActivityResult from answering it again.
            filePathCallback = null;
        }
    }

    /**
     * 跳转应用商店下载
     *
     * @param marketPackage 商店包名
     * @param fallbackUrl   备用下载地址
     */
    private void openAppMarket(String marketPackage, String fallbackUrl) {
        // Builds a market details intent for the given app and restricts it to the given store
        // package. If no activity resolves it, or building or starting it throws, the original
        // link opens in a browser. Without an attached context nothing is started.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=" + marketPackage));
            intent.setPackage(marketPackage);

            Context context = getContext();
            if (context != null) {
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    openUrlInBrowser(fallbackUrl);
                }
            }
        } catch (Exception e) {
            openUrlInBrowser(fallbackUrl);
        }
    }

    /**
     * 启动文件选择器
     */
    private void openFileChooser() {
        // Lets the user pick any openable content. The result comes back to onActivityResult under
        // FILE_CHOOSER_REQUEST_CODE, which passes it to whichever callback the chrome client
        // stored.
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType("*/*");
        startActivityForResult(Intent.createChooser(pickIntent, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * 使用浏览器打开URL
     *
     * @param url 目标地址
     */
    private void openUrlInBrowser(String url) {
        // NEW_TASK lets the browser start outside this task. Any failure to start, such as having
        // no app for the link, ends in a toast instead of an exception.
        try {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(webIntent);
        } catch (Exception e) {
            ToastUtils.showGrayMessage("无法打开链接");
        }
    }

    /**
     * 构建统一返回结果
     *
     * @param code 状态码
     * @param msg  提示消息
     * @return JSON字符串
     */
    private String buildResultJson(int code, String msg) {
        // Builds the reply sent to pay callbacks when payHelper is null. For example, code 0 with
        // a message gives an object with "code" 0 and that "msg".
        JSONObject result = new JSONObject();
        result.put("code", code);
        result.put("msg", msg);
        return JSON.toJSONString(result);
    }

    /**
     * 设置Activity返回结果
     *
     * @param data JSON数据
     * @return 操作结果
     */
    private String setActivityResult(org.json.JSONObject data) {
        // Handles the bridge's setResult. The method returns "failure" only when the activity is
        // gone or finishing; otherwise it returns "success", and getData puts that under "result".
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return "failure";
        }

        Intent resultIntent = null;
        // Only a nested data.type equal to "1" produces RESULT_OK with an Intent, and the Intent
        // carries the inner data object as a "data" string when present. Any other shape sets
        // RESULT_CANCELED. For example, data {"type":"1"} gives RESULT_OK with an empty Intent.
        if (data.has("data")) {
            org.json.JSONObject innerData = data.optJSONObject("data");
            if (innerData.has("type") && TextUtils.equals(innerData.optString("type"), "1")) {
                resultIntent = new Intent();
                if (innerData.has("data")) {
                    resultIntent.putExtra("data", JSON.toJSONString(innerData.optJSONObject("data")));
                }
            }
        }

        if (resultIntent == null) {
            activity.setResult(Activity.RESULT_CANCELED);
        } else {
            activity.setResult(Activity.RESULT_OK, resultIntent);
        }

        return "success";
    }

    /**
     * 显示定位设置弹窗
     */
    private void showLocationSettingDialog() {
        // The dialog cannot be dismissed by back or outside taps. Its listener acts only on the
        // button whose id is R.id.concel and opens the system location settings. If that start
        // throws, it falls back to PermissionJumper's settings page.
        Dialog dialog = DialogUtils.createDoubleLiftDialog(getActivity(), "打开定位服务",
                "为了提供精准的定位服务，请在系统设置中打开定位服务",
                "取消", "设置", false, new DialogUtils.ItemSelectListener() {

                    @Override
                    public void onSelect(int viewId, int dialog) {
                        if (viewId == R.id.concel) {
                            try {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                PermissionJumper.getInstance().jumpToPermissionSettings();
                            }
                        }
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 停止定位服务
     */
    private void stopLocation() {
        // locationHelper exists only after initView, so this guard lets onDestroy and
        // onLocationChanged call it at any time.
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
    }

    /**
     * Returns true when it used the back action by moving the WebView back one page; callers close
     * the page on false. It returns false once onDestroy has cleared webView.
     */
    public boolean handleWebBack() {
        if (webView != null && webView.canGoBack()) {
            LogUtils.logInfo("WebDebug", "webView.canGoBack() = " + webView.canGoBack() + " url = " + webView.getUrl() + " url = " + webView.getOriginalUrl());
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * shouldOverrideUrlLoading uses this substring test, and the one below, to send store links to
     * the matching store app.
     */
    private boolean isHuaweiMarketUrl(String url) {
        return url.contains("appstore.huawei.com");
    }

    private boolean isTencentMarketUrl(String url) {
        return url.contains("a.app.qq.com")
                || url.contains("sj.qq.com")
                || url.contains("android.myapp.com");
    }

    /**
     * The order matters. Injection must come first because the title bar, token appending and the
     * final load read the injected fields. The WebView receives its handlers and clients before
     * loadUrl, so the first page load already goes through them.
     */
    @Override
    protected void initView() {
        ARouter.getInstance().inject(this); //路由注入
        LogUtils.logInfo(TAG, "initView==isShowBack==" + showBack);
        //配置webview
        WebViewConfigurator webViewConfigurator = new WebViewConfigurator();
        webViewConfigurator.configure(getContext(), webView);

        //Lifecycle  页面生命周期监听事件
        getLifecycle().addObserver(new WebViewLifecycleObserver(webView));

        // RxPermissions is bound to this fragment. SetLocation requests location permissions
        // through it, and isLocationGranted reads them through it.
        permissions = new RxPermissions(this);
        // This fragment implements the location listener and is passed to the helper, so location
        // fixes arrive at onLocationChanged. getLocation starts the helper and onLocationChanged
        // stops it.
        locationHelper = new LocationMapHelper();
        locationHelper.initLocation(getActivity(), this);

        // With showNav 1, the title bar gets a top margin equal to the status bar height and
        // becomes visible. The WebView and progress bar have their top margins set to 0. All three
        // views must use ConstraintLayout params for these casts to work.
        if(showNav == 1){
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mAppTitleLayout.getLayoutParams();
            params.topMargin = StatusBarUtils.getStatusBarHeight();
            mAppTitleLayout.setLayoutParams(params);
            mAppTitleLayout.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams webViewParams = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
            webViewParams.topMargin = 0;
            webView.setLayoutParams(webViewParams);

            ConstraintLayout.LayoutParams progressParams = (ConstraintLayout.LayoutParams) progressBar.getLayoutParams();
            progressParams.topMargin = 0;
            progressBar.setLayoutParams(progressParams);
        }else {
            mAppTitleLayout.setVisibility(View.GONE);
        }
        // The back listener is attached even when the title bar is hidden.
        mAppTitleLayout.getAppBackView().setOnClickListener(WebViewFragment.this::onBackButtonClick);

        progressBar.setVisibility(View.VISIBLE);
        // DefaultHandler answers messages the page sends without a handler name. Named calls go to
        // the two handlers registered below.
        webView.setDefaultHandler(new DefaultHandler());
        // Serves many requests through one handler, chosen by the "method" field of the page's
        // JSON. Branches that only fill result fall through to the single callBack at the end, so
        // they reply with {} or the filled fields, even after a caught exception. Branches that
        // give the callback to a helper return early, so that the helper replies later instead.
        webView.registerHandler("getData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {
                LogUtils.logInfo(TAG, "handler == getData, data from web = " + data);
                org.json.JSONObject result = new org.json.JSONObject();
                try {
                    org.json.JSONObject json = new org.json.JSONObject(data);
                    String method = json.optString("method");
                    // getAppInfo and getUserInfo answer only when the WebView's current URL passes
                    // ApiEndpoints.isAppPage. For any other page the reply stays empty.
                    if ("getAppInfo".equals(method) && ApiEndpoints.isAppPage(webView.getUrl())) {
                        result.put("appInfo", RequestParams.buildCommonParams(null));
                    } else if ("getUserInfo".equals(method) && ApiEndpoints.isAppPage(webView.getUrl())) {
                        // 获取用户信息
                        String token = LoginUtils.getToken();
                        String username = LoginUtils.getBankCardRealName2();
                        //userPortrait
                        String userImg = LoginUtils.getHeadImg2();
                        // The image base URL from ImageUrls is put before the portrait path. An
                        // empty path stays empty and does not become the bare base URL.
                        String cacheUserImg = "";
                        if (!TextUtils.isEmpty(userImg)) {
                            cacheUserImg = ImageUrls.getBaseUrl(userImg) + userImg;
                        }
                        String mobile = LoginUtils.getMobile2();
                        // The user id goes to the page as a string, not as a number.
                        String userID = String.valueOf(LoginUtils.getUserId());
                        result.put("token", token);
                        result.put("userName", username);
                        result.put("userPortrait", cacheUserImg);
                        result.put("mobile", mobile);
                        result.put("userId", userID);
                    } else if ("getCityInfo".equals(method)) {
                        // 获取当前选择的城市信息
                        try {
                            // Reads the app-wide selected location. If it is null or a getter
                            // throws, the catch keeps only the keys already put, so the page can
                            // receive a partial object.
                            result.put("provinceCode", BaseApplication.selectLocationBean.getProvinceCode());
                            result.put("provinceName", BaseApplication.selectLocationBean.getProvinceName());

                            result.put("cityCode", BaseApplication.selectLocationBean.getCityCode());
                            result.put("cityName", BaseApplication.selectLocationBean.getCityName());

                            result.put("districtCode", BaseApplication.selectLocationBean.getDistrictCode());
                            result.put("districtName", BaseApplication.selectLocationBean.getDistrictName());
                            result.put("latitude", BaseApplication.selectLocationBean.getLatitude());
                            result.put("longitude", BaseApplication.selectLocationBean.getLongitude());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("getGpsCityInfo".equals(method)) {
                        // 获取当前手机定位城市信息
                        try {
                            // Sends the same fields, taken from the GPS-derived location instead
                            // of the user's selection, with the same partial-result behavior.
                            result.put("provinceCode", BaseApplication.sMainGpsBean.getProvinceCode());
                            result.put("provinceName", BaseApplication.sMainGpsBean.getProvinceName());

                            result.put("cityCode", BaseApplication.sMainGpsBean.getCityCode());
                            result.put("cityName", BaseApplication.sMainGpsBean.getCityName());

                            result.put("districtCode", BaseApplication.sMainGpsBean.getDistrictCode());
                            result.put("districtName", BaseApplication.sMainGpsBean.getDistrictName());
                            result.put("latitude", BaseApplication.sMainGpsBean.getLatitude());
                            result.put("longitude", BaseApplication.sMainGpsBean.getLongitude());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("getRealNameStatus".equals(method)) {
                        // 获取实名认证状态 0-未实名，1-已实名认证，
                        int realState = LoginUtils.isRealName() ? 1 : 0;
                        result.put("type", realState);
                    } else if ("bindCardSuccess".equals(method)) {
                        // Records the bound card, then notifies other screens through
                        // TakeOrderEvent and a LevelEvent carrying 1001. The page gets an empty
                        // reply.
                        LoginUtils.saveBindBankCard(true);
                        LogUtils.logInfo(TAG, "webView==handler==");
                        TakeOrderEvent.post();
                        EventBus.getDefault().post(new LevelEvent(1001));
                    } else if ("handleShare".equals(method)) {
                        // Requires a data object; missing fields become empty strings through
                        // optString. This local url hides the fragment's url field only inside
                        // this block.
                        org.json.JSONObject array = json.optJSONObject("data");
                        if (array != null) {
                            String thumb = array.optString("thumb");
                            String title = array.optString("title");
                            String content = array.optString("content");
                            String url = array.optString("url");

                            ShareBean shareBean = new ShareBean();
                            shareBean.setContent(content);
                            shareBean.setTitle(title);
                            shareBean.setWebUrl(url);
                            shareBean.setImageUrl(thumb);
                            ServiceRegistry.shareBridge.share(getActivity(), shareBean, null);
                        }
                    } else if (TextUtils.equals("jumpCompanyAuth", method)) {
                        // Opens the certification screen by route. The reply is empty.
                        NavigationHelper.startActivityByAction(getActivity(), "/auth/ConstructionCertificationActivity");
                    } else if ("gjrHelpPayWxShare".equals(method)) {
                        org.json.JSONObject array = json.optJSONObject("data");
                        if (array != null) {
                            String thumb = array.optString("thumb");
                            String title = array.optString("title");
                            String content = array.optString("content");
                            String url = array.optString("url");

                            ShareBean shareBean = new ShareBean();
                            shareBean.setContent(content);
                            shareBean.setTitle(title);
                            shareBean.setWebUrl(url);
                            shareBean.setImageUrl(thumb);
                            // Same data handling as handleShare, but the share bridge's shareTo is
                            // called instead of share.
                            ServiceRegistry.shareBridge.shareTo(getActivity(), shareBean, null);
                        }
                    } else if (TextUtils.equals("gotoPay", method)) {
                        // The data field is a JSON array string parsed into ProvinceCityBean items
                        // and stored as the serializable "list". An empty string opens the VIP
                        // page with an empty Bundle.
                        String data1 = json.optString("data");
                        Bundle mBundle = new Bundle();
                        if (!TextUtils.isEmpty(data1)) {
                            List<ProvinceCityBean> list = JSON.parseArray(data1, ProvinceCityBean.class);
                            mBundle.putSerializable("list", (ArrayList<ProvinceCityBean>) list);
                        }
                        NavigationHelper.startActivityWithBundle(getActivity(), "/vip/VipCenterActivity", mBundle);
                    } else if (TextUtils.equals("gjrHelpPayContractUpdate", method)) {
                        // The data field is a JSON string with itemId (an Integer), orderType,
                        // changeId and tradeType, which are copied into a Bundle for the upload
                        // page. An empty string skips the navigation.
                        String update = json.optString("data");
                        if (!TextUtils.isEmpty(update)) {
                            LogUtils.logDebug(TAG, "gjrHelpPayContractUpdate---> " + update);
                            JSONObject pdfStr = JSON.parseObject(update);
                            Bundle pdfInfo = BundleUtils.bundleOf(
                                    "itemId", pdfStr.getInteger("itemId"),
                                    "orderType", pdfStr.getString("orderType"),
                                    "changeId", pdfStr.getString("changeId"),
                                    "tradeType", pdfStr.getString("tradeType")
                            );
                            NavigationHelper.startActivityWithBundle(getActivity(), "/ordermodule/GJRHelpPayUploadPDFActivity", pdfInfo);
                        }
                    } else if (TextUtils.equals("helpPay", method)) {
                        // The three pay methods pass the raw data string and the callback to
                        // payHelper and return, so payHelper replies when its flow ends.
                        // json.getString throws when data is absent, and the catch then sends the
                        // empty reply instead.
                        if (payHelper != null) {
                            payHelper.share(getActivity(), json.getString("data"), callBack);
                        } else {
                            callBack.onCallBack(buildResultJson(0, "没有初始化支付器"));
                        }
                        return;
                    } else if (TextUtils.equals("WeChatPay", method)) {
                        if (payHelper != null) {
                            payHelper.wxPay(json.getString("data"), callBack);
                        } else {
                            callBack.onCallBack(buildResultJson(0, "没有初始化支付器"));
                        }
                        return;
                    } else if (TextUtils.equals("AliPay", method)) {
                        if (payHelper != null) {
                            payHelper.pay(getActivity(), json.getString("data"), callBack);
                        } else {
                            callBack.onCallBack(buildResultJson(0, "没有初始化支付器"));
                        }
                        return;
                    } else if (TextUtils.equals("skipSelectAddress", method)) {
                        // The selector keeps this callback until onActivityResult passes an OK
                        // result to sendAddressResult. A later getLocation call replaces it.
                        if (addressSelector == null) {
                            addressSelector = new LocationJsEvent();
                        }
                        addressSelector.setCallback(callBack);
                        addressSelector.openLocationPage(getActivity());
                        return;

                    } else if (TextUtils.equals("selectPic", method)) {
                        // The whole raw request string, not only its data field, is passed to the
                        // picker.
                        if (picSelector == null) {
                            picSelector = new FilePickerJsEvent(getActivity());
                        }
                        picSelector.setCallback(callBack);
                        picSelector.openPhotoPicker(data);
                        return;

                    } else if (TextUtils.equals(method, "download")) {
                        // getJSONObject throws unless data is an object, which leads to the empty
                        // reply. downloadListener drives the loading state while the download
                        // runs.
                        if (picSelector == null) {
                            picSelector = new FilePickerJsEvent(getActivity());
                        }
                        picSelector.setCallback(callBack);
                        picSelector.downloadByType(json.getJSONObject("data"), downloadListener);
                        return;

                    } else if (TextUtils.equals("issueCommand", method)) {
                        // Reads issueType, which is 0 when missing, and id, which is null when
                        // missing. Without a data object the call throws, and the catch sends the
                        // empty reply.
                        if (commandHandler == null) {
                            commandHandler = new FriendsLookForJsEvent();
                        }
                        org.json.JSONObject array = json.optJSONObject("data");
                        commandHandler.setCallback(callBack);
                        commandHandler.openLookForPage(getActivity(), array.optInt("issueType"), array.optString("id", null));
                        return;
                    } else if (TextUtils.equals("clickBigPicture", method)) {
                        if (bigPictureHandler == null) {
                            bigPictureHandler = new ImagePreviewBridge();
                        }
                        bigPictureHandler.setCallback(callBack);
                        bigPictureHandler.handleViewImage(getActivity(), data);
                        return;

                    } else if (TextUtils.equals("handleClose", method)) {
                        // When the isHandlerClose argument is absent or true, the activity closes
                        // at once. When it is false, or there are no arguments at all, each call
                        // steps back one history entry, and the activity closes only when there is
                        // no history left. The page still gets an empty reply in every case.
                        if (getArguments() != null && getArguments().getBoolean("isHandlerClose", true)) {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            //只处理返回逻辑 到再通过handleClose 关闭页面
                            if (webView != null && webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }
                    } else if (TextUtils.equals("setResult", method)) {
                        // Sends back "success" or "failure" from setActivityResult under "result".
                        result.put("result", setActivityResult(json));
                    } else if ("getSaveData".equals(method)) {
                        // Reads a value saved by operationModel's saveData under the same
                        // "-_-h5-_-" prefix and returns it under the page's own key. For example,
                        // key "k" reads the entry "-_-h5-_-k" and replies {"k": value}, with ""
                        // when nothing is stored.
                        org.json.JSONObject data1 = json.optJSONObject("data");
                        String key = data1.optString("key");
                        String string = KvStore.getString("-_-h5-_-" + key, "");
                        result.put(key, string);
                    } else if ("reCharge".equals(method)) {
                        // Starts the recharge flow under rechargeCode. The callback waits until
                        // onActivityResult reports the recharge status through
                        // payHelper.callbackResult.
                        payHelper.initWxPay(getActivity(), rechargeCode, callBack);
                        return;
                    } else if (TextUtils.equals("pailList", method)) {

                        // The callback is handed over, with an early return, only when a data key
                        // exists. Without one the branch falls through and replies with the empty
                        // result at once.
                        if (pailListHandler == null) {
                            pailListHandler = new OperatingStateJsEvent();
                        }
                        if (json.has("data")) {
                            pailListHandler.setCallback(callBack);
                            org.json.JSONObject array = json.optJSONObject("data");
                            pailListHandler.handleOperatingState(array);
                            return;
                        }
                    } else if (TextUtils.equals("friendChat", method)) {
                        // The context is set again on every request, because the helper lives as
                        // long as the fragment.
                        if (chatHandler == null) {
                            chatHandler = new FriendCardJsEvent();
                        }
                        org.json.JSONObject array = json.optJSONObject("data");
                        chatHandler.setCallback(callBack);
                        chatHandler.setContext(mContext);
                        chatHandler.handleRequest(array);
                        return;
                    } else if ("getLocation".equals(method)) {
                        // 获取当前位置
                        if (!locationHelper.isLocating()) {
                            // If a location fix is already in progress, the request falls through
                            // and gets an empty reply at once. Otherwise the callback waits in
                            // addressSelector for onLocationChanged. That slot is shared with
                            // skipSelectAddress, so a newer request of either kind replaces an
                            // older pending one.
                            if (addressSelector == null) {
                                addressSelector = new LocationJsEvent();
                            }
                            addressSelector.setCallback(callBack);
                            locationHelper.startLocation();
                            return;
                        }
                    } else if ("SetLocation".equals(method)) {
                        // With location services on, missing permissions are requested, and a
                        // denial only shows a toast. With services off, the settings dialog is
                        // shown. In both cases the page gets an empty reply at once, not the
                        // permission outcome.
                        if (LocationSettingsChecker.isLocationEnabled(getActivity())) {
                            if (permissions.isGranted(locationPermissions[1]) && permissions.isGranted(locationPermissions[0])) {
                                LogUtils.logInfo("WebDebug", "已经开启定位权限");
                            } else {
                                addDisposable(permissions.request(locationPermissions)
                                        .subscribe(granted -> {
                                            if (!granted) {
                                                // 拒绝获取定位权限，土丝提示
                                                ToastUtils.showGrayMessage("请同意定位权限，小匠才能进行定位哦");
                                            }
                                        }));
                            }
                        } else {
                            showLocationSettingDialog();
                        }
                    } else if ("isInRange".equals(method)) {
                        // 直接返回空结果
                    } else if ("isLocationGranted".equals(method)) {
                        // 是否已授予位置权限
                        if (permissions.isGranted(locationPermissions[1])
                                && permissions.isGranted(locationPermissions[0])
                                && LocationSettingsChecker.isLocationEnabled(getActivity())) {
                            // The value is true only when both permissions are granted and system
                            // location is turned on.
                            result.put("isLocationGranted", true);
                        } else {
                            result.put("isLocationGranted", false);
                        }
                    } else if ("browser".equals(method)) {
                        // Opens the given url outside this WebView through ActivityHelper. The
                        // reply is empty.
                        String url = json.optString("url");
                        ActivityHelper.INSTANCE.openWebsite(mContext, url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is the single reply point for every branch that did not return early.
                // Unknown methods and caught exceptions end here with {} unless fields were
                // already put.
                callBack.onCallBack(result.toString());
            }
        });
        // A second handler, dispatched on "method" in the same way, that handles page navigation,
        // map routing, key-value saving and pay results. Nothing is ever put into result here, so
        // every reply is an empty object. Only the bank-card scan path returns without sending a
        // reply.
        webView.registerHandler("operationModel", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {
                LogUtils.logInfo(TAG, "handler == operationModel, data from web = " + data);
                org.json.JSONObject result = new org.json.JSONObject();
                try {
                    org.json.JSONObject json = new org.json.JSONObject(data);
                    String method = json.optString("method");
                    if ("jumpPage".equals(method)) {
                        org.json.JSONObject array = json.optJSONObject("data");
                        if (array != null) {
                            String jumpPage = array.optString("url");
                            // The scan route is handled here, not by PageRouter. A saved
                            // "app_camera_state" flag decides whether a camera-permission
                            // explanation dialog comes first. Both paths start the scan page for a
                            // result from the top activity using bankCardScanCode.
                            if ("gjrrouter:///bank/BankCardScanPage".equals(jumpPage)) {

                                Boolean stateFlag = (Boolean) PrefsUtils.getPrefsValue(ActivityStackManager.getInstance().getTopActivity(), "app_camera_state", false);
                                if (!stateFlag) {
                                    SimpleDialog.create(ActivityStackManager.getInstance().getTopActivity(), "相机权限申请", "为了提供优质服务，请允许使用相机权限", "允许", "取消", false, (viewId, position) -> {
                                        // Only the button reported as position 1 starts the scan.
                                        // Other positions do nothing here.
                                        if (position == 1) {
                                            Log.d(TAG, "position: " + position);
                                            Bundle mBundle = new Bundle();
                                            mBundle.putBoolean("scanBankCard", true);
                                            NavigationHelper.startActivityWithBundleForResult(ActivityStackManager.getInstance().getTopActivity(), "/bank/BankCardScanPage", mBundle, bankCardScanCode);
                                        }
                                    }).show();
                                    return;

                                } else {
                                    Bundle mBundle = new Bundle();
                                    mBundle.putBoolean("scanBankCard", true);
                                    NavigationHelper.startActivityWithBundleForResult(ActivityStackManager.getInstance().getTopActivity(), "/bank/BankCardScanPage", mBundle, bankCardScanCode);
                                    return;
                                }

                            } else {
                                // Fixed route strings are matched exactly. toLogin opens login.
                                // toOnlineService opens customer service when logged in, and login
                                // otherwise. The two "mine" routes finish the activity, one of
                                // them with a "cancelled" toast. Every other link goes to
                                // PageRouter.openLinkGlobal.
                                if ("gjrrouter:///toLogin".equals(jumpPage)) {
                                    LoginUtils.jumpToLogin();
                                } else {
                                    if ("gjrrouter:///toOnlineService".equals(jumpPage)) {
                                        //打开客服webview
                                        if (LoginUtils.isLoggedIn()) {
                                            checkImLoginStatus();
                                        } else {
                                            LoginUtils.jumpToLogin();
                                        }
                                    } else if ("gjrrouter:///buyboxHistoryList?back=mine".equals(jumpPage)) {
                                        if(getActivity() != null){
                                            ToastUtils.showGrayMessage("已取消");
                                            getActivity().finish();
                                        }
                                    } else if ("gjrrouter:///homepage/Home?pageType=mine".equals(jumpPage)) {
                                        Log.d(TAG, "method: jumpPage: " + jumpPage);
                                        if(getActivity() != null){
                                            getActivity().finish();
                                        }
                                    } else {
                                        PageRouter.getInstance().openLinkGlobal(jumpPage);
                                    }
                                }
                            }
                        }
                    } else if ("naviMap".equals(method)) {

                        //请输入目的地址：
                        //type=0使用高德进行导航
                        //type=1:使用百度进行导航
                        //type=2:使用腾讯进行导航
                        org.json.JSONObject object = json.optJSONObject("data");
                        // naviType selects the map app (0, 1 or 2, as the comment above lists),
                        // and a missing type counts as 0. A missing lat or lon becomes NaN through
                        // optDouble. Each route is started with origin arguments 0, 0 and an empty
                        // name. An app that is not installed only triggers a toast, and other
                        // types are ignored.
                        if (object != null) {
                            int type = object.optInt("naviType");
                            double lat = object.optDouble("lat");
                            double lon = object.optDouble("lon");
                            String address = object.optString("address");

                            if (type == 0) {
                                if (LocationMapHelper.isAmapInstalled()) {
                                    LocationMapHelper.openAmapRoute(getActivity(), 0, 0, "", lat, lon, address);
                                } else {
                                    ToastUtils.showGrayIfNotEmpty("请下载安装高德地图");
                                }
                            } else if (type == 1) {
                                if (LocationMapHelper.isBaiduMapInstalled()) {
                                    LocationMapHelper.openBaiduMapRoute(getActivity(), 0, 0, "", lat, lon, address);
                                } else {
                                    ToastUtils.showGrayIfNotEmpty("请下载安装百度地图");
                                }
                            } else if (type == 2) {
                                if (LocationMapHelper.isTencentMapInstalled()) {
                                    LocationMapHelper.openQqMapRoute(getActivity(), 0, 0, "", lat, lon, address);
                                } else {
                                    ToastUtils.showGrayIfNotEmpty("请下载安装腾讯地图");
                                }
                            }
                        }
                    } else if ("saveData".equals(method)) {
                        // Stores content under the prefixed key that getData's getSaveData reads.
                        // A missing key or content is saved as an empty string.
                        org.json.JSONObject data2 = json.optJSONObject("data");
                        if (data2 != null) {
                            String key = data2.optString("key");
                            String content = data2.optString("content");
                            KvStore.putString("-_-h5-_-" + key, content);
                        }
                    } else if ("payResult".equals(method)) {
                        // The data field is read as an int, which is 0 when missing or not
                        // numeric. It goes back to the activity's caller as the resultStatus extra
                        // with RESULT_OK.
                        int payState = json.optInt("data");
                        if (getActivity() != null) {
                            Intent mIntent = new Intent();
                            mIntent.putExtra("resultStatus", payState);
                            getActivity().setResult(Activity.RESULT_OK, mIntent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callBack.onCallBack(result.toString());
            }
        });
        // Extends the bridge library's client, so unmatched URLs and the overridden callbacks
        // still reach the bridge's own handling through super. It adds progress display, error
        // tracking and URL interception.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.logInfo(TAG, "onPageStarted url: " + url);
                super.onPageStarted(view, url, favicon);
                // The progress bar is touched only while the activity is alive, because callbacks
                // can arrive while it is finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onPageFinished(WebView view, String s) {
                LogUtils.logInfo(TAG, "onPageFinished url: " + s + "  loadError: " + loadError);
                super.onPageFinished(view, s);
                // Success is recorded only when no error was flagged for this load: loadError
                // changes from 0 to 2 and the loading UI is hidden. For example, an earlier error
                // callback sets 1, this check then fails, and the page stays in its error state.
                if (getActivity() != null && !getActivity().isFinishing() && loadError != 1) {
                    loadError = 2;
                    getActivity().runOnUiThread(() -> {
                        finishLoading();
                    });
                }
            }


            // Hides the progress bar and switches the base class to its success state.
            private void finishLoading() {
                progressBar.setVisibility(View.GONE);
                showNetLoadSuccess();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                LogUtils.logInfo(TAG, "onReceivedError url request: " + webResourceRequest.getUrl() + " error: " + webResourceError.getDescription());
                if (webResourceRequest.getUrl() != null && webResourceRequest.getUrl().toString().startsWith("yy://")) {
                    return;
                }
                if (webResourceRequest.getUrl() != null && webResourceRequest.getUrl().toString().startsWith("wvjbscheme://")) {
                    return;
                }

                //判断是否是配置的ico 、css等静态资源
                if (webResourceRequest.getUrl() != null) {
                    String tempUrl = webResourceRequest.getUrl().toString();
                    if (isStaticResource(tempUrl)) {
                        return;
                    }
                }

                // Only the change from 0 to 1 happens here. After a successful finish has set 2,
                // later errors are ignored until onRetryData resets the flag.
                if (loadError == 0) {
                    loadError = 1;
                }
            }

            // The checks run in order and the first match wins, returning true so the WebView does
            // not load the URL itself. For example, a store link that also contains ".apk" goes to
            // the external chooser below, not to openAppMarket.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String tempUrl) {
                LogUtils.logError("shouldOverrideUrlLoading url = " + tempUrl);
                LogUtils.logInfo(TAG, "onReceivedError==url==url==" + tempUrl);

                // The ".apk" test is a substring match anywhere in the URL. A match is opened
                // through a system chooser as a VIEW intent.
                if (tempUrl.contains(".apk")) {
                    LogUtils.logError("拦截关闭============.apk");
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(tempUrl);
                    intent.setData(content_url);
                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    return true;
                }

                // Started as an external VIEW intent with NEW_TASK. If no app handles it, the
                // exception leads to an install toast, and the URL is still consumed.
                if (tempUrl.contains("genseet://")) {
                    LogUtils.logError("拦截关闭============genseet");
                    try {
                        Uri uri = Uri.parse(tempUrl);
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (getContext() != null) {
                            getContext().startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showGrayMessage("请安装后再启动");
                    }
                    return true;
                }
                // The fixed marker URLs are exact string matches, so extra query or fragment text
                // falls through to later checks. The close marker also sets the first-start flag
                // to false before finishing.
                if ("http://app-host.example/##close##".equals(tempUrl)) {
                    LogUtils.logError("拦截关闭============");
                    SpUtils.putValue("IS_FIRST_START", false);
                    LogUtils.logError("" + String.valueOf(SpUtils.getValue("IS_FIRST_START", false)));
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    return true;
                }
                // Both share markers open the same share dialog with "2". The host activity is
                // cast to BaseMvpActivity, so it must be one.
                if ("http://app-host.example/##shareApp##".equals(tempUrl)) {
                    LogUtils.logError("拦截分享朋友圈============");
                    DialogUtils.showAppShareDialog((BaseMvpActivity) getActivity(), "2");
                    return true;
                }
                if ("http://app-host.example/##share##".equals(tempUrl)) {
                    LogUtils.logError("拦截分享朋友圈============");
                    DialogUtils.showAppShareDialog((BaseMvpActivity) getActivity(), "2");
                    return true;
                }
                // Passes the current certification state from RealNameCertificationService as
                // "real_name" and starts the screen from the application context.
                if ("http://app-host.example/##realName##".equals(tempUrl)) {
                    LogUtils.logError("拦截实名认证============");
                    NavigationHelper.startActionFromContextWithBundle(BaseApplication.getApplication(), "/minepage/RealNameCertificationActivity", BundleUtils.bundleOf("real_name", NavigationHelper.getService(RealNameCertificationService.class).isRealNameCertified()));

                    return true;
                }
                // The nickname marker and the avatar marker below both open the same user-info
                // route.
                if ("http://app-host.example/##nickName##".equals(tempUrl)) {
                    LogUtils.logError("拦截设置昵称============");
                    NavigationHelper.startActionFromContext(WebViewFragment.this.getContext(), "/login/UserInfoUI");
                    return true;
                }
                if ("http://app-host.example/##setHead##".equals(tempUrl)) {
                    LogUtils.logError("拦截设置头像============");
                    NavigationHelper.startActionFromContext(WebViewFragment.this.getContext(), "/login/UserInfoUI");
                    return true;
                }
                if ("http://app-host.example/##chargeVip##".equals(tempUrl)) {
                    LogUtils.logError("会员中心拦截============");
                    NavigationHelper.startActionFromContext(WebViewFragment.this.getContext(), "/vip/VipCenterActivity");
                    return true;
                }
                // Opens login and also closes this page.
                if ("http://app-host.example/##toLogin##".equals(tempUrl)) {
                    LogUtils.logError("登录提示============");
                    LoginUtils.jumpToLogin();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    return true;
                }
                // Removes every "tel:" occurrence and hands the rest to DialogUtils for dialing. A
                // failure is only logged, and the URL is still consumed.
                if (tempUrl.startsWith("tel:")) {
                    try {
                        String phone = tempUrl.replace("tel:", "");
                        DialogUtils.dialPhone(getActivity(), phone);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }
                // The payment and chat app schemes in this block and the next two are started as
                // plain VIEW intents. If no app can handle them, the exception is only logged and
                // the URL is still consumed.
                if (tempUrl.startsWith("alipays://platformapi/startApp")) {
                    try {
                        Intent mIntent = new Intent();
                        mIntent.setAction(Intent.ACTION_VIEW);
                        Uri mUri = Uri.parse(tempUrl);
                        mIntent.setData(mUri);
                        startActivity(mIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                if (tempUrl.startsWith("weixin://wap/pay")) {
                    try {
                        Intent mIntent = new Intent();
                        mIntent.setAction(Intent.ACTION_VIEW);
                        Uri mUri = Uri.parse(tempUrl);
                        mIntent.setData(mUri);
                        startActivity(mIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                if (tempUrl.startsWith("mqqwpa://im/chat")) {
                    try {
                        Intent mIntent = new Intent();
                        mIntent.setAction(Intent.ACTION_VIEW);
                        Uri mUri = Uri.parse(tempUrl);
                        mIntent.setData(mUri);
                        startActivity(mIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                // 应用市场链接交给对应的市场应用打开
                if (isTencentMarketUrl(tempUrl)) {
                    // Store links go to the matching store package through openAppMarket, which
                    // falls back to a browser with the same URL.
                    openAppMarket("com.tencent.android.qqdownloader", tempUrl);
                    return true;
                }

                if (isHuaweiMarketUrl(tempUrl)) {
                    openAppMarket("com.huawei.appmarket", tempUrl);
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, tempUrl);
            }

            // 当加载到请求的页面异常或网络请求出错时，会回调到onReceivedError方法
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                LogUtils.logInfo(TAG, "onReceivedError==url==errorCode==" + errorCode + "==failingUrl==" + failingUrl);

                if (failingUrl != null && failingUrl.startsWith("yy://")) {
                    if (loadError == 0) {
                        loadError = 1;
                    }
                    return;
                }
            }
        });
        // Handles progress, titles, fullscreen video, file choosers, console logging and
        // permission prompts for the page.
        webView.setWebChromeClient(new WebChromeClient() {
            // 旧版WebView的文件选择回调
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                // The three overloads store the single-Uri callback that onActivityResult answers
                // under FILE_CHOOSER_REQUEST_CODE. The accept type and capture hints are not used.
                fileCallback = valueCallback;
                WebViewFragment.this.openFileChooser();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                fileCallback = valueCallback;
                WebViewFragment.this.openFileChooser();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType, String capture) {
                fileCallback = uploadMsgs;
                WebViewFragment.this.openFileChooser();
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);
                LogUtils.logInfo("WebDebug", "onConsoleMessage message = " + message + " lineNumber = " + lineNumber + ", sourceID" + sourceID);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Geolocation is allowed only when isTrustedOrigin matches the origin's host to
                // the loaded url's host. Passing false for retain means the choice is not
                // remembered.
                try {
                    callback.invoke(origin, isTrustedOrigin(origin), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            //视频播放相关的方法

            @Override
            public void onHideCustomView() {

                // Searches the decor view's children from last to first for the tag value set in
                // onShowCustomView and removes the first match, which is the most recently added
                // one. If no child has the tag, nothing is removed.
                View decorView = getActivity().getWindow().getDecorView();

                if (decorView instanceof FrameLayout) {
                    FrameLayout decorLayout = (FrameLayout) decorView;

                    int decorViewIndex = decorLayout.getChildCount() - 1;
                    while (decorViewIndex >= 0) {
                        View child = decorLayout.getChildAt(decorViewIndex);

                        Object tag = child.getTag(R.id.tag_nine);

                        if (tag instanceof Integer && (Integer) (tag) == 10090) {
                            break;
                        }
                        decorViewIndex--;
                    }

                    //移出view
                    if (decorViewIndex > -1) {
                        decorLayout.removeViewAt(decorViewIndex);
                    }
                }

                super.onHideCustomView();
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Sets the bar's progress and hides it at 100. super is called only while the
                // activity is alive.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }

                    super.onProgressChanged(view, newProgress);
                }

            }

            // While no verdict exists yet (loadError 0), a title that contains "error" in any case
            // counts as a failed load, before onPageFinished checks the flag. The title is also
            // shown in the title bar when the bar exists.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                //判断页面是否加载错误
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error") && loadError == 0) {
                    loadError = 1;
                }
                if (mAppTitleLayout != null) {
                    mAppTitleLayout.setTitleText(title);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Puts the fullscreen video view directly on the decor FrameLayout. It gets full
                // width and the decor height minus the navigation bar, for example 2400 − 120 =
                // 2280 px. The tag lets onHideCustomView find the view again. If the decor is not
                // a FrameLayout, the WebView is told at once that the custom view is hidden.
                View decorView = getActivity().getWindow().getDecorView();

                if (decorView instanceof FrameLayout) {
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    if (lp == null) {
                        view.setLayoutParams(new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, decorView.getHeight() - ScreenUtil.getNavigationBarHeight()));
                    } else {
                        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        lp.height = decorView.getHeight() - ScreenUtil.getNavigationBarHeight();
                    }
                    FrameLayout frameLayout = (FrameLayout) decorView;
                    view.setTag(R.id.tag_nine, 10090);
                    frameLayout.addView(view);
                } else {
                    callback.onCustomViewHidden();
                }
                super.onShowCustomView(view, callback);
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true takes over filePathCallback, which must then be answered from
                // onActivityResult. The WebView's chooser parameters are ignored, and the any-type
                // picker is used instead.
                WebViewFragment.this.filePathCallback = filePathCallback;
                WebViewFragment.this.openFileChooser();
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants all requested resources when the origin's host matches the loaded url's
                // host, and denies the request otherwise. String.valueOf turns a null origin into
                // "null", which has no host and is therefore denied.
                if (isTrustedOrigin(String.valueOf(request.getOrigin()))) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        });
        // Opens the hotline dialog. The icon stays hidden unless the check below shows it.
        ivCustomer.setOnClickListener(WebViewFragment.this::showServiceDialog);
        if (!TextUtils.isEmpty(url)) {
            LogUtils.logError(TAG, "url_intent: " + url + "    isShowBack: " + showBack);
            // For app pages opened with isLogin "1", a url whose trimmed text ends in "token=" has
            // the saved token appended. For example, "...?token=" becomes "...?token=abc". The
            // host does not change, so isTrustedOrigin is unaffected.
            if ("1".equals(isLogin) && ApiEndpoints.isAppPage(url)) {
                if (url.trim().endsWith("token=")) {
                    String token = SpUtils.getValue("TOKEN", "");
                    url = url + token;//拼接Token
                }
            }
            if (TextUtils.equals(showBack, "1")) {
                showFloatView();
            }
            // The customer-service icon is shown only for this exact url.
            if ("http://service-host.example/s/pc/#/home/index".equals(url)) {
                ivCustomer.setVisibility(View.VISIBLE);
            }
            webView.loadUrl(url);
        } else {
            getActivity().finish();//跳转url地址为空关闭当前页面
        }
        afterInit();
    }

    private void afterInit() {

    }

    /**
     * Returns each result to whichever helper or WebView callback started it. The if/else chain is
     * keyed on the request code, so only one branch runs. The bank-card check after the chain is
     * separate. Any exception is logged and not thrown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 充值
            if (requestCode == rechargeCode) {
                // A missing Intent counts as a failed recharge.
                if (payHelper != null) {
                    payHelper.callbackResult(data != null && data.getBooleanExtra("CoinRechargeStatus", false));
                }

            } else if (requestCode == 2109) {
                if (picSelector != null) {
                    picSelector.onActivityResult(resultCode, data);
                }
            } else if (requestCode == 2111) {

                if (commandHandler != null) {
                    commandHandler.onResult(data);
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == 30012) {
                // Only an OK result is forwarded for this code. A cancelled one falls through to
                // the final else, which cancels any pending file callback.
                if (addressSelector != null) {
                    addressSelector.sendAddressResult(data);
                }
            } else if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
                // The array callback from onShowFileChooser is preferred. The legacy single-Uri
                // callback gets data.getData() on an OK result and null otherwise.
                if (null == fileCallback && null == filePathCallback) return;
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                if (filePathCallback != null) {
                    handleFileChooserResult(requestCode, resultCode, data);
                } else if (fileCallback != null) {
                    fileCallback.onReceiveValue(result);
                    fileCallback = null;
                }
            } else {
                // Any other request code cancels a pending file chooser by answering null, so the
                // page does not wait forever for a file.
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                } else if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
            // -1 equals Activity.RESULT_OK. The card number is wrapped in a JsBridgeBean with
            // method "ScanBankCard", serialized with Gson and sent to the page's "dataFrom"
            // handler. The page's reply is only logged.
            if (-1 == resultCode && requestCode == bankCardScanCode) {
                String cardNo = data.getStringExtra("cardNo");
                JsBridgeBean jsBean = new JsBridgeBean();
                JsBridgeBean.DataBean dataBean = new JsBridgeBean.DataBean();

                jsBean.setMethod("ScanBankCard");
                dataBean.setCardNo(cardNo);
                jsBean.setData(dataBean);

                // 扫码回调
                webView.callHandler("dataFrom", new Gson().toJson(jsBean), new CallBackFunction() {
                    @Override
                    public void onCallBack(String s) {
                        LogUtils.logInfo("WebDebug", "data = " + s);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No presenter is used; the bridge handlers and callbacks do all the work themselves.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The teardown steps run in order. The WebView is blanked, its history and cache are cleared,
     * and it is detached and destroyed before the field is set to null, so later null checks skip
     * it. The float button is then dismissed, pending payment handler messages are dropped and
     * location stops, all before super.
     */
    @Override
    public void onDestroy() {

        if (webView != null) {
            // 加载null内容
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清除历史记录
            webView.clearHistory();
            // 清除缓存
            webView.clearCache(true);
            // 移除WebView从父布局
            ((ViewGroup) webView.getParent()).removeView(webView);
            // 销毁WebView
            webView.destroy();
            webView = null;
        }

        if (floatView != null) {
            floatView.dismiss();
        }

        if (payHelper != null) {
            Handler handler = payHelper.getHandler();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
        stopLocation();
        LogUtils.logInfo(TAG, "webView  onDestroy");
        super.onDestroy();
    }


    /**
     * Runs on the main thread and passes payment result events to payHelper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayMessageEvent event) {
        if (payHelper != null) {
            payHelper.onWxPayEvent(event);
        }

    }

    /**
     * On "UPDATECOIN", the page's secondGetToken function is run through a javascript: URL. The
     * call is posted to the WebView's queue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessageBeen event) {
        if ("UPDATECOIN".equals(event.mTag)) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:secondGetToken()"); //调用js代码
                }
            });
        }

    }

    /**
     * Error code 0 marks a successful fix. The coordinates go to addressSelector's pending
     * callback, if there is one, and location stops after that single fix. Failed fixes leave the
     * locator running.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location.getErrorCode() == 0) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            if (addressSelector != null) {
                addressSelector.sendLocation(longitude, latitude);
            }
            stopLocation();
        }
    }


    /**
     * Reloads the page and resets loadError, so the next finish or error can record a new verdict.
     */
    @Override
    protected void onRetryData() {
        super.onRetryData();
        webView.reload();
        loadError = 0;
    }

    /**
     * Hides the base-class loading state whenever the fragment stops, including one left on by a
     * download.
     */
    @Override
    public void onStop() {
        super.onStop();
        dismissLoading();
    }

    /**
     * 网页监听生命周期
     */
    public static class WebViewLifecycleObserver implements LifecycleObserver {
        /**
         * Each lifecycle callback below sends the event name at its own index in eventNames to the
         * page's "lifecycle" handler, with no response callback. ON_CREATE uses 0 and ON_DESTROY
         * uses 5, so the array order must match the methods.
         */
        private final String moduleName = "lifecycle";
        private final String[] eventNames = new String[]{"onCreate", "onResume", "onStart", "onPause", "onStop", "onDestroy"};
        private BridgeWebView webView;
        private CallBackFunction callback = (data) -> {

            if (TextUtils.isEmpty(data)) {
                Logger.info("WebLifecycle", ">>Lifecycle>>CallBackFunction>>无数据>>");
            } else {
                Logger.info("WebLifecycle", ">>Lifecycle>>CallBackFunction>>有数据>>" + data);
            }
        };

        public WebViewLifecycleObserver(BridgeWebView webView) {
            this.webView = webView;
        }


        /**
         * The Lifecycle runtime calls these annotated methods. If the owner is already past a
         * state when the observer is added, the missed events are replayed to it. Each method
         * skips sending when its WebView reference is null.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate(LifecycleOwner owner) {
            if (webView != null) {
                webView.callHandler(moduleName, eventNames[0], null);
            }
        }


        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume(LifecycleOwner owner) {
            if (webView != null) {
                webView.callHandler(moduleName, eventNames[1], null);
            }
        }
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart(LifecycleOwner owner) {
            if (webView != null) {
                webView.callHandler(moduleName, eventNames[2], null);
            }
        }


        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause(LifecycleOwner owner) {
            if (webView != null) {
                webView.callHandler(moduleName, eventNames[3], null);
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop(LifecycleOwner owner) {
            if (webView != null) {
                webView.callHandler(moduleName, eventNames[4], null);
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy(LifecycleOwner owner) {
            if (webView != null) {
                webView.callHandler(moduleName, eventNames[5], null);
            }
        }
    }

}
