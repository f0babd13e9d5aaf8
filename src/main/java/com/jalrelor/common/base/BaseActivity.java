/*
 * Provides a shared base for the app's screens. It fixes the font scale at 0.8 whatever the system
 * setting is. It builds the content view either straight from getLayoutId() or inside a shared
 * frame with a status-bar strip, binds views with ButterKnife, and can register with EventBus.
 * Subclasses steer it through overridable flags such as isStatusBar, isVisibleRootBg and regEvent,
 * and through callbacks such as viewDataBinding and onRetryData. Permission requests go out under
 * code 100 or 101, and onRequestPermissionsResult turns denials into dialogs that lead to the
 * settings screen. Disposables gathered by addDisposable are disposed in onDestroy or when a
 * MarkerEvent arrives.
 */
package com.jalrelor.common.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrelor.common.base.ui.utils.DialogFactory;
import com.jalrelor.common.base.ui.utils.ToastManager;
import com.jalrelor.common.base.ui.utils.StatusBarUtils;
import com.jalrelor.common.base.ui.view.LoadingDialog;
import com.jalrelor.common.eventbugmsg.MarkerEvent;
import com.jalrelor.common.utils.EventBusUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.common.utils.PermissionJumper;
import com.jalrelor.common.utils.DeviceInfo;

