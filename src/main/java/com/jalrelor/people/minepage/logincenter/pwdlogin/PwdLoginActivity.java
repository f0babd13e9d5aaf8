/*
 * Runs the password login screen: a phone and password form, plus QQ and WeChat sign-in through
 * the Umeng share SDK. Text watchers enable the login button only for an 11-character phone and a
 * password of at least 6 characters. The click handler checks these rules again and caps the
 * password at 16 before handing both values to the presenter. Third-party authorization returns an
 * openid and an access token, which go to the presenter together with loginType, set when the
 * platform button is pressed. The presenter answers through the view callbacks: a success syncs
 * the profile, saves login state, posts LoginSuccessEvent and closes the login pages, while an
 * account needing binding opens BindingActivity.
 */
package com.jalrelor.people.minepage.logincenter.pwdlogin;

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
import com.jalrelor.common.utils.KeyboardUtils;
import com.jalrelor.people.user.ProfileSyncManager;
import com.jalrelor.common.eventbugmsg.LoginSuccessEvent;
import cn.shuzilm.auth.DuAuthMain;
import com.jalrelor.people.minepage.logincenter.bindingphone.BindingActivity;
import com.jalrelor.people.minepage.logincenter.forgetpwdnew.ForgetPwdNewActivity;
import com.jalrelor.people.minepage.logincenter.loginnew.LoginNewActivity;
import com.evrirex.arouter.ArouterNavigator;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Registered with ARouter under this path; the phoneNumber extra sent with the route is injected
 * in initView.
 */
