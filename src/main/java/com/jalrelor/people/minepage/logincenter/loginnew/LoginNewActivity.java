/*
 * Shows the phone-number login screen and routes from it to SMS, password, password-reset,
 * agreement or third-party sign-in. Typing enables the login button only at exactly 11 characters.
 * The QQ and WeChat icons start a UMShareAPI authorization, and its callbacks, received here as
 * the UMAuthListener, pass the openid and access token to the presenter. Results are reported
 * through the view callbacks onLoginSuccess, onLoginFailed, onThirdLoginNeedBind and onError. A
 * success, the close icon and the back key all finish the other login screens and then this one.
 * thirdPartyType carries the chosen platform from the click that starts authorization to the
 * callback that completes it.
 */
package com.jalrelor.people.minepage.logincenter.loginnew;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.jalrelor.people.minepage.logincenter.fastloginnew.FastLoginNewActivity;
import com.jalrelor.people.minepage.logincenter.forgetpwdnew.ForgetPwdNewActivity;
import com.jalrelor.people.minepage.logincenter.pwdlogin.PwdLoginActivity;
import com.evrirex.arouter.ArouterNavigator;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 新的登陆界面
 */
@Route(path = "/minepage/LoginNewActivity")
public class LoginNewActivity extends BaseStateBarActivity<LoginPresenter> implements LoginNewContract.LoginView, UMAuthListener {

