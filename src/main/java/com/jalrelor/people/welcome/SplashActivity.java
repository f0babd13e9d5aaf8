/*
 * Launch screen that decides, from a stored privacy-consent flag, whether to show a cached
 * full-screen ad with a countdown skip button or go straight on. If a live HomeActivity already
 * exists, onCreate hands off to a pending push route or a system-intent page and finishes before
 * the base class runs. Otherwise initView checks "SMOOTHPLATE": the value 5 means consent was
 * given, which leads to a config fetch and, when the "ad_splash" setting is on, showAd; every
 * other path schedules skipHome. skipHome either opens HomeActivity or shows the agreement dialog,
 * whose accept button stores the flag and moves on to SplashRollActivity. The handler, countdown
 * timer and mIsJump flag are shared by these paths and are torn down in onStop and onDestroy.
 */
package com.jalrelor.people.welcome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.common.base.ui.utils.StatusBarUtils;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.AppSystemPrefs;
import com.jalrelor.common.utils.DataCachePrefs;
import com.jalrelor.common.utils.DeviceInfo;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.common.utils.PrefsUtils;
import com.jalrelor.common.utils.SpUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.jalrelor.people.lifecycle.GuideLife;
import com.jalrelor.people.lifecycle.bean.ActivityBean;
import com.jalrelor.people.welcome.mvp.SystemConfigContract;
import com.jalrelor.people.welcome.mvp.SystemConfigPresenterImpl;
import com.evrirex.arouter.NavigationHelper;

import app.storage.KvStore;
import app.util.PushDataHolder;
import bridge.ServiceRegistry;
import routes.HomepageRoutes;

/**
 * The presenter comes from createPresenter and is called here only in initView, for the config
 * fetch.
 */
public class SplashActivity extends BaseMvpActivity<SystemConfigPresenterImpl> implements SystemConfigContract.SystemConfigView {

    private FrameLayout mAdContainer;
    private CountDownTimer mCountDownTimer;
    /**
     * Set to true once the user taps an ad that has a non-empty URL, so the countdown's onFinish
     * does not also open the home screen.
     */
    private boolean mIsJump;
    /**
     * Created in initView and used to run deferred skipHome calls; onStop drops every pending
     * call.
     */
    private Handler handler;
    private boolean isAgree = false;
    /**
     * While mLayoutWeb is visible, back steps through this view's history and the end of the
     * countdown is ignored.
     */
    private WebView mWebView;
    private LinearLayout mLayoutWeb;
    private ProgressBar mProgressBar;

    @Override
    protected boolean useFinishAnim() {
        return false;
    }