@Route(path = "/minepage/PwdLoginActivity")
public class PwdLoginActivity extends BaseStateBarActivity<PwdLoginPresenter>
    implements PwdLoginContract.PwdLoginView , UMAuthListener {
    private static final String TAG = PwdLoginActivity.class.getSimpleName();
    /**
     * Read from the intent by ARouter.inject in initView; if it is null or empty the phone field
     * is not prefilled.
     */
    @Autowired
    String phoneNumber;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.phoneClear)
    ImageView phoneClear;
    @BindView(R.id.et_paw)
    EditText etPaw;
    @BindView(R.id.pawClear)
    ImageView pawClear;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.textTip)
    TextView textTip;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    @BindView(R.id.login_wei_xin)
    ImageView loginWeiXin;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.login_user_agreement)
    TextView loginUserAgreement;
    @BindView(R.id.login_privacy_agreement)
    TextView loginPrivacyAgreement;
    //第三方类型： 1 QQ 2微信
    private int loginType = 0;
    String defaultText = "";

    /**
     * True when both fields hold some text; length rules are applied by the watchers and by the
     * login click, not here.
     */
    private boolean isInputValid() {
        if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(etPaw.getText().toString())) {
            return false;
        }
        return true;
    }
    /**
     * Finishes LoginNewActivity and ForgetPwdNewActivity if the activity stack holds them, closes
     * the DuAuthMain login page, then finishes this screen. Called from the close icon, the back
     * key and both login success callbacks.
     */
    private void closeLoginPages() {
        LoginNewActivity loginActivity = (LoginNewActivity) ActivityStackManager.getInstance().getActivity(LoginNewActivity.class);
        if (loginActivity != null) {
            ActivityStackManager.getInstance().finishActivityByClass(LoginNewActivity.class);
        }
        ForgetPwdNewActivity loginActivity2 = (ForgetPwdNewActivity) ActivityStackManager.getInstance().getActivity(ForgetPwdNewActivity.class);
        if(loginActivity2 != null) {
            ActivityStackManager.getInstance().finishActivityByClass(ForgetPwdNewActivity.class);
        }
        DuAuthMain.getInstance(this).quitLoginPage();
        finishIfNotFinishing();
    }

    /**
     * Skips finish when the activity is already finishing, so closeLoginPages can be reached more
     * than once without finishing twice.
     */
    private void finishIfNotFinishing() {
        if (!this.isFinishing()) {
            finish();
        }
    }

    /**
     * 登录后清楚个人资料
     */
    private void clearUserData(){
        // Delegates to ProfileSyncManager.sync; it runs on both login success paths.
        ProfileSyncManager.getInstance().sync();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_login;
    }

    @Override
    protected PwdLoginPresenter createPresenter() {
        return new PwdLoginPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick handler to the listed ids.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Must come before phoneNumber is read below; it runs the generated Autowired class, which
        // copies the intent extra into the field.
        ARouter.getInstance().inject(this);
        // When screenWidth is below 1080 the tip's top margin is set to 20 dp, for example 60 px
        // at a display density of 3.
        if (BaseApplication.screenWidth < 1080) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textTip.getLayoutParams();
            params.topMargin = DisplayUtils.dpToPx(mContext, 20.0F);
            textTip.setLayoutParams(params);
        }
        LogUtils.logDebug(TAG, " phoneNumber " + phoneNumber);
        // A prefilled number shows its clear icon here because the watcher is added only after
        // this setText and does not see it.
        if (!TextUtils.isEmpty(phoneNumber)) {
            etPhoneNumber.setText(phoneNumber);
            phoneClear.setVisibility(View.VISIBLE);
        }
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    phoneClear.setVisibility(View.GONE);
                } else {
                    phoneClear.setVisibility(View.VISIBLE);
                }
                // The button is disabled unless the phone has exactly 11 characters and the
                // password at least 6; for example, 10 digits with an 8-character password
                // disables it.
                if (editable.length() != 11 || etPaw.getText().length() < 6) {
                    loginButton.setEnabled(false);
                } else {
                    if (etPaw.getText().length() >= 6) {
                        loginButton.setEnabled(isInputValid());
                    }
                }
            }
        });
        etPaw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    pawClear.setVisibility(View.GONE);
                } else {
                    pawClear.setVisibility(View.VISIBLE);
                }
                // Applies the same rule as the phone watcher, so whichever field changes last sets
                // the button state; for example, a 5-character password next to an 11-digit phone
                // disables it.
                if (editable.length() >= 6 && etPhoneNumber.getText().length() == 11) {
                    loginButton.setEnabled(isInputValid());
                } else {
                    loginButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * One handler serves every listed id. The agreement, privacy, forgot-password, QQ, WeChat and
     * login actions return early with a toast when no network is available. The close icon, the
     * clear icons and the SMS login link work offline.
     */
    @OnClick({R.id.tv_forget_password, R.id.login_qq, R.id.login_wei_xin, R.id.login_button,
        R.id.finish_icon, R.id.phoneClear, R.id.pawClear, R.id.tv_login, R.id.login_user_agreement, R.id.login_privacy_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_user_agreement:
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }
                Bundle dealBundle = new Bundle();
                // The agreement and privacy links open the same DealActivity route and differ only
                // in the typeId extra, 1 here and 2 below.
                dealBundle.putString("typeId","1");
                ArouterNavigator.navigate(getContext(), "/minepage/DealActivity",dealBundle);
                break;
            case R.id.login_privacy_agreement:
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }
                Bundle privacyBundle = new Bundle();
                privacyBundle.putString("typeId","2");
                ArouterNavigator.navigate(getContext(), "/minepage/DealActivity",privacyBundle);
                break;
            case R.id.finish_icon:
                closeLoginPages();
                break;
            case R.id.phoneClear:
                etPhoneNumber.setText("");
                break;
            case R.id.pawClear:
                etPaw.setText("");
                break;
            case R.id.tv_forget_password: {
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }
                Bundle bundle = new Bundle();
                // Passes whatever phone text is entered, even if it is empty or incomplete.
                bundle.putString("phoneNumber", etPhoneNumber.getText().toString());
                ArouterNavigator.navigate(getContext(), "/minepage/ForgetPwdNewActivity", bundle);
                break;
            }
            case R.id.tv_login: {// 短信登录
                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber", etPhoneNumber.getText().toString());
                ArouterNavigator.navigate(getContext(), "/minepage/LoginNewActivity", bundle);
                break;
            }
            case R.id.login_qq:
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }
                // Set before authorization starts so onComplete can pass the platform code to the
                // presenter; 1 marks QQ.
                loginType = 1;
                UMShareAPI umShareAPI = UMShareAPI.get(this);
                if (umShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
                    UMShareConfig config = new UMShareConfig();
                    // A new config asks the SDK to authorize when it fetches user info;
                    // getPlatformInfo then reports back through this activity's UMAuthListener
                    // methods.
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(mContext).setShareConfig(config);
                    umShareAPI.getPlatformInfo(PwdLoginActivity.this, SHARE_MEDIA.QQ, PwdLoginActivity.this);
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
                // The WeChat choice is also stored through SpUtils under the key THIRD_QQ_WEIXIN
                // before authorization begins.
                SpUtils.putValue("THIRD_QQ_WEIXIN", loginType);
                UMShareAPI umShareAPI2 = UMShareAPI.get(this);
                if (umShareAPI2.isInstall(PwdLoginActivity.this, SHARE_MEDIA.WEIXIN)) {
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(PwdLoginActivity.this).setShareConfig(config);
                    umShareAPI2.getPlatformInfo(PwdLoginActivity.this, SHARE_MEDIA.WEIXIN, PwdLoginActivity.this);
                } else {
                    ToastUtils.show(getResources().getString(R.string.please_install_weixin));
                }
                break;
            case R.id.login_button:
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;

                }
                String userPhone = etPhoneNumber.getText().toString();
                String userPaw = etPaw.getText().toString();
                // The checks run in order and stop at the first failure: empty phone, empty
                // password, phone not 11 characters, then password outside 6 to 16. For example, a
                // 17-character password gets past the watchers but is rejected here.
                if (TextUtils.isEmpty(userPhone)) {
                    ToastUtils.show("电话号码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(userPaw)) {
                    ToastUtils.show("密码不能为空");
                    return;
                }
                if (userPhone.length() != 11) {
                    ToastUtils.show("电话号码有误请核对");
                    return;
                }
                if (userPaw.length() < 6 || userPaw.length() > 16) {
                    ToastUtils.show("请输入6-16位的密码");
                    return;
                }
                // The loading indicator shown here is dismissed in the error, success and binding
                // callbacks below.
                showLoading();
                mPresenter.login(userPhone, userPaw);
                KeyboardUtils.hideSoftInput(this);
                break;
        }
    }

    @Override
    public void onLoginError(String msg) {
        dismissLoading();
        // An empty message from the presenter is replaced with a generic retry text.
        if (TextUtils.isEmpty(msg)) {
            msg = "登录失败，请稍后重试！";
        }
        ToastUtils.show(msg);
    }

    @Override
    public void onLoginSuccess() {
        // Syncs the profile before saving login state, the reverse of the order in
        // onLoginComplete; both then dismiss loading, post LoginSuccessEvent and close the login
        // pages.
        clearUserData();

        mPresenter.saveLoginState();
        dismissLoading();
        EventBus.getDefault().post(new LoginSuccessEvent());
        closeLoginPages();

    }

    @Override
    public void onLoginComplete() {
        mPresenter.saveLoginState();
        clearUserData();
        dismissLoading();
        EventBus.getDefault().post(new LoginSuccessEvent());
        closeLoginPages();
    }

    /**
     * Dismisses loading, shows the presenter's message and starts BindingActivity with the
     * platform type, openid and nickname as extras; this screen stays open.
     */
    @Override
    public void navigateToBinding(String openId, int type, String nickName, String msg) {
        dismissLoading();
        ToastUtils.show(msg);
        Intent intent = new Intent(PwdLoginActivity.this, BindingActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("OPENID", openId);
        intent.putExtra("NICKNAME", nickName);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Umeng SDK, which needs them to finish QQ and WeChat
        // authorization and call this listener.
        UMShareAPI.get(PwdLoginActivity.this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 在授权开始的回调
     *
     * @param media 平台名称
     */
    @Override
    public void onStart(SHARE_MEDIA media) {
        // The loading shown here stays up until onComplete hands off to the presenter, or until
        // onError or onCancel hides it.
        showLoading();
    }

    /**
     * 授权成功的回调
     *
     * @param platform 平台名称
     * @param action   行为序号，开发者用不上
     * @param data     用户资料返回
     */
    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // Map.get returns null for a missing key, and both values go to the presenter without a
        // check.
        String openId = data.get("openid");
        String token = data.get("access_token");
        // 登录
        showLoading();
        // loginType holds the platform of the button pressed last, set in onViewClicked.
        mPresenter.loginWithThird(openId, token, loginType);
    }

    /**
     * 授权失败的回调
     *
     * @param platform 平台名称
     * @param action   行为序号，开发者用不上
     * @param t        错误原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        // Hides the loading and shows a generic authorization failure; the Throwable is not shown
        // to the user.
        dismissLoading();
        ToastUtils.show(getResources().getString(R.string.login_third_auth_error));
    }

    /**
     * 授权取消的回调
     *
     * @param platform 平台名称
     * @param action   行为序号，开发者用不上
     */
    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        // A cancelled authorization only hides the loading and shows no message.
        dismissLoading();
    }

    @Override
    public void onError(String errMsg) {
        // After the base class has handled the error, hides the loading and, as onLoginError does,
        // puts the generic retry text in place of an empty message.
        super.onError(errMsg);
        dismissLoading();
        if (TextUtils.isEmpty(errMsg)) {
            errMsg = "登录失败，请稍后重试！";
        }
        ToastUtils.show(errMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng SDK's hold on this activity when it is destroyed.
        UMShareAPI.get(PwdLoginActivity.this).release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the other login pages and this one, and the event is still passed to
        // the base class afterwards.
        if (keyCode == event.KEYCODE_BACK) {
            closeLoginPages();
        }
        return super.onKeyDown(keyCode, event);
    }
}