import app.norvalix.EnvSwitcher;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.evrirex.custom.NetLoadView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set only in setActionBarSettings, so it stays null when isStatusBar() returns false.
     */
    protected FrameLayout rootLayout;

    /**
     * Keeps the Bundle passed to onCreate so subclasses can read it later.
     */
    protected Bundle mSavedInstanceState;
    /**
     * Like rootLayout, found only on the framed layout path.
     */
    protected ImageView imgBgRoot;
    /**
     * Found by id after setContentView in onCreate, and null when the layout has no such view; for
     * that reason every showNet helper checks it before use.
     */
    protected NetLoadView mNetLoadView;
    protected LoadingDialog loadingDialog;
    private LinearLayout mStateBar;
    private ViewStub emptyView;
    /**
     * Set to null by clearDisposable and created again on demand by addDisposable.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Shared by requestSinglePermissions and getListPermissions; each clears it before filling it.
     */
    private List<String> mPermissionList;

    /**
     * The location permissions that getListPermissions checks and requests.
     */
    private String[] permissionss = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Hint shown in the code-100 denial dialog; when it is null, the need_permision string is used
     * instead.
     */
    protected String permisionAction;
    public Context mContext;

    /**
     * 是否为单个权限请求
     */
    private boolean mIsSingleRequestPermissions = false;

    /**
     * Built at the first denial seen in a code-101 result and then kept, so later denials in that
     * loop do not build a new one.
     */
    private Dialog mListPermisonDialog;

    /**
     * 警告窗口
     */
    private Dialog mDialog;

    //设置屏幕字体大小不随系统设置更改
    private void adjustFontScale(Configuration configuration) {
        // Forces a scale of 0.8 and sets scaledDensity to 0.8 × density. For example, a density of
        // 3.0 gives 2.4, so sp text is drawn at 80% of its dp size.
        configuration.fontScale = (float) 0.8;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Metrics are refreshed from the default display before scaledDensity is derived from
        // them.
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    @Override
    public Resources getResources() {
        // Every call rebuilds a default Configuration whose only change is fontScale 0.8 and
        // applies it, so callers always see the fixed scale.
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = new Configuration();
            config.setToDefaults();
            config.fontScale = (float) 0.8;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // A non-default font scale is reset to the fixed scale through getResources() before the
        // superclass handles the change.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. Besides the resources returned here, it also updates the base
        // context's resources and scaledDensity.
        adjustFontScale(getResources().getConfiguration());
        mSavedInstanceState = savedInstanceState;
        mContext = this;
        StatusBarUtils.setupStatusBar(this);
        // When true, activity_base becomes the content and setActionBarSettings inflates the
        // subclass layout into fl_content. Otherwise the subclass layout is the whole content.
        // Either path binds ButterKnife and calls viewDataBinding once.
        if (isStatusBar()){
            StatusBarUtils.applyStatusBarStyle(this);
            setContentView(R.layout.activity_base);
            setActionBarSettings();
        }else {
            StatusBarUtils.applyStatusBarStyle(this);
            View viewRoot = getLayoutInflater().inflate(getLayoutId(), null);
            // The Unbinder is kept so onDestroy can release the bindings.
            unbinder = ButterKnife.bind(this, viewRoot);
            setContentView(viewRoot);
            viewDataBinding(viewRoot);
        }
        // 注册eventBus
        if (regEvent()) {
            EventBusUtils.register(this);
        }
        loadingDialog = new LoadingDialog(this, R.style.loading_them);
        // Looked up after setContentView, so the view is found on either layout path.
        mNetLoadView = findViewById(R.id.mNetLoadView);
        if (mNetLoadView != null) {
            // Retry taps are forwarded to the overridable onRetryData and onOhterRetryData.
            mNetLoadView.setRetryListener(this::onRetryData);
            mNetLoadView.setOtherRetryListener(this::onOhterRetryData);
        }
        EnvSwitcher.showEnvOverlay(this);
    }
    /**
     * Returns true for an empty permission, for a permission already granted, or below Android M.
     * Otherwise it requests the permission under code 101, marks the request as single so the
     * result handler can show a hint, and returns false while the answer is pending.
     */
    public boolean requestSinglePermissions(String permission) {
        if (TextUtils.isEmpty(permission)) return true;
        // 如果是6.0以下，直接return true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mPermissionList == null) {
                mPermissionList = new ArrayList<>();
            } else {
                mPermissionList.clear();
            }
            // 首先判断权限是否已经申请过了
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 未授权
                mPermissionList.add(permission);
            } else {
                //已授权
                return true;
            }
            mIsSingleRequestPermissions = true;
            // 请求权限方法
            String[] permissions = mPermissionList.toArray(new String[1]);//将List转为数组
            requestPermissions(permissions, 101);
            return false;
        }
        return true;
    }

    /**
     * @param permission      你要获取的权限，如Manifest.permission.ACCESS_FINE_LOCATION
     * @param permisionAction 你的提示内容，如“我们需要用到定位权限，为您开启定位服务”
     */
    protected boolean getSinglePermission(String permission, String permisionAction) {
        // The hint is stored before requesting so the code-100 denial dialog can show it. Returns
        // false only when a request is pending.
        this.permisionAction = permisionAction;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(BaseActivity.this,
                        new String[]{permission},
                        100);
                return false;
            } else {
                return true;
            }
        } else {
            //版本号低于 23
            return true;
        }
    }


    /**
     * Hook called with the inflated subclass root after ButterKnife binding, on both layout paths.
     */
    public void viewDataBinding(View viewRoot) {

    }

    protected abstract void initView();

    /**
     * 获取当前布局文件
     *
     * @return 布局文件id
     */
    protected abstract int getLayoutId();

    /**
     * Return false to keep the system's default exit transition in finish().
     */
    protected boolean useFinishAnim() {
        return true;
    }

    @Override
    public void finish() {
        // Cancels any toast shown through ToastManager before the activity closes.
        ToastManager.getInstance().cancel();
        super.finish();
        if (useFinishAnim()) {
            // Called after super.finish() so this close animation replaces the default transition.
            overridePendingTransition(R.anim.anim_act_close_in,
                    R.anim.anim_act_close_out);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Every startActivity and startActivityForResult call on this activity uses the same slide
        // animation.
        overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_slide_out);
        // 设置activity跳转动画
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_slide_out);
    }

    /**
     * Adds to the container, creating a new one after clearDisposable has set it to null.
     */
    protected void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Disposes of and drops the container. A disposed CompositeDisposable disposes anything added
     * to it at once, so addDisposable starts a fresh container afterwards.
     */
    protected void clearDisposable() {
        if (compositeDisposable != null) {
            if (!compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
            }
            compositeDisposable.clear();
            compositeDisposable = null;
        }
    }

    protected boolean isActionBar() {
        return false;
    }

    /**
     * True selects the framed activity_base layout with the status-bar strip.
     */
    protected boolean isStatusBar() {
        return false;
    }



    protected boolean isVisibleStateBar() {
        return true;
    }


    protected boolean isVisibleRootBg() {
        return false;
    }

    /**
     * Expects activity_base to be the content already, because it looks up basic_state_bar,
     * img_bg_root, rootLayout and fl_content.
     */
    protected void setActionBarSettings() {
        int statusFixHeight = StatusBarUtils.getStatusBarHeight();
        mStateBar = findViewById(R.id.basic_state_bar);
        imgBgRoot = findViewById(R.id.img_bg_root);
        rootLayout = findViewById(R.id.rootLayout);
        // On phones the strip is sized to the status bar height; on tablets it keeps the height
        // from its layout.
        if (!DeviceInfo.isTablet()) {
            LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusFixHeight);
            mStateBar.setLayoutParams(statusBarParams);
        }
        if (!isVisibleStateBar()){
            mStateBar.setVisibility(View.GONE);
        }
        // Without a root background, the strip is white on M and above, or state_bar_color below
        // M. With one, the background image is shown, the root gets login_bg_color, the status bar
        // becomes immersive, and the strip becomes transparent.
        if (!isVisibleRootBg()){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mStateBar.setBackgroundColor(BaseApplication.getApplication().getResources().getColor(R.color.white));
            }else {
                mStateBar.setBackgroundColor(BaseApplication.getApplication().getResources().getColor(R.color.state_bar_color));
            }
        }else {
            imgBgRoot.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundColor(BaseApplication.getApplication().getResources().getColor(R.color.login_bg_color));
            StatusBarUtils.setImmersiveStatusBar(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mStateBar.setBackgroundColor(BaseApplication.getApplication().getResources().getColor(R.color.transparent));
            }else {
                mStateBar.setBackgroundColor(BaseApplication.getApplication().getResources().getColor(R.color.transparent));
            }

        }


        FrameLayout fl_Content = findViewById(R.id.fl_content);
        // Inflated with a null parent, so the root's layout_ attributes are ignored and addView
        // supplies the frame's default parameters.
        View viewRoot = getLayoutInflater().inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, viewRoot);

        viewDataBinding(viewRoot);

        fl_Content.addView(viewRoot);
    }

    protected void setRetryBtnVisibility(int visibility) {
        if (mNetLoadView != null)
            mNetLoadView.setRetryBtnVisibility(visibility);
    }

    /**
     * 显示数据加载错误视图viewstub型
     */
    @Deprecated
    public void showEmptyOrErrorView(String errorMsg, int drawable) {
        // The ViewStub is cached. Making it visible inflates it on the first call, which puts
        // iv_empty, tv_empty and btn_empty into the hierarchy before they are looked up.
        if (emptyView == null) {
            emptyView = findViewById(R.id.vs_empty);
        }
        emptyView.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_empty).setBackgroundResource(drawable);
        ((TextView) findViewById(R.id.tv_empty)).setText(errorMsg);

        findViewById(R.id.btn_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEmptyBtnClick();
            }
        });
    }

    /**
     * 空数据
     */
    @Deprecated
    protected void showEmptyView() {
        // Shows no_data_text with the empty_seven image; the error variants use basic_no_net for
        // both the text and the image.
        showEmptyView(getString(R.string.no_data_text));
    }

    /**
     * 加载数据出错
     */
    @Deprecated
    protected void showErrorView() {
        showErrorView(getString(R.string.basic_no_net_text));
    }

    @Deprecated
    protected void showEmptyView(String filterString) {
        showEmptyOrErrorView(filterString, R.mipmap.empty_seven);
    }

    @Deprecated
    protected void showErrorView(String filterString) {
        showEmptyOrErrorView(filterString, R.mipmap.basic_no_net);
    }

    /**
     * 获取需要动去的权限是那些，这里可以自己进行更改获得那些权限
     */
    protected void getListPermissions() {
        // Requests only the location permissions not yet granted, under code 101, and nothing when
        // all of them are granted or below Android M.
        if (mPermissionList == null) {
            mPermissionList = new ArrayList<>();
        } else {
            mPermissionList.clear();
        }
        LogUtils.logInfo(" Build.VERSION.SDK_INT " + Build.VERSION.SDK_INT);
        // 如果是6.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissionss.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissionss[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // 未授权
                    mPermissionList.add(permissionss[i]);
                }
            }
            // 如果没有授权
            if (!mPermissionList.isEmpty()) {
                String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
                ActivityCompat.requestPermissions(BaseActivity.this, permissions, 101);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 100 comes from getSinglePermission, and only the first result is checked; -1 equals
        // PERMISSION_DENIED. The dialog is built once and reused. Either button finishes the
        // activity, and the confirm button first opens the permission settings.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == -1) {
                // 如果没有授权，显示提示框，请求去进行授权
                if (mDialog == null) {
                    // The hint text is read when the dialog is first built.
                    mDialog = DialogFactory.createDoubleLiftSelectDialog(mContext, mContext.getString(R.string.permission_setting),
                            (permisionAction == null ? mContext.getString(R.string.need_permision) : permisionAction),
                            mContext.getString(R.string.permision_go_setting), mContext.getString(R.string.cancel),
                            true, new DialogFactory.IndexClickListener() {
                                @Override
                                public void onSelected(int index, int which) {
                                    if (which == 1) {// ok
                                        PermissionJumper.getInstance().jumpToPermissionSettings();
                                        BaseActivity.this.finish();
                                    } else if (which == 2) { // cancel
                                        BaseActivity.this.finish();
                                    }
                                }
                            });
                }
                mDialog.show();
            }
        } else if (requestCode == 101) {
            // Code 101 stops at the first denial while no list dialog exists: it builds one and
            // either shows it and returns when a rationale applies, or breaks. For example, if
            // COARSE and FINE are both denied and a rationale applies for COARSE, the location
            // hint is shown and the single-request check is skipped.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    String errorStr = getPermissionHintContent(permissions[i]);
                    if (mListPermisonDialog == null){
                        mListPermisonDialog = createPermissionHintDialog(errorStr);
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[i])) {
                            mIsSingleRequestPermissions = false;
                            mListPermisonDialog.show();
                            return;
                        }
                        break;
                    }
                }
            }
            //单个权限请求被拒绝时弹出提示框
            if (mIsSingleRequestPermissions
                    && grantResults.length == 1){
                // The flag is cleared before the check so a later list request is not treated as
                // single. For example, a denied single CAMERA request with no rationale reaches
                // this point and shows the camera hint.
                mIsSingleRequestPermissions = false;
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    String errorStr = getPermissionHintContent(permissions[0]);
                    Dialog singleDialog = createPermissionHintDialog(errorStr);
                    singleDialog.show();
                    return;
                }
            }
        }
    }

    /**
     * Only COARSE location, CALL_PHONE, CAMERA and WRITE_EXTERNAL_STORAGE have their own text; any
     * other permission, including FINE location, gets need_permision.
     */
    private String getPermissionHintContent(String permision) {
        String errorStr;
        switch (permision) {
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                errorStr = "需要定位权限才能进行其他操作";
                break;
            case Manifest.permission.CALL_PHONE:
                errorStr = "需要拨打电话权限才能进行其他操作";
                break;
            case Manifest.permission.CAMERA:
                errorStr = "需要相机拍照权限才能进行其他操作";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                errorStr = "需要读取内存卡权限才能进行其他操作";
                break;
            default:
                errorStr = getString(R.string.need_permision);
                break;
        }
        return errorStr;
    }

    /**
     * Only the confirm button (which == 1) acts, opening the permission settings. Unlike the
     * code-100 dialog, it leaves the activity open.
     */
    private Dialog createPermissionHintDialog(String errorStr) {
        return DialogFactory.createDoubleLiftSelectDialog(mContext, mContext.getString(R.string.permission_setting), errorStr,
                mContext.getString(R.string.permision_go_setting), mContext.getString(R.string.cancel), false,
                new DialogFactory.IndexClickListener() {
                    @Override
                    public void onSelected(int index, int which) {
                        if (which == 1) {// ok
                            LogUtils.logInfo(" ConstantUtils.ONE ");
                            PermissionJumper.getInstance().jumpToPermissionSettings();
                        }
                    }
                });
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onDestroy() {
        // Disposables and toasts are cleared before super.onDestroy. Unbinding and EventBus
        // unregistration follow it, and they need regEvent() to return the same value it returned
        // in onCreate.
        clearDisposable();

        ToastManager.getInstance().cancel();
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (regEvent()) {
            EventBusUtils.unregister(this);
        }
    }

    /**
     * Return true to be registered with EventBus in onCreate, which enables onEvent.
     */
    protected boolean regEvent() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Assigned on either layout path of onCreate, and checked for null before unbinding.
     */
    private Unbinder unbinder;

    /**
     * Step 1 calls AppCompatActivity.onCreate directly, which skips this class's onCreate setup;
     * object must be a Bundle or null. Other steps do nothing.
     */
    protected void acrossLife(int step, Object object) {
        if (step == 1) {
            super.onCreate((Bundle) object);
        }
    }

    /**
     * 数据加错误，重新进行加载
     */
    protected void onRetryData() {
    }

    /**
     * 数据加错误，重新进行加载
     */
    protected void onOhterRetryData(int retryType) {
    }
    /**
     * This and the following showNet helpers do nothing when the layout has no NetLoadView.
     */
    protected void showNetErrorMsg(CharSequence msg) {
        if (null != mNetLoadView) {
            mNetLoadView.setErrorMsg(msg);
        }
    }


    /**
     * 设置网络加载错误的状态图
     */
    protected void showNetErrorSrc(int res) {
        if (null != mNetLoadView) {
            mNetLoadView.setErrorSrc(res);
        }
    }

    protected void showNetLoadRetryType(int res) {
        if (null != mNetLoadView) {
            mNetLoadView.setRetryType(res);
        }
    }

    /**
     * 设置重试按钮文字
     */
    public void showNetLoadSetRetryText(String retryText) {
        if (null != mNetLoadView) {
            mNetLoadView.setRetryText(retryText);
        }
    }

    protected void showNetSetRetryBtnVisibility(int visibility) {
        if (null != mNetLoadView) {
            mNetLoadView.setRetryBtnVisibility(visibility);
        }
    }

    protected void showNetLoadEmpty(String content, int resource) {
        if (null != mNetLoadView) {
            mNetLoadView.showError(content, resource);
        }
    }

    protected void showNetLoadEmpty(CharSequence content, int resource) {
        if (null != mNetLoadView) {
            mNetLoadView.showError(content, resource);
        }
    }
    /**
     * isRetry shows or hides the retry button after the error is displayed.
     */
    protected void showNetLoadEmpty(CharSequence content, int resource, boolean isRetry) {
        if (null != mNetLoadView) {
            mNetLoadView.showError(content, resource);
            setRetryBtnVisibility(isRetry ? View.VISIBLE : View.GONE);
        }
    }

    protected void showNetLoadEmpty(String content, int resource, boolean isRetry) {
        if (null != mNetLoadView) {
            mNetLoadView.showError(content, resource);
            setRetryBtnVisibility(isRetry ? View.VISIBLE : View.GONE);
        }
    }

    public void showNetLoading() {
        if (null != mNetLoadView) {
            mNetLoadView.showLoading();
        }
    }

    /**
     * Hides the load view once data has arrived.
     */
    public void showNetLoadSuccess() {
        if (null != mNetLoadView) {
            mNetLoadView.hideView();
        }
    }

    public void setNetLoadingBackgroundColor(int color) {
        if (null != mNetLoadView) {
            mNetLoadView.setBackgroundColor(color);
        }
    }

    protected void onEmptyBtnClick() {
    }

    /**
     * Delivered on the main thread only while registered. It disposes every pending request, and a
     * later addDisposable call starts a new container.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MarkerEvent event) {
        clearDisposable();
    }

}
