/*
 * Runs a QQ or WeChat login through the Umeng share SDK and hands the returned openid and access
 * token to the presenter. initView injects loginType from the intent, records the platform and
 * starts getPlatformInfo with this activity as the UMAuthListener. The SDK then calls onStart,
 * followed by onComplete, onError or onCancel. onComplete passes the credentials to
 * mPresenter.thirdLogin, whose outcome comes back through onLoginSuccess, onNeedBinding or
 * onLoginFailed. Each of these ending paths closes this screen, and on success or Back the other
 * login screens on the activity stack are finished as well.
 */
package com.jalrelor.people.minepage.logincenter.thirdlogin;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.common.utils.SpUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.user.ProfileSyncManager;
import com.jalrelor.common.eventbugmsg.LoginSuccessEvent;
import cn.shuzilm.auth.DuAuthMain;
import com.jalrelor.people.minepage.logincenter.bindingphone.BindingActivity;
import com.jalrelor.people.minepage.logincenter.fastloginnew.FastLoginNewActivity;
import com.jalrelor.people.minepage.logincenter.forgetpwdnew.ForgetPwdNewActivity;
import com.jalrelor.people.minepage.logincenter.loginnew.LoginNewActivity;
import com.jalrelor.people.minepage.logincenter.pwdlogin.PwdLoginActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

@Route(path = "/minepage/ThirdLoginActivity")
public class ThirdLoginActivity extends BaseMvpActivity<ThirdLoginPresenter> implements ThirdLoginContract.ThirdLoginView, UMAuthListener {
    private final static String TAG = ThirdLoginActivity.class.getSimpleName();