    /**
     * 设置软件全屏
     */
    protected void setFullScreen() {
        final Window window = getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // Hides the navigation bar; the immersive flag keeps it hidden until the user swipes in
        // from the edge.
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(attributes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        mAdContainer = findViewById(R.id.ll_content);
        mWebView = findViewById(R.id.webView);
        mProgressBar = findViewById(R.id.progressBar);
        mLayoutWeb = findViewById(R.id.layout_web);
        handler = new Handler();
        // Both getInstance calls are made only for their side effect; the returned instances are
        // discarded.
        AppSystemPrefs.getInstance();
        DataCachePrefs.getInstance();
        SpUtils.putValue("IS_FIRST_START_LOCATION", true);
        // Phones only: the status bar height is stored once, since a stored value of zero or less
        // means it was never set.
        if (!DeviceInfo.isTablet()) {
            if (AppComplication.mSaveBeen != null && AppComplication.mSaveBeen.getStateBarSize() <= 0) {
                AppComplication.mSaveBeen.setStateBarSize(StatusBarUtils.getStatusBarHeight());
            }
        }
        //如果隐私协议已经通过进行广告配置数据的请求,广告是否显示,走配置文件中的广告展示控制开关
        if (AppSystemPrefs.getInstance().getInt("SMOOTHPLATE") == 5) {
            //启动页广告数据配置获取
            mPresenter.fetchSystemConfig(0);
            // The ad decision reads stored settings and cached config, not a return value of the
            // fetch above.
            if (isAdEnabled()) {
                showAd();
            } else {
                scheduleSkip();
            }
        } else {
            // Without consent no ad is shown, and skipHome will bring up the agreement dialog
            // instead.
            scheduleSkip();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks web history while the web layout is showing; otherwise it goes through
        // skipHome, which without consent shows the dialog rather than leaving.
        if (mLayoutWeb.getVisibility() == View.VISIBLE && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            skipHome();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the window flags are in place before the base class builds
        // the content.
        setFullScreen();
        //缓存推送路由
        PushDataHolder.cacheFromIntent(getIntent());
        // A still-running home screen means the app is already open, so the splash is skipped
        // entirely.
        Activity activity = ActivityStackManager.getInstance().getActivity(HomeActivity.class);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            acrossLife(1, savedInstanceState);
            if (!TextUtils.isEmpty(PushDataHolder.routePath)) {
                PageRouter.getInstance().routeByUrlGlobal(PushDataHolder.routePath, true);
                // The route is cleared after use so a later launch does not replay it.
                PushDataHolder.clearRoutePath();
            } else {
                NavigationHelper.startActivityByAction(this, "/systemIntent/ThirdIntent");
            }
            // Returns before super.onCreate, so none of the setup in initView runs for this
            // instance.
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected SystemConfigPresenterImpl createPresenter() {
        return new SystemConfigPresenterImpl();
    }

    @SuppressLint("DefaultLocale")
    private void showAd() {
        //从缓存中获取开屏广告的配置
        String config = (String) PrefsUtils.getPrefsValue(getContext(), "gjr_splash_activity_config", "");
        // Missing or empty config: no ad, go on through skipHome.
        if (TextUtils.isEmpty(config)) {
            scheduleSkip();
            return;
        }

        try {
            // A parse failure throws and lands in the catch below, which also schedules the skip.
            ActivityBean activityBean = JSON.parseObject(config, ActivityBean.class);
            if (activityBean == null) {
                scheduleSkip();
                return;
            }
            Log.d(TAG, "loadGjrAd: " + activityBean);
            String imageUrl = activityBean.getImageUrl();
            if (TextUtils.isEmpty(imageUrl)) {
                scheduleSkip();
                return;
            }

            // 创建 ImageView 显示广告图
            ImageView adImageView = new ImageView(this);
            adImageView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // 使用 Glide 加载网络图片
            Glide.with(this)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .into(adImageView);

            // 将广告视图添加到容器
            mAdContainer.addView(adImageView, 0);

            // 创建 "跳过" 按钮
            TextView skipTextView = new TextView(this);
            // The skip button sits at the top end, 16dp in from both edges, above the ad image.
            FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            skipParams.gravity = Gravity.TOP | Gravity.END;
            skipParams.setMargins(0, dpToPx(16), dpToPx(16), 0);
            skipTextView.setLayoutParams(skipParams);
            skipTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            skipTextView.setTextColor(Color.WHITE);
            // Padding is in raw pixels, unlike the dp-based margins.
            skipTextView.setPadding(30, 20, 30, 20);
            skipTextView.setGravity(Gravity.CENTER);
            skipTextView.setBackgroundResource(R.drawable.bg_countdown);

            // 添加跳过按钮到容器
            mAdContainer.addView(skipTextView);

            // 设置倒计时 - 注意这里将秒数转换为毫秒
            int countDownSeconds = activityBean.getCountDown();
            // Shows the full count before the first tick arrives.
            skipTextView.setText(String.format("跳过 %d秒", countDownSeconds));

            // The 1000L makes the multiplication long, so a large countdown cannot overflow int;
            // for a countdown of 5 the timer runs 5000 ms and ticks each 1000 ms.
            mCountDownTimer = new CountDownTimer(countDownSeconds * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division floors, so 4990 ms left reads as 4.
                    int secondsLeft = (int) (millisUntilFinished / 1000);
                    skipTextView.setText(String.format("跳过 %d秒", secondsLeft));
                }

                @Override
                public void onFinish() {
                    //网页是否正在显示
                    if (mLayoutWeb.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    //用户是否已点击广告图片
                    if (mIsJump) {
                        return;
                    }
                    skipHome();
                }
            }.start();

            // 设置点击
            skipTextView.setOnClickListener(v -> onSkipClicked(v));
            // Tapping the image opens the ad's request URL; the countdown keeps running meanwhile.
            adImageView.setOnClickListener(v -> onAdClicked(activityBean, v));

        } catch (Throwable e) {
            // Any exception during parsing or view setup falls back to the skip path, so the user
            // is not left on the splash.
            scheduleSkip();
            e.printStackTrace();
        }
    }

    // dp 转 px 工具方法

    private int dpToPx(int dp) {
        // Example: 16dp at a density of 2.0 gives 32px; the cast drops any fraction.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }


    /**
     * 处理广告点击事件
     *
     * @param activityBean 广告数据实体
     * @param v            点击的视图
     */
    private void onAdClicked(ActivityBean activityBean, View v) {
        String url = activityBean.getRequestUrl();
        // An ad without a URL ignores taps, so the countdown still leads home.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //标记已点击广告，倒计时结束时不再跳转首页
        mIsJump = true;
        // mIsJump is set before opening the page, so a countdown that ends later sees it and
        // stays.
        PageRouter.getInstance().openWebViewGlobal(url, "0", false, true);
    }

    /**
     * 处理跳过按钮点击事件
     *
     * @param v 点击的视图
     */
    private void onSkipClicked(View v) {
        skipHome();
    }

    private void skipHome() {
        Log.e(TAG, "skipHome: ");
        // Consent is rechecked here, so one method serves both the consented path and the
        // first-run path.
        if (AppSystemPrefs.getInstance().getInt("SMOOTHPLATE") == 5) {
            //标记为非第一次启动 App
            KvStore.putBoolean(GuideLife.firstInstallKey, false);
            finish();
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            DialogUtils.createAgreementDialog(SplashActivity.this, "温馨提示",
                    "\"百业通app\"尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，\"百业通app\"会按照本隐私权政策的规定使用和披露您的个人信息。但\"百业通app\"将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，\"百业通app\"不会将这些信息对外披露或向第三方提供。\"百业通app\"会不时更新本隐私权政策。您在同意\"百业通app\"服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于\"百业通app\"服务使用协议不可分割的一部分。在百业通正常运行中，为了提供实时的定位服务，我们会使用第三方高德地图SDK获取精准位置信息，会存在app静默状态或者后台运行时，请知晓， 也会收集的其他字段信息比如：IDFA(追踪、排查、诊断、统计服务中的各类问题)、OAID(追踪、排查、诊断、统计服务中的各类问题)、经纬度、设备信息【如IP 地址、GNSS信息、网络类型、WiFi状态、WiFi参数、WiFi列表、SSID、BSSID、基站信息、WiFi信号强度的信息传感器信息（矢量、加速度、压力）、设备信号强度信息】、设备标识信息（IDFA、OAID）、当前应用信息（应用名、应用版本号）、设备参数及系统信息（设备品牌及型号、操作系统、运营商信息、屏幕分辨率）等个人信息分别用于用户信息标识符标识当前账号唯一性。 腾讯云即时通信IMSDK存在使用设备信息IP、MAC地址SUCI等字段其中获取IP信息用于实现消息推送,其他用于客服聊天模块离线推送和SDK内部逻辑优化、优量汇SDK获取应用列表和安装信息用户广告投放反作弊、阿里云实人认证SDK用到摄像头拍照权限进行人脸认证功能、 第三方友盟SDK使用到AndriodID和OAID字段智能反作弊组件asms SDK、高德3d地图SDK和定位SDK会读取位置信息以及使用AndriodID和OAID等信息字段，读取行动轨迹、app使用第三方开源SDK RxJavaFX和RxAndroid使用到AndroidID,传感器数据和WIFI-MAC用于处理app代码业务逻辑、 集成第三方极光推送SDK会采集包括Android ID、GAID、OAID、UAID、IDFA 、MAC 地址、WIFI列表信息用于生成脱敏的终端用户设备标识，向设备发送推送消息和用于判定模糊位置信息，选择就近推送服务节点提供推送服务，提升推送触达率极光SDK读取软件安装列表权限则是用户分群推送用于选择就近推送服务节点提供推送服务，提升推送触达率；有助于帮助您洞察您终端用户的兴趣偏好，实现用户分群推送;通过该功能为用户提供更合适的推送内容，尽量减少无用推送内容对用户的打扰，进一步提升用户体验。第三方组件EventBus和FlycoTabLayout用到传感器数据用于代码上的处理数据、 app内在静默和后台状态下读取WIFI-BSSID，WIFI-SSID用于获取当前位置信息来处理用户定位给于机械推广，工人找机械提供便利有效服务直达、 开屏广告集成第三方推广匿名标识符、第三方号码一键登录、获取短信验证码登录业务、获取本地照片上传机械信息模块使用、音频则对应的科大讯飞SDK语言转文字功能对于产品的逻辑;友盟移动数据统计以及第三方SDK和app存在读取MAC地址用于表明设备信息使用不涉及除此之外的数据使用，软件安装列表本app读取并未明确用于使用，第三方SDK读取用于程序逻辑处理;总上所属信息字段app严格遵守隐私合规没有超出app产品功能外的其他用途。",
                    "不同意", "同意", false, (viewId, value) -> {
                        // Any button other than the cancel id counts as agreement; cancel just
                        // closes the splash.
                        if (viewId != R.id.concel) {
                            //标记为同意隐私协议了
                            AppSystemPrefs.getInstance().putInt("SMOOTHPLATE", 5);
                            // Initialisation that depends on privacy consent is deferred until
                            // this point.
                            AppComplication.getInstance().delayPrivacyInit();
                            //日志服务启动
                            LogUtils.enableFileLog = true;
                            // After first consent the flow goes to SplashRollActivity rather than
                            // straight home.
                            startActivity(new Intent(this, SplashRollActivity.class));
                            finish();
                        } else {
                            finish();
                        }
                    }).show();
        }
        // Set on every call, in both branches, so onRestart stops rescheduling skipHome once it
        // has run.
        privacyDialogShown = true;
    }

    private void scheduleSkip() {
        // A delay of 0 still posts to the message queue, so skipHome runs after initView returns
        // and onStop can still cancel it.
        handler.postDelayed(SplashActivity.this::skipHome, 0);
    }

    private boolean isAdEnabled() {
        // False when the setting is absent, so the ad stays off by default.
        return ServiceRegistry.settings.getBoolean("ad_splash", false);
    }

    /**
     * Read only by onRestart.
     */
    private boolean privacyDialogShown = false;

    @Override
    protected void onDestroy() {
        // Stops loading and detaches both clients before destroying the view.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
        }
        if (mCountDownTimer != null) {
            // Cancelling keeps onFinish from calling skipHome after the activity is gone.
            mCountDownTimer.cancel();
        }
        HomepageRoutes.enabled = false;
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // If the user comes back before skipHome ever ran, a retry is posted after 500 ms, since
        // onStop removed the earlier post.
        if (!privacyDialogShown && handler != null) {
            handler.postDelayed(SplashActivity.this::skipHome, 500);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null) {
            // A null token removes every pending callback and message, including scheduled
            // skipHome calls.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
