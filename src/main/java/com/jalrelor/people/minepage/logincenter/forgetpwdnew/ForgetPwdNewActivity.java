/*
 * Screen where the user types an 11-character phone number to start password recovery. The number
 * can be prefilled from the "phoneNumber" route extra injected in initView. A text watcher keeps
 * the button enabled only at exactly 11 characters and shows the clear icon whenever the field is
 * non-empty. The button opens the verification-code route, and tv_login opens the login route,
 * each passing the typed number under "phoneNumber". The close icon and the back key both finish
 * the other login activities in the stack, quit the DuAuthMain login page, and then finish this
 * screen.
 */
package com.jalrelor.people.minepage.logincenter.forgetpwdnew;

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

import com.jalrelor.common.utils.ActivityStackManager;
import app.network.NetworkUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.people.R;
import cn.shuzilm.auth.DuAuthMain;
import com.jalrelor.people.minepage.logincenter.loginnew.LoginNewActivity;
import com.jalrelor.people.minepage.logincenter.pwdlogin.PwdLoginActivity;
import com.evrirex.arouter.ArouterNavigator;

@Route(path = "/minepage/ForgetPwdNewActivity")
public class ForgetPwdNewActivity extends BaseStateBarActivity<ForgetPwdNewPresenter> implements ForgetPwdNewContract.ForgetPwdNewView {
    private final static String TAG = ForgetPwdNewActivity.class.getSimpleName();
    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.phoneClear)
    ImageView phoneClear;
    @BindView(R.id.textTip)
    TextView textTip;
    /**
     * Filled by ForgetPwdNewActivity$$ARouter$$Autowired from the intent extra of the same name;
     * null when the extra is absent.
     */
    @Autowired
    String phoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd_new;
    }

    @Override
    protected ForgetPwdNewPresenter createPresenter() {
        return new ForgetPwdNewPresenter();
    }

    @Override
    protected void initView() {
        // Must run before phoneNumber is read below, otherwise the field is still unset.
        ARouter.getInstance().inject(this);
        // The cast assumes textTip sits inside a LinearLayout and would throw ClassCastException
        // otherwise. For widths below 1080, only the tip's top margin changes, to 20 dp converted
        // to pixels.
        if(BaseApplication.screenWidth < 1080){
            LinearLayout.LayoutParams params  = (LinearLayout.LayoutParams) textTip.getLayoutParams();
            params.topMargin = DisplayUtils.dpToPx(mContext,20f);
            textTip.setLayoutParams(params);
        }
        // The watcher is added after this setText, so the prefill never reaches afterTextChanged.
        // That is why the clear icon and button state are set here by hand. An 11-character extra
        // enables the button; any other length leaves it as the layout set it.
        if(!TextUtils.isEmpty(phoneNumber)){
            phoneClear.setVisibility(View.VISIBLE);
            etPhoneNumber.setText(phoneNumber);
            if(phoneNumber.length() == 11){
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
                // Length counts characters, not digits, so any 11 characters enable the button.
                // Clearing the field disables it and hides the clear icon.
                if (s.length() == 0) {
                    loginButton.setEnabled(false);
                    phoneClear.setVisibility(View.GONE);
                } else {
                    phoneClear.setVisibility(View.VISIBLE);
                    if(s.length() == 11){
                        loginButton.setEnabled(true);
                    } else {
                        loginButton.setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        dismissLoading();
        // Null or empty messages fall back to a fixed failure toast. dismissLoading runs first so
        // the spinner never stays up behind the toast.
        if (TextUtils.isEmpty(msg)){
            ToastUtils.show("登录失败，请稍后重试！");
        } else {
            ToastUtils.show(msg);
        }
    }

    @OnClick({R.id.finish_icon, R.id.login_button, R.id.phoneClear, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_icon:
                closeLoginPages();
                break;
            case R.id.login_button:
                // Checks run in order: network, then empty input, then length. The first failure
                // shows a toast and returns without navigating.
                if(!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())){
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }
                // This local variable hides the phoneNumber field; it holds the current text, not
                // the injected extra.
                String phoneNumber = etPhoneNumber.getText().toString();
                if(TextUtils.isEmpty(phoneNumber)){
                    ToastUtils.show("电话号码不能为空");
                    return;
                }
                if(phoneNumber.length() != 11){
                    ToastUtils.show("电话号码有误请核对");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber",phoneNumber);
                ArouterNavigator.navigate(getContext(),"/minepage/ForgetVerCodeActivity",bundle);
                break;
            case R.id.phoneClear:
                etPhoneNumber.setText("");
                break;
            case R.id.tv_login:
                // Unlike the button path, there is no check here: the text, even an empty string,
                // is passed on as typed.
                String phoneNumber2 = etPhoneNumber.getText().toString();
                Bundle bundle2 = new Bundle();
                bundle2.putString("phoneNumber", phoneNumber2);
                ArouterNavigator.navigate(getContext(), "/minepage/LoginNewActivity", bundle2);
                break;
        }
    }

    // 自己关闭时调用
    private void finishSelf() {
        // The guard keeps finish from being called again while the activity is already finishing.
        if (!isFinishing()) {
            this.finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // After closing the login pages, the key event is still passed on to
                // super.onKeyDown.
                closeLoginPages();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeLoginPages() {
        //关闭界面堆栈中已存在的登录相关页面
        LoginNewActivity loginActivity = (LoginNewActivity) ActivityStackManager.getInstance().getActivity(LoginNewActivity.class);
        if (loginActivity != null) {
            ActivityStackManager.getInstance().finishActivityByClass(LoginNewActivity.class);
        }

        PwdLoginActivity pwdLoginActivity = (PwdLoginActivity) ActivityStackManager.getInstance().getActivity(PwdLoginActivity.class);
        if (pwdLoginActivity != null) {
            ActivityStackManager.getInstance().finishActivityByClass(PwdLoginActivity.class);
        }
        DuAuthMain.getInstance(this).quitLoginPage();

        // This screen finishes last, after the other login pages and the DuAuthMain page have been
        // closed.
        finishSelf();
    }
}