    /**
     * Sent to mPresenter.thirdLogin and saved under "THIRD_QQ_WEIXIN". It always equals loginType
     * once initData has picked a platform.
     */
    private int loginPlatform = 1;//1:QQ , 2:微信
    /**
     * Set true in onPause and false on creation, in initView, in the SDK's onStart and onComplete,
     * and in onActivityResult.
     */
    private boolean authPending;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_login;
    }

    @Override
    protected ThirdLoginPresenter createPresenter() {
        // Also stores the presenter in mPresenter, which the callbacks below use.
        mPresenter = new ThirdLoginPresenter();
        return mPresenter;
    }

    //登录方式1:QQ 2:微信
    @Autowired
    int loginType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        authPending= false;
    }

    @Override
    protected void initView() {
        authPending = false;
        // Injection must come before the branch below: until it runs loginType is still 0, which
        // falls to the else branch and closes the activity.
        ARouter.getInstance().inject(this);
        LogUtils.logDebug(TAG, " loginType " + loginType);
        // Example: loginType 1 sets loginPlatform to 1, saves 1 under THIRD_QQ_WEIXIN, and asks
        // the SDK for the user's QQ info if QQ is installed; without QQ only a toast is shown and
        // the activity stays open.
        if (loginType == 1) {//1:QQ
            loginPlatform = 1;
            SpUtils.putValue("THIRD_QQ_WEIXIN", loginPlatform);
            UMShareAPI shareAPI = UMShareAPI.get(this);
            boolean isInstalled = shareAPI.isInstall(this, SHARE_MEDIA.QQ);
            if (isInstalled) {
                UMShareConfig config = new UMShareConfig();
                // Asks the SDK to run an authorization step whenever user info is requested,
                // rather than reusing an earlier one.
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);
                // Passes this as the listener, so results come back through onStart, onComplete,
                // onError and onCancel below.
                shareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, this);
            } else {
                ToastUtils.show("请先安装QQ");
            }
        } else if (loginType == 2) {//2:微信
            loginPlatform = 2;
            SpUtils.putValue("THIRD_QQ_WEIXIN", loginPlatform);
            UMShareAPI shareAPI = UMShareAPI.get(this);
            boolean isInstalled = shareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);
            if (isInstalled) {
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);
                shareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, this);
            } else {
                ToastUtils.show("请先安装微信");
            }
        } else {
            // Any other loginType, including the 0 left when the extra is missing, ends the
            // activity without contacting a platform.
            closeSelf();
        }
    }

    @Override
    public void onNeedBinding(String openId, int type, String nickName,String headImg) {
        dismissLoading();
        LogUtils.logDebug(TAG, " onNeedBinding headImg " + headImg);
        Intent bindIntent = new Intent(mContext, BindingActivity.class);
        bindIntent.putExtra("TYPE", type);
        bindIntent.putExtra("OPENID", openId);
        bindIntent.putExtra("NICKNAME", nickName);
        startActivity(bindIntent);
        closeSelf();
    }

    @Override
    public void onLoginFailed(String msg) {
        dismissLoading();
        // A null or empty message falls back to the generic failure text.
        ToastUtils.show(TextUtils.isEmpty(msg) ? "登录失败，请稍后重试！" : msg);
        closeSelf();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch-down on this screen finishes it; the event is still passed on to normal
        // dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            finish();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onLoginSuccess() {
        mPresenter.afterLoginSuccess();
        DuAuthMain.getInstance(this).quitLoginPage();
        dismissLoading();
        // Posted after the one-key login page is closed, so subscribers run after it.
        EventBus.getDefault().post(new LoginSuccessEvent());
        // Runs a profile sync, then finishes every open login page and this one.
        clearUserSession();
        finishLoginPages();
    }

    private void clearUserSession() {
        ProfileSyncManager.getInstance().sync();
    }

    //关闭登录类页面
    private void finishLoginPages() {
        // Each block checks the stack first and finishes by class only when an instance of that
        // class is present.
        LoginNewActivity loginNewActivity = (LoginNewActivity) ActivityStackManager.getInstance().getActivity(LoginNewActivity.class);
        if (loginNewActivity != null) {
            ActivityStackManager.getInstance().finishActivityByClass(LoginNewActivity.class);
        }
        FastLoginNewActivity fastLoginActivity = (FastLoginNewActivity) ActivityStackManager.getInstance().getActivity(FastLoginNewActivity.class);
        if (fastLoginActivity != null) {
            ActivityStackManager.getInstance().finishActivityByClass(FastLoginNewActivity.class);
        }
        PwdLoginActivity pwdLoginActivity = (PwdLoginActivity) ActivityStackManager.getInstance().getActivity(PwdLoginActivity.class);
        if (pwdLoginActivity != null) {
            ActivityStackManager.getInstance().finishActivityByClass(PwdLoginActivity.class);
        }
        ForgetPwdNewActivity forgetPwdActivity = (ForgetPwdNewActivity) ActivityStackManager.getInstance().getActivity(ForgetPwdNewActivity.class);
        if (forgetPwdActivity != null) {
            ActivityStackManager.getInstance().finishActivityByClass(ForgetPwdNewActivity.class);
        }
        // This activity is closed last, after the other login screens.
        closeSelf();
    }

    private void closeSelf() {
        // Guards against a second finish, since several callbacks and finishLoginPages all end
        // here.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logDebug(TAG, " onActivityResult ");
        authPending = false;
        // The SDK needs this forwarded result to finish the platform's authorization and call back
        // this listener.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.logDebug(TAG, " onAttachedToWindow ");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        dismissLoading();
        LogUtils.logError(TAG, " share onCancel ");
        closeSelf();
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
        LogUtils.logDebug(TAG, " share onComplete ");
        authPending = false;
        // A missing key yields null, which is passed to the presenter as is.
        String openId = map.get("openid");
        String accessToken = map.get("access_token");

        showLoading();
        // loginPlatform, not the SHARE_MEDIA argument, tells the presenter which platform the
        // credentials belong to.
        mPresenter.thirdLogin(openId, accessToken, loginPlatform);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK's hold on this activity, then detaches the presenter from the view
        // before dropping it.
        UMShareAPI.get(this).release();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
        // The toast shows a fixed string resource; the throwable's message goes only to the log.
        LogUtils.logError(TAG, " share onError throwable " + throwable.getMessage());
        dismissLoading();
        ToastUtils.show(getResources().getString(R.string.login_third_auth_error));
        closeSelf();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes all open login screens and this one, and the key is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishLoginPages();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras; initView does
        // not run again here, so loginType keeps its old value.
        setIntent(intent);
        LogUtils.logDebug(TAG, " onNewIntent ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        authPending = true;
        LogUtils.logDebug(TAG, " onPause ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logDebug(TAG, " onResume ");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.logDebug(TAG, " onStart ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.logError(TAG, " onStop ");
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // Shows the loading indicator as soon as authorization starts; onCancel and onError
        // dismiss it, while onComplete keeps it shown for thirdLogin.
        authPending= false;
        showLoading();
        LogUtils.logDebug(TAG, " share onStart ");
    }

}
