/*
 * Second step of phone login: shows the number the code was sent to, asks the presenter to send
 * the code as soon as the view is set up, and logs in once every cell of the code view is filled.
 * QQ or WEIXIN login also runs from here through UMShareAPI, with this activity as the auth
 * listener. The chosen platform is kept in loginType until onComplete hands it to the presenter.
 * Results arrive through the FastLoginView callbacks. Both success callbacks post
 * LoginSuccessEvent and then run finishLoginFlow, which closes the other login screens and the
 * one-key login page before this one.
 */
package com.jalrelor.people.minepage.logincenter.fastloginnew;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network.NetworkUtils;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.common.utils.SpUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.user.ProfileSyncManager;
import com.jalrelor.common.eventbugmsg.LoginSuccessEvent;
import cn.shuzilm.auth.DuAuthMain;
import com.jalrelor.people.minepage.logincenter.bindingphone.BindingActivity;
import com.jalrelor.people.minepage.logincenter.forgetpwdnew.ForgetPwdNewActivity;
import com.jalrelor.people.minepage.logincenter.loginnew.LoginNewActivity;
import com.jalrelor.people.minepage.logincenter.pwdlogin.PwdLoginActivity;
import com.jalrelor.people.minepage.logincenter.sms.SmsBroadcastReceiver;
import com.jalrelor.people.minepage.logincenter.sms.SmsCodeReader;
import com.evrirex.arouter.ArouterNavigator;
import com.github.gongw.VerifyCodeView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/minepage/FastLoginNewActivity")
public class FastLoginNewActivity extends BaseStateBarActivity<FastLoginPresenter> implements FastLoginContract.FastLoginView, com.umeng.socialize.UMAuthListener {

    /**
     * The request code checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_SMS_PERMISSION = 0;
    private static final String TAG = FastLoginNewActivity.class.getSimpleName();

    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    @BindView(R.id.login_wei_xin)
    ImageView loginWeiXin;
    @BindView(R.id.login_privacy_agreement)
    TextView loginPrivacyAgreement;
    @BindView(R.id.login_user_agreement)
    TextView loginUserAgreement;
    @BindView(R.id.thrid_agreement)
    TextView thridAgreement;
    @BindView(R.id.tv_verification_phone)
    TextView tvVerificationPhone;
    @BindView(R.id.count_down_verification_code)
    TextView countDownVerificationCode;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;
    @BindView(R.id.textTip)
    TextView textTip;
    @Autowired
    String phoneNumber;
    /**
     * Stays 0 until a platform button sets 1 for QQ or 2 for WEIXIN. It must be set before
     * authorization starts because onComplete reads it.
     */
    private int loginType = 0;

    /**
     * Both are set by their start or register helpers and cleared again by the matching stop or
     * unregister helper.
     */
    private SmsCodeReader smsTimer;
    SmsBroadcastReceiver smsReceiver;