    /**
     * Tag passed to LogUtils for every log line from this screen.
     */
    private static final String logTag = LoginNewActivity.class.getSimpleName();

    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    @BindView(R.id.login_wei_xin)
    ImageView loginWeiXin;
    @BindView(R.id.login_user_agreement)
    TextView loginUserAgreement;
    @BindView(R.id.login_privacy_agreement)
    TextView loginPrivacyAgreement;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.thrid_agreement)
    TextView thridAgreement;
    @BindView(R.id.clear_edit)
    ImageView clearEdit;
    @BindView(R.id.textTip)
    TextView textTip;

    /**
     * 0 until a platform icon is tapped, then 1 for QQ or 2 for WeChat; onComplete sends whichever
     * value is current to thirdLogin, so it must be set before getPlatformInfo starts.
     */
    private int thirdPartyType = 0;

    //打开过第三方协议页面后置为true
    private boolean agreementChecked;

    /**
     * Filled by ARouter.inject in initView from the phoneNumber extra; null when the extra is
     * absent.
     */
    @Autowired
    String phoneNumber;
    /**
     * Filled from the loginType extra by ARouter.inject; keeps its previous value when the extra
     * is absent.
     */
    @Autowired
    int loginType;


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.logDebug(logTag, " onActivityResult " + requestCode + " resultCode " + resultCode + " data " + data);
        // Forwards the result so UMShareAPI can finish a QQ or WeChat authorization and deliver
        // onComplete, onError or onCancel to this listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView() {

        // Must run before phoneNumber is read below, or the prefill would always see null.
        ARouter.getInstance().inject(this);

        // On screens narrower than 1080 pixels the tip gets a 20dp top margin; the cast assumes
        // textTip sits in a LinearLayout.
        if (BaseApplication.screenWidth < 1080) {

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textTip.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dpToPx(mContext, 20.0F);
            textTip.setLayoutParams(layoutParams);
        }

        LogUtils.logInfo(logTag, " phoneNumber " + phoneNumber);

        // The text watcher is attached only after this block, so this setText does not reach it
        // and the clear icon and button are set by hand. For example, a 10-digit number shows the
        // clear icon but does not enable the button, while an 11-digit one also enables it.
        if (!TextUtils.isEmpty(phoneNumber)) {
            etPhoneNumber.setText(phoneNumber);
            clearEdit.setVisibility(View.VISIBLE);
            if (phoneNumber.length() == 11) {
                loginButton.setEnabled(true);
            }
        }

        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    clearEdit.setVisibility(View.GONE);
                } else {
                    clearEdit.setVisibility(View.VISIBLE);
                }

                // Only an exact length of 11 enables login: 10 or 12 characters both disable it,
                // and the characters themselves are not checked here.
                if (s.length() == 11) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        dismissLoading();
        ToastUtils.show(msg);
    }


    @Override
    public void onLoginFailed(String msg) {
        dismissLoading();
        // Falls back to a fixed Chinese failure message when msg is null or empty.
        ToastUtils.show(TextUtils.isEmpty(msg) ? "登录失败，请稍后重试！" : msg);
    }


    @Override
    public void onLoginSuccess() {
        // Order on success: presenter post-login step, hide the spinner, sync the profile, post
        // LoginSuccessEvent on the default EventBus, then close every login screen, so subscribers
        // are notified before this activity finishes.
        mPresenter.afterLogin();
        dismissLoading();
        clearLoginData();
        EventBus.getDefault().post(new LoginSuccessEvent());
        closeLoginPages();
    }

    /**
     * Finishes whichever of the other login screens are still in ActivityStack, resets
     * the one-key login page, then finishes this one. The close icon and the back key both route here.
     */
    private void closeLoginPages() {
        PwdLoginActivity pwdLoginActivity = (PwdLoginActivity) ActivityStackManager.getInstance().getActivity(PwdLoginActivity.class);
        if (pwdLoginActivity != null) {
            ActivityStackManager.getInstance().finishActivityByClass(PwdLoginActivity.class);
        }
        FastLoginNewActivity fastLoginNewActivity = (FastLoginNewActivity) ActivityStackManager.getInstance().getActivity(FastLoginNewActivity.class);
        if (fastLoginNewActivity != null) {
            ActivityStackManager.getInstance().finishActivityByClass(FastLoginNewActivity.class);
        }

        ForgetPwdNewActivity forgetPwdNewActivity = (ForgetPwdNewActivity) ActivityStackManager.getInstance().getActivity(ForgetPwdNewActivity.class);
        if (forgetPwdNewActivity != null) {
            ActivityStackManager.getInstance().finishActivityByClass(ForgetPwdNewActivity.class);
        }

        // Runs whether or not the other screens were found, so the one-key page is reset on every
        // close path.
        DuAuthMain.getInstance(this).quitLoginPage();

        finishActivity();
    }

    private void finishActivity() {
        // Skips finish when the activity is already finishing, so a second call on the way out
        // requests nothing more.
        if (!this.isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through LoginNewActivity_ViewBinding
        // after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI resources held for this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }

    private void clearLoginData() {
        // Its one step is a ProfileSyncManager sync; no field of this screen is reset.
        ProfileSyncManager.getInstance().sync();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes every login screen, and the key still goes to the base handler
                // afterwards because the switch does not consume it.
                closeLoginPages();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.clear_edit, R.id.finish_icon, R.id.login_qq, R.id.login_wei_xin, R.id.login_user_agreement,
            R.id.login_privacy_agreement, R.id.login_button, R.id.tv_login, R.id.tv_forget_password,
            R.id.thrid_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_edit:
                // Clearing fires the watcher: afterTextChanged sees length 0, hides this icon and
                // disables the login button.
                etPhoneNumber.setText("");
                break;
            case R.id.finish_icon:
                closeLoginPages();
                break;
            case R.id.login_qq:

                // Each network-dependent action returns early with a toast when offline, leaving
                // thirdPartyType and the page unchanged.
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }

                thirdPartyType = 1;
                UMShareAPI umShareAPI = UMShareAPI.get(this);
                // If the QQ app is absent, only a toast is shown; thirdPartyType stays 1.
                if (umShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
                    UMShareConfig config = new UMShareConfig();
                    // Asks UMShareAPI to authorize before fetching user info, and installs the
                    // config on the shared instance before getPlatformInfo is called.
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(mContext).setShareConfig(config);

                    // The result arrives later through onStart, then one of onComplete, onError or
                    // onCancel on this activity.
                    umShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, this);
                } else {
                    ToastUtils.show(getResources().getString(R.string.please_install_qq));
                }
                break;
            case R.id.login_wei_xin:

                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }

                thirdPartyType = 2;
                // Only the WeChat path stores the type, as 2 under THIRD_QQ_WEIXIN in SpUtils, and
                // it does so before the install check.
                SpUtils.putValue("THIRD_QQ_WEIXIN", thirdPartyType);
                UMShareAPI umShareAPI1 = UMShareAPI.get(this);
                if (umShareAPI1.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(this).setShareConfig(config);

                    umShareAPI1.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, this);
                } else {
                    ToastUtils.show(getResources().getString(R.string.please_install_weixin));
                }

                break;
            case R.id.login_user_agreement:
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }
                Bundle bundle1 = new Bundle();
                // typeId picks which page DealActivity shows: 1 here, 2 for privacy, 4 for the
                // third-party agreement.
                bundle1.putString("typeId", "1");
                ArouterNavigator.navigate(getContext(), "/minepage/DealActivity", bundle1);
                break;
            case R.id.login_privacy_agreement:
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }

                Bundle bundle2 = new Bundle();
                bundle2.putString("typeId", "2");
                ArouterNavigator.navigate(getContext(), "/minepage/DealActivity", bundle2);
                break;
            case R.id.login_button:
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }
                String phone = etPhoneNumber.getText().toString();
                // Checked again at click time even though the button is enabled only at 11
                // characters.
                if (phone.length() != 11) {
                    ToastUtils.show("电话号码有误请核对");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber", phone);
                // Hands the number to FastLoginNewActivity; this screen stays open until a later
                // close path finishes it.
                ArouterNavigator.navigate(getContext(), "/minepage/FastLoginNewActivity", bundle);

                break;
            case R.id.tv_login:
                // There is no network check here, and the phone text is passed even when empty.
                // The one-key login page is closed after navigating.
                Bundle bundle3 = new Bundle();
                bundle3.putString("phoneNumber", etPhoneNumber.getText().toString());
                ArouterNavigator.navigate(getContext(), "/minepage/PwdLoginActivity", bundle3);
                DuAuthMain.getInstance(this).quitLoginPage();
                break;
            case R.id.tv_forget_password:
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }
                Bundle bundle4 = new Bundle();
                bundle4.putString("phoneNumber", etPhoneNumber.getText().toString());
                ArouterNavigator.navigate(getContext(), "/minepage/ForgetPwdNewActivity", bundle4);
                // Navigates first and then resets the one-key page, leaving this screen in the
                // stack.
                DuAuthMain.getInstance(this).quitLoginPage();
                break;
            case R.id.thrid_agreement:
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }

                // Set once the agreement page is requested and never reset in this class.
                agreementChecked = true;
                Bundle bundle5 = new Bundle();
                bundle5.putString("typeId", "4");
                ArouterNavigator.navigate(getContext(), "/minepage/DealActivity", bundle5);

                break;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onStart(SHARE_MEDIA platform) {
        // Shown when UMShareAPI reports that authorization has started.
        showLoading();
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
        LogUtils.logDebug(logTag, " onComplete  share_media ");
        // Reads openid and access_token from the returned map; a missing key becomes null and is
        // passed on unchanged.
        String openid = map.get("openid");
        String accessToken = map.get("access_token");
        showLoading();
        // thirdPartyType tells the presenter whether these credentials are from QQ (1) or WeChat
        // (2).
        mPresenter.thirdLogin(openid, accessToken, thirdPartyType);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
        dismissLoading();
        // Every authorization failure shows the same message; the throwable is not shown.
        ToastUtils.show(getResources().getString(R.string.login_third_auth_error));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        // A cancelled authorization only hides the spinner, with no message.
        dismissLoading();
    }

    @Override
    public void onThirdLoginNeedBind(String openid, int thirdPartyType, String myNickname, String message) {
        dismissLoading();
        ToastUtils.show(message);
        // Starts BindingActivity with the platform type, openid and nickname under TYPE, OPENID
        // and NICKNAME; this screen is not finished.
        Intent intent = new Intent(this, BindingActivity.class);
        intent.putExtra("TYPE", thirdPartyType);
        intent.putExtra("OPENID", openid);
        intent.putExtra("NICKNAME", myNickname);
        startActivity(intent);
    }
}
