/*
 * Provides an abstract fragment base that puts each subclass layout inside a shared frame with a
 * status-bar strip, an optional action-bar line and an optional NetLoadView for loading, empty and
 * error states. The lifecycle runs in a fixed order. onCreate fixes the font scale, stores the
 * activity as mContext, builds the loading dialog and registers for events when regEvent() says
 * so. onCreateView inflates fragment_base, adds the getLayoutId() layout into fl_content and binds
 * ButterKnife. onViewCreated then calls initView followed by initData, and onDestroy releases the
 * binding, the event registration and the Rx subscriptions.
 */
package com.jalrelor.common.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import bridge.ServiceRegistry;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrelor.common.base.ui.utils.StatusBarUtils;
import com.jalrelor.common.base.ui.view.LoadingDialog;
import com.jalrelor.common.eventbugmsg.MarkerEvent;
import com.jalrelor.common.utils.DeviceInfo;
import com.jalrelor.common.utils.EventBusUtils;
import com.jalrelor.common.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import net.evrirex.custom.NetLoadView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    public final String TAG = getClass().getSimpleName();
    /**
     * Becomes true only after initView and initData have both returned in onViewCreated, so
     * subclasses can test it to tell whether view setup has finished.
     */
    protected boolean mIsCreatStatus = false;
    protected Context mContext;
    /**
     * 状态栏
     */
    protected View mStateBar;
    /**
     * 正常子view
     */
    protected View normalView;
    protected LinearLayout rootLayout;
    private LinearLayout mBaseActionBarLine;
    private Unbinder unBinder;
    private View rootView;
    private ViewStub emptyView;
    /**
     * Created in the constructor, set to null by clearDisposable and recreated lazily by
     * addDisposable, so adding after onDestroy starts a fresh container.
     */
    private CompositeDisposable compositeDisposable;
    protected Bundle mSavedInstanceState;
    /**
     * Looked up inside the subclass layout in onCreateView; it stays null when that layout has no
     * mNetLoadView id, and then every net-load helper below does nothing.
     */
    protected NetLoadView mNetLoadView;
    public BaseFragment() {
        compositeDisposable = new CompositeDisposable();
    }

    protected LoadingDialog loadingDialog;

    /**
     * 设置字体大小大小不会随着系统字体大小偏好设置而变化
     */
    private void adjustFontScale(Configuration configuration) {
        // The scale is fixed at 0.8 whatever the system setting, and scaledDensity is rebuilt from
        // it: a screen density of 3.0 gives 0.8 × 3.0 = 2.4, so 10sp text draws at 24px.
        configuration.fontScale = (float) 0.8;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // getMetrics refills the metrics from the default display before scaledDensity is
        // overwritten, so density reflects the real screen.
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getResources().updateConfiguration(configuration, metrics);
    }


    /**
     * 添加订阅
     */
    protected void addDisposable(Disposable disposable) {
        // Needed because clearDisposable sets the field to null.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * 取消订阅
     */
    protected void clearDisposable() {
        if (compositeDisposable != null) {
            if (!compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
            }
            compositeDisposable.clear();
            // Nulling the field makes a later addDisposable build a new container; an RxJava
            // CompositeDisposable that is already disposed would dispose any newly added item at
            // once.
            compositeDisposable = null;
        }
    }

    /**
     * 布局Id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();


    /**
     * 获取界面view
     */
    protected <T extends View> T findViewById(int id) {
        // Searches only the subclass layout, not the fragment_base wrapper views, and returns null
        // before onCreateView has run.
        if (normalView == null) {
            return null;
        }

        return normalView.findViewById(id);
    }

    /**
     * 注册事件
     */
    protected boolean regEvent() {
        // Returning true registers the fragment with the event bus in onCreate and unregisters it
        // in onDestroy; each call decides independently, so the value must not change between
        // them.
        return false;
    }

    /**
     * 隐藏空View
     */
    @Deprecated
    protected void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before mContext is set and uses getContext() and getResources(), so the fragment
        // must already be attached.
        adjustFontScale(getResources().getConfiguration());
        mContext = getActivity();
        // The dialog needs mContext, so this must stay after the assignment above.
        loadingDialog = new LoadingDialog(mContext,R.style.loading_them);
        if (regEvent()) {
            EventBusUtils.registerEventBus(this);
        }
        LogUtils.logDebug(TAG, "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        LogUtils.logDebug(TAG, "onCreateView");

        //方法用于将一个XML布局文件实例化为一个视图对象。
        rootView = inflater.inflate(R.layout.fragment_base, container, false);
        rootLayout = rootView.findViewById(R.id.rootLayout);
        mStateBar = rootView.findViewById(R.id.base_fragment_state_bar);
        mBaseActionBarLine = rootView.findViewById(R.id.base_fragment_action_line);
        // The subclass layout is inflated with no parent, so its root layout params are not taken
        // from fl_content; it is added to fl_content only after viewDataBinding has seen it.
        normalView = getLayoutInflater().inflate(getLayoutId(), null);
        final View viewById = rootView.findViewById(R.id.fl_content);
        // Receives the subclass view before it is attached to fl_content; the default does
        // nothing.
        viewDataBinding(normalView);
        // 设置子view
        ((ViewGroup) viewById).addView(normalView);

        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23 and later use Context.getColor, while older versions use Resources.getColor;
            // the two branches also use different color resources.
            mStateBar.setBackgroundColor(mContext.getColor(R.color.white));
        } else {
            mStateBar.setBackgroundColor(mContext.getResources().getColor(R.color.state_bar_color));
        }
        // view 距离顶部间隔，如状态栏高度等
        if (!DeviceInfo.isTablet()) {
            // On phones the strip height comes from StatusBarUtils, and a stored height of zero or
            // less is first replaced by the system status-bar height; on tablets the strip keeps
            // the height set in the layout.
            if (StatusBarUtils.getStatusBarHeight() <= 0) {
                //高度不足则设置默认的真正状态栏高度
                StatusBarUtils.setStatusBarHeight(StatusBarUtils.getSystemStatusBarHeight());
            }
            LinearLayout.LayoutParams statusBarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight());
            mStateBar.setLayoutParams(statusBarLayoutParams);
        }

        //是否是全屏设置
        if (isFullScream()) {
            // isFullScream defaults to true, so the strip stays hidden unless a subclass overrides
            // it.
            mStateBar.setVisibility(View.GONE);
        } else {
            mStateBar.setVisibility(View.VISIBLE);
        }

        if (isActionBar())
        {
            // This code only ever makes the line visible; otherwise it keeps whatever visibility
            // fragment_base gives it.
            mBaseActionBarLine.setVisibility(View.VISIBLE);
        }

        // Binding against rootView lets annotated fields reach both the wrapper views and the
        // subclass views; the Unbinder is released in onDestroy.
        unBinder = ButterKnife.bind(this, rootView);



        // Uses this class's findViewById, so the lookup covers only the subclass layout.
        mNetLoadView = findViewById(R.id.mNetLoadView);
        if (mNetLoadView != null) {
            // Plain retry taps go to onRetryData; the other retry listener goes through
            // onOhterRetryData, which treats type 1 as a login check.
            mNetLoadView.setRetryListener(this::onRetryData);
            mNetLoadView.setOtherRetryListener(this::onOhterRetryData);
        }
        return rootView;
    }

    public void viewDataBinding(View normalView) {

    }

    @Override
    public void onDestroy() {
        LogUtils.logDebug(TAG, "onDestroy");
        super.onDestroy();
        // Unbinding, event unregistration and disposal all run after super.onDestroy();
        // clearDisposable cancels any Rx work still in progress.
        if (unBinder != null) {
            unBinder.unbind();
        }
        if (regEvent()) {
            EventBusUtils.unregisterEventBus(this);
        }
        clearDisposable();
    }

    protected void onOhterRetryData(int retryType) {
        // Only type 1 is handled: a logged-out user is sent to login and a logged-in one gets
        // onRetryData; every other type is ignored.
        if (retryType == 1) {
            if (false == ServiceRegistry.statusProvider.isLoggedIn()) {
                ServiceRegistry.statusProvider.toLogin();
            } else {
                onRetryData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.logDebug(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logDebug(TAG, "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.logDebug(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.logDebug(TAG, "onStop");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before initView and initData run so both can read it; it is null on a first
        // creation.
        mSavedInstanceState = savedInstanceState;
        initView();
        initData();
        mIsCreatStatus = true;
    }

    /**
     * 是否显示默认空view背景
     */
    public boolean useEmptyViewDefaultBg() {
        // Controls whether the showNetLoadEmpty overloads and the error helpers paint mErrorLl;
        // the four-argument overload paints rid regardless, and returning false otherwise keeps
        // the layout's own background.
        return true;
    }

    /**
     * 是否是全屏状态
     */
    protected boolean isFullScream() {
        return true;
    }

    protected boolean isActionBar() {
        return false;
    }

    /**
     * 按钮点击监听
     */
    protected void onEmptyBtnClick() {

    }

    /**
     * 页面触摸监听
     */
    protected void onPageClick() {

    }

    /**
     * 开始加载数据
     */
    protected void onRetryData() {

    }

    //设置子view不可点击
    protected void unNetLoadClick()
    {
        if (mNetLoadView!=null)
        {
            mNetLoadView.setClickable(false);
        }
    }

    /**
     * 显示网络加载小菊花
     */
    protected void showNetLoading() {
        LogUtils.logInfo(TAG,"showNetLoading==");
        if (mNetLoadView != null) {
            mNetLoadView.showLoading();
        }
    }

    /**
     * 设置网络加载背景色
     */
    protected void setNetLoadingBackgroundColor(int backgroundColor) {
        LogUtils.logInfo(TAG,"setNetLoadingBackgroundColor==");
        if (mNetLoadView != null) {
            mNetLoadView.setBackgroundColor(backgroundColor);
        }
    }

    //取消小菊花
    protected void unNetLoading() {
        if (mNetLoadView != null) {
            mNetLoadView.hideLoading();
        }
    }

    protected void showNetLoadEmpty(String tipMsg, int tipIcon, @ColorRes int rid) {
        if (mNetLoadView != null) {
            // The delegate shows the retry button on white, and rid replaces that background only
            // when useEmptyViewDefaultBg is true.
            showNetLoadEmpty(tipMsg, tipIcon);
            if (useEmptyViewDefaultBg()) {
                mNetLoadView.findViewById(R.id.mErrorLl).setBackgroundResource(rid);
            }
        }
    }

    protected void showNetLoadEmpty(String tipMsg, int tipIcon, boolean test) {
        if (mNetLoadView != null) {
            mNetLoadView.setVisibility(View.VISIBLE);
            // With test true the retry button is VISIBLE, otherwise GONE; the text and retry type
            // are then reset to the default and 0, which clears a login setup left by skipLogin.
            showNetLoadSetRetryBtnVisibility(test ? View.VISIBLE : View.GONE);
            if (useEmptyViewDefaultBg()) {
                mNetLoadView.findViewById(R.id.mErrorLl).setBackgroundResource(R.color.white);
            }

            mNetLoadView.setRetryText("重新加载");
            mNetLoadView.setRetryType(0);
            mNetLoadView.showError(tipMsg, tipIcon);
        }
    }

    protected void showNetLoadEmpty(String tipMsg, int tipIcon, @ColorRes int rid, boolean test) {
        if (mNetLoadView != null) {
            showNetLoadEmpty(tipMsg, tipIcon, test);
            // Unlike the three-argument overload, rid is applied whatever useEmptyViewDefaultBg
            // returns, overwriting the white set by the delegate.
            mNetLoadView.findViewById(R.id.mErrorLl).setBackgroundResource(rid);
        }
    }

    protected void showNetLoadEmpty(String tipMsg, int tipIcon, @ColorRes int rid, boolean test, String btnMsg, int btnIndex) {

        if (mNetLoadView != null) {
            showNetLoadEmpty(tipMsg, tipIcon, test);
            if (useEmptyViewDefaultBg()) {
                mNetLoadView.findViewById(R.id.mErrorLl).setBackgroundResource(rid);
            }

            // Set after the delegate, which had reset them to 0 and the default text, so these
            // values win; a btnIndex of 1 is the value onOhterRetryData treats as a login request.
            mNetLoadView.setRetryType(btnIndex);
            mNetLoadView.setRetryText(btnMsg);
        }
    }

//只有文案和图标底部有重新加载按钮
    protected void showNetLoadEmpty(String tipMsg, int tipIcon) {
        // Always shows the retry button, the same as the test overload called with true.
        if (mNetLoadView != null) {
            mNetLoadView.setVisibility(View.VISIBLE);
            showNetLoadSetRetryBtnVisibility(View.VISIBLE);
            if (useEmptyViewDefaultBg()) {
                mNetLoadView.findViewById(R.id.mErrorLl).setBackgroundResource(R.color.white);
            }

            mNetLoadView.setRetryText("重新加载");
            mNetLoadView.setRetryType(0);
            mNetLoadView.showError(tipMsg, tipIcon);
        }
    }
    @Deprecated
    public void showEmptyOrErrorView(String desc, int src) {

        // This path needs rootView, so it works only after onCreateView; the stub is looked up
        // once and then cached.
        if (emptyView == null) {
            emptyView = rootView.findViewById(R.id.vs_empty);
        }

        //显示空布局
        emptyView.setVisibility(View.VISIBLE);
        // Making the ViewStub visible inflates it on the first call, so tv_empty, iv_empty and
        // btn_empty can be found only after that line.
        TextView tv_empty = rootView.findViewById(R.id.tv_empty);

        rootView.findViewById(R.id.iv_empty).setBackgroundResource(src);

        tv_empty.setText(desc);

        // Each call replaces the previous listener.
        rootView.findViewById(R.id.btn_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button click goes to onEmptyBtnClick.
                onEmptyBtnClick();
            }
        });
    }

    @Deprecated
    protected void showEmptyView(String desc) {
        showEmptyOrErrorView(desc, R.mipmap.empty_seven);
    }

    @Deprecated
    protected void showErrorView(String desc) {
        showEmptyOrErrorView(desc, R.mipmap.basic_no_net);

    }

    @Deprecated
    protected void showEmptyView() {
        showEmptyView(getString(R.string.no_data_text));
    }

    @Deprecated
    protected void showErrorView() {
        showErrorView(getString(R.string.basic_no_net_text));
    }

    //显示网络加载
    protected void showNetLoading(@ColorRes int rid) {
        LogUtils.logInfo(TAG,"showNetLoading==");
        if (mNetLoadView != null) {
            // The background is set before showNetLoading, so the loading state appears over rid.
            mNetLoadView.setBackgroundResource(rid);
            showNetLoading();
        }

    }

    //显示加载成功样式
    protected void showNetLoadSuccess() {
        if (mNetLoadView != null) {
            // Hides the whole NetLoadView, whereas unNetLoading calls only hideLoading.
            mNetLoadView.hideView();
        }

    }

    public boolean skipLogin() {
        // Returns true when logged in. Otherwise it shows the login empty state (retry button
        // shown, text "登录", retry type 1, rid applied when defaults are allowed) and returns
        // false, so callers can skip loading.
        if (false == ServiceRegistry.statusProvider.isLoggedIn()) {
            showNetLoadEmpty("您还未登录", R.mipmap.res_icon_empty_unlogin, R.color.white, true, "登录", 1);
            return false;
        }
        return true;
    }

    /**
     * 添加订阅方法  该方法也是执行在主线程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MarkerEvent markerEvent) {

    }

    protected void showNetErrorMsg(CharSequence tips) {
        if (mNetLoadView != null) {
            mNetLoadView.setVisibility(View.VISIBLE);
            showNetLoadSetRetryBtnVisibility(View.VISIBLE);
            if (useEmptyViewDefaultBg()) {
                mNetLoadView.findViewById(R.id.mErrorLl).setBackgroundResource(R.color.white);
            }

            mNetLoadView.setRetryText("重新加载");
            mNetLoadView.setRetryType(0);
            // Sets up the same retry state as showNetLoadEmpty but changes only the message
            // instead of calling showError; showNetErrorSrc below does the same for the icon
            // alone.
            mNetLoadView.setErrorMsg(tips);
        }
    }

    protected void showNetErrorSrc(int iconId) {
        if (mNetLoadView != null) {
            mNetLoadView.setVisibility(View.VISIBLE);
            showNetLoadSetRetryBtnVisibility(View.VISIBLE);
            if (useEmptyViewDefaultBg()) {
                mNetLoadView.findViewById(R.id.mErrorLl).setBackgroundResource(R.color.white);
            }

            mNetLoadView.setRetryText("重新加载");
            mNetLoadView.setRetryType(0);
            mNetLoadView.setErrorSrc(iconId);
        }
    }

    //设置其他重试 1：跳转登录
    protected void showNetLoadRetryType(int type) {
        if (mNetLoadView != null) {
            // Type 1 sends onOhterRetryData to the login check; no other value is handled there.
            mNetLoadView.setRetryType(type);
        }
    }


    //设置子view的visibility，使用共有的子view显示出错的时候，重试按钮是否显示
    /*View.VISIBLE
      View.INVISIBLE
      View.GONE*/
    protected void showNetLoadSetRetryBtnVisibility(int vis) {
        if (mNetLoadView != null) {
            mNetLoadView.setRetryBtnVisibility(vis);
        }
    }

    //设置重试按钮自定义文案
    public void showNetLoadSetRetryText(String retryText) {
        if (mNetLoadView != null) {
            mNetLoadView.setRetryText(retryText);
        }
    }
}