    /**
     * The callback only logs each message and returns true to mark it handled. It is the handler
     * given to SmsCodeReader in startSmsTimer.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            LogUtils.logVerbose(TAG, " msg " + msg);
            return true;
        }
    });

    // Closes the other login screens still open, then this one
    private void finishLoginFlow() {
        // Each login screen is looked up in ActivityStackManager and finished only when it is
        // still on the stack, so missing screens are skipped.
        PwdLoginActivity pwdLoginActivity = (PwdLoginActivity) ActivityStackManager.getInstance().getActivity(PwdLoginActivity.class);
        if (pwdLoginActivity != null) ActivityStackManager.getInstance().finishActivityByClass(PwdLoginActivity.class);
        LoginNewActivity loginActivity = (LoginNewActivity) ActivityStackManager.getInstance().getActivity(LoginNewActivity.class);
        if (loginActivity != null) ActivityStackManager.getInstance().finishActivityByClass(LoginNewActivity.class);
        ForgetPwdNewActivity forgetPwdActivity = (ForgetPwdNewActivity) ActivityStackManager.getInstance().getActivity(ForgetPwdNewActivity.class);
        if (forgetPwdActivity != null) ActivityStackManager.getInstance().finishActivityByClass(ForgetPwdNewActivity.class);
        // The one-key login page is closed only after the other login screens have closed, and before this
        // one finishes.
        DuAuthMain.getInstance(this).quitLoginPage();
        closeSelf();
    }

    private void closeSelf() {
        // The isFinishing check lets several paths call closeSelf, for example validation followed
        // by finishLoginFlow, without calling finish twice.
        if (!isFinishing()) {
            finish();
        }
    }

    private void cancelRequest() {
        // Called after a successful login; it only asks ProfileSyncManager to sync.
        ProfileSyncManager.getInstance().sync();
    }

    @Override
    protected void initView() {
        // Injection must come before phoneNumber is read below; otherwise the field is still null
        // and the empty-number paths run.
        ARouter.getInstance().inject(this);
        // Narrow screens get a smaller top margin on the tip. For example, a 720-pixel-wide device
        // gets 20dp. The cast expects textTip's parent to be a LinearLayout.
        if (BaseApplication.screenWidth < 1080) {
            LinearLayout.LayoutParams detailsParams = (LinearLayout.LayoutParams) textTip.getLayoutParams();
            detailsParams.topMargin = DisplayUtils.dpToPx(mContext, 20.0F);
            textTip.setLayoutParams(detailsParams);
        }

        // With no number the label is blank, yet sendCode below still runs with that null or empty
        // value, and the presenter decides what to do.
        if (!TextUtils.isEmpty(phoneNumber)) {
            tvVerificationPhone.setText(getResources().getString(R.string.verification_send_code) + phoneNumber);
        } else {
            tvVerificationPhone.setText("");
        }
        // The presenter receives the countdown label and the code view so it can run the resend
        // countdown and work with the code cells itself.
        mPresenter.sendCode(phoneNumber, countDownVerificationCode, verifyCodeView);
        verifyCodeView.setOnAllFilledListener(new VerifyCodeView.OnAllFilledListener() {
            @Override
            public void onAllFilled(String text) {
                LogUtils.logVerbose(TAG, " text filled");
                // The checks run in a fixed order. A missing phone or a phone that is not 11
                // characters long closes the screen. An empty code or a code that is not 6
                // characters long only shows a toast. For example, an 11-digit phone with code
                // "12345" stays open with a toast, and only an 11-digit phone with a 6-character
                // code reaches login.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show("电话号码不能为空");
                    closeSelf();
                    return;
                }
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show("验证码不能为空");
                    return;
                } else {
                    if (phoneNumber.length() != 11) {
                        closeSelf();
                        ToastUtils.show("电话号码有误请核对");
                        return;
                    }
                    if (text.length() != 6) {
                        ToastUtils.show("验证码输入有误请核对");
                        return;
                    }
                    mPresenter.login(phoneNumber, text);
                }

            }
        });

        verifyCodeView.setOnTextChangedListener(new VerifyCodeView.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                LogUtils.logVerbose(TAG, " onTextChanged");
            }

        });
    }

    // Returns the last single digit in the text that has no digit beside it
    public String getDynamicPwd(String dynamicPwd) {
        // The lookarounds match only a digit with no digit on either side. The loop keeps
        // overwriting the result, so the last such digit wins. For "a1b 7 12", "1" and "7" match
        // and "7" is returned. For "123456" nothing matches and "" is returned.
        Pattern continuousNumberPattern = Pattern.compile("(?<![0-9])([0-9])(?![0-9])");

        Matcher m = continuousNumberPattern.matcher(dynamicPwd);
        String dynamicPwdTemp = "";
        while (m.find()) {
            dynamicPwdTemp = m.group();
            LogUtils.logDebug("TAG", "getDynamicPwd: found pwd");
        }
        return dynamicPwdTemp;
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_login_new;
    }


    @Override
    protected FastLoginPresenter createPresenter() {
        return new FastLoginPresenter();
    }

    @Override
    public void onError(String msg) {
        // The base class handles the message first; the loading indicator is then hidden here.
        super.onError(msg);
        dismissLoading();
    }

    @Override
    public void onVerifyFailed(String msg, String desc) {
        dismissLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void onLoginFailed(String msg) {
        dismissLoading();
        // An empty server message is replaced by a fixed fallback text.
        ToastUtils.show(TextUtils.isEmpty(msg) ? "登录失败，请稍后重试！" : msg);
    }

    @Override
    public void onLoginSuccess() {
        // Both success callbacks do the same work, differing only in whether loading is hidden
        // before or after the event. The event is always posted before finishLoginFlow closes the
        // screens.
        mPresenter.onLoginSucceeded();
        cancelRequest();
        dismissLoading();
        EventBus.getDefault().post(new LoginSuccessEvent());
        finishLoginFlow();
    }

    @Override
    public void onLoginComplete() {
        mPresenter.onLoginSucceeded();
        cancelRequest();
        EventBus.getDefault().post(new LoginSuccessEvent());
        dismissLoading();
        finishLoginFlow();
    }

    @Override
    public void onSendCodeFailed(String msg) {
        // A fixed text is shown when the failure carries no message.
        if (TextUtils.isEmpty(msg)) {
            msg = "验证码发送失败，请稍后重试！";
        }
        ToastUtils.show(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the result of the platform app's screen to finish the authorization
        // started by getPlatformInfo and to call onComplete, onError or onCancel.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        dismissLoading();
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // These two keys from the authorization map go to the presenter; a missing key is passed
        // on as null. The loading shown here is hidden again by the failure, binding or success
        // callbacks.
        String openId = data.get("openid");
        String accessToken = data.get("access_token");
        showLoading();
        mPresenter.loginWithThird(openId, accessToken, loginType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(FastLoginNewActivity.this);
    }

    @Override
    protected void onDestroy() {
        // The presenter and UMShareAPI are released before the base class tears down.
        mPresenter.release();
        UMShareAPI.get(FastLoginNewActivity.this).release();
        super.onDestroy();
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
        dismissLoading();
        ToastUtils.show(getResources().getString(R.string.login_third_auth_error));
    }

    @Override
    public void onNeedBinding(String openId, int loginType, String nickname, String msg) {
        dismissLoading();
        ToastUtils.show(msg);
        Intent intent = new Intent(this, BindingActivity.class);
        intent.putExtra("TYPE", loginType);
        intent.putExtra("OPENID", openId);
        intent.putExtra("NICKNAME", nickname);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled. Empty result arrays are logged, and a denied first
        // permission shows a toast saying the code can be typed by hand.
        switch (requestCode) {
            case REQUEST_SMS_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 0) {
                    LogUtils.logInfo("TAG", "获取权限");
                } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //权限被禁止
                    Toast.makeText(FastLoginNewActivity.this, "您阻止了app读取您的短信，您可以自己手动输入验证码", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // Loading starts when authorization begins and is hidden again by onCancel, onError or one
        // of the login callbacks.
        showLoading();
    }

    /**
     * The filter's priority of 1000 puts this receiver near the top of the order for the
     * SMS_RECEIVED broadcast. The listener it sets only logs receipt.
     */
    private void registerSmsReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(1000);
        smsReceiver = new SmsBroadcastReceiver();
        registerReceiver(smsReceiver, filter);
        smsReceiver.setSmsCodeListener(new SmsBroadcastReceiver.SmsCodeListener() {
            @Override
            public void onSmsCodeReceived(String smsCode) {
                LogUtils.logInfo("tag", "sms code received");
            }
        });

    }

    private void startSmsTimer() {
        //短信验证码的计时器
        smsTimer = new SmsCodeReader(FastLoginNewActivity.this, handler);
        smsTimer.start();
    }

    private void unregisterSmsReceiver() {
        // This must follow registerSmsReceiver, because Android throws when unregistering a
        // receiver that is not registered.
        unregisterReceiver(smsReceiver);
        smsReceiver = null;
    }

    private void stopSmsTimer() {
        // The null check turns a repeat call, or a call before startSmsTimer, into a no-op.
        if (smsTimer != null) {
            smsTimer.stop();
            smsTimer = null;
        }
    }

    @OnClick({R.id.login_qq, R.id.login_wei_xin, R.id.login_privacy_agreement, R.id.login_user_agreement, R.id.thrid_agreement, R.id.finish_icon, R.id.count_down_verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.count_down_verification_code:
                // Resending needs the number from the intent; without it the screen closes.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show("电话号码不能为空");
                    closeSelf();
                } else {
                    mPresenter.sendCode(phoneNumber, countDownVerificationCode, verifyCodeView);
                }
                break;
            case R.id.login_qq:
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }
                // loginType is set before authorization so onComplete passes it on.
                // isNeedAuthOnGetUserInfo(true) makes getPlatformInfo authorize every time, and a
                // missing app only shows a toast.
                loginType = 1;
                UMShareAPI umShareAPI = UMShareAPI.get(FastLoginNewActivity.this);
                if (umShareAPI.isInstall(FastLoginNewActivity.this, SHARE_MEDIA.QQ)) {
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(mContext).setShareConfig(config);
                    umShareAPI.getPlatformInfo(FastLoginNewActivity.this, SHARE_MEDIA.QQ, FastLoginNewActivity.this);

                } else {
                    ToastUtils.show(getResources().getString(R.string.please_install_qq));

                }
                break;
            case R.id.login_wei_xin:
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }
                loginType = 2;
                // Unlike the QQ path, this one also stores the type in SpUtils under
                // "THIRD_QQ_WEIXIN".
                SpUtils.putValue("THIRD_QQ_WEIXIN", loginType);
                UMShareAPI umShareAPI1 = UMShareAPI.get(FastLoginNewActivity.this);
                if (umShareAPI1.isInstall(FastLoginNewActivity.this, SHARE_MEDIA.WEIXIN)) {
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(FastLoginNewActivity.this).setShareConfig(config);
                    umShareAPI1.getPlatformInfo(FastLoginNewActivity.this, SHARE_MEDIA.WEIXIN, FastLoginNewActivity.this);
                } else {
                    ToastUtils.show(getResources().getString(R.string.please_install_weixin));
                }
                break;
            case R.id.login_privacy_agreement:
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }
                Bundle bundle1 = new Bundle();
                // DealActivity receives a typeId that selects which agreement to show. The three
                // agreement buttons pass "2", "1" and "4".
                bundle1.putString("typeId", "2");
                ArouterNavigator.navigate(getContext(), "/minepage/DealActivity", bundle1);
                break;
            case R.id.login_user_agreement:
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("typeId", "1");
                ArouterNavigator.navigate(getContext(), "/minepage/DealActivity", bundle);
                break;
            case R.id.thrid_agreement:
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }
                // The third-party sharing list is typeId "4", as on the phone login screen.
                Bundle bundle2 = new Bundle();
                bundle2.putString("typeId", "4");
                ArouterNavigator.navigate(getContext(), "/minepage/DealActivity", bundle2);
                break;
            case R.id.finish_icon:
                // Only this screen closes here; the other login screens stay open, unlike after a
                // successful login.
                closeSelf();
                break;
        }
    }
}
