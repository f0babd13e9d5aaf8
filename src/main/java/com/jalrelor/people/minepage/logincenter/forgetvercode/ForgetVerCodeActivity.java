/*
 * Screen for resetting a forgotten password. It shows the phone number passed in through routing,
 * asks the presenter for a verification code when it opens and on resend, and collects the code
 * plus a new password entered twice. Text listeners on the code view and both password boxes call
 * isInputValid, so the submit button is enabled only while every box is filled and both passwords
 * reach six trimmed characters. On submit, onViewClicked checks the network, empty fields, lengths
 * and equality before handing the values to the presenter. The presenter's onResetSuccess and
 * onError callbacks both close the page. SMS helpers and a Handler can push a received code into
 * the code view.
 */
package com.jalrelor.people.minepage.logincenter.forgetvercode;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.LogUtils;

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
import com.jalrelor.people.minepage.logincenter.forgetpwdnew.ForgetPwdNewActivity;
import com.jalrelor.people.minepage.logincenter.sms.SmsBroadcastReceiver;
import com.jalrelor.people.minepage.logincenter.sms.SmsCodeReader;
import com.evrirex.arouter.ArouterNavigator;
import com.github.gongw.VerifyCodeView;
import app.network.NetworkUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  @description 忘记密码获取验证码页
 */
@Route(path = "/minepage/ForgetVerCodeActivity")
public class ForgetVerCodeActivity extends
        BaseStateBarActivity<ForgetVerCodePresenter>
        implements ForgetVerCodeContract.View2 {
    /**
     * Request code that onRequestPermissionsResult matches to recognise the SMS permission prompt.
     */
    private static final int REQUEST_CODE_SMS = 0;
    private static final String TAG = ForgetVerCodeActivity.class.getSimpleName();
    /**
     * Filled by ARouter's injector in initView from the intent extra of the same name; it stays
     * null or empty if the caller sent none.
     */
    @Autowired
    String phoneNumber;
    @BindView(R.id.finish_icon) ImageView finishIcon;
    @BindView(R.id.tv_verification_phone) TextView tvVerificationPhone;
    @BindView(R.id.verify_code_view) VerifyCodeView verifyCodeView;
    @BindView(R.id.count_down_verification_code) TextView countDownVerificationCode;
    @BindView(R.id.et_pad) EditText etPad;
    @BindView(R.id.et_verify_pad) EditText etVerifyPad;
    @BindView(R.id.login_button) Button loginButton;
    @BindView(R.id.padClear) ImageView padClear;
    @BindView(R.id.verifyPadClear) ImageView verifyPadClear;
    @BindView(R.id.textTip) TextView textTip;
    SmsBroadcastReceiver smsReceiver;
    private SmsCodeReader smsCodeReader;
    /**
     * Latest text from the code view, kept current by both of its listeners; onViewClicked
     * validates and sends this value instead of reading the view again.
     */
    private String verifyCode;

    @Override
    public void onEmpty() {

    }

    /**
     * Any presenter error hides the loading state and closes the page, so the user must reopen it
     * to try again.
     */
    @Override
    public void onError(String msg) {
        super.onError(msg);
        dismissLoading();
        finishIfAlive();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_ver_code;
    }

    @Override
    protected ForgetVerCodePresenter createPresenter() {
        return new ForgetVerCodePresenter();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 初始化数据或布局
     */
    @Override
    protected void initView() {
        // Must run before phoneNumber is read below; until then the field is still null.
        ARouter.getInstance().inject(this);
        // On screens narrower than 1080 pixels the tip's top margin is reduced to 20dp.
        if(BaseApplication.screenWidth<1080){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textTip.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dpToPx(mContext,20.0F);
            textTip.setLayoutParams(layoutParams);
        }
        // An empty or missing number leaves the label blank instead of showing the prefix on its
        // own.
        if (!TextUtils.isEmpty(phoneNumber)) {
            tvVerificationPhone.setText(getResources().getString(R.string.verification_send_code)+ phoneNumber);
        } else {
            tvVerificationPhone.setText("");
        }
        // Requests a code as soon as the page opens, without checking phoneNumber; the presenter
        // receives the countdown label and the code view.
        mPresenter.getVerifyCode(
                phoneNumber, countDownVerificationCode,verifyCodeView);

        //短信识别
        com.github.gongw.sms.SmsVerifyCodeFilter smsConfig = new com.github.gongw.sms.SmsVerifyCodeFilter();
        smsConfig.setSmsSenderStart("");
        smsConfig.setSmsSenderContains("");
        smsConfig.setSmsBodyStart("");
        smsConfig.setSmsBodyContains("");
        // The code length given to the filter is the view's own cell count, so both use the same
        // number of digits.
        int verityCode = verifyCodeView.getVcTextCount();
        LogUtils.logDebug(TAG, " verityCode = " + verityCode);
        smsConfig.setVerifyCodeCount(verityCode);
        // Fires once every cell holds a character; the text-change listener below also sets
        // verifyCode, so this repeats the latest value.
        verifyCodeView.setOnAllFilledListener(new VerifyCodeView.OnAllFilledListener() {
            @Override
            public void onAllFilled(String text) {
                LogUtils.logDebug(TAG, " text filled");
                verifyCode = text;
            }
        });
        // Runs on every edit, including partial ones, so verifyCode can hold fewer digits than
        // required; the null check covers calls that arrive when the button is not bound.
        verifyCodeView.setOnTextChangedListener(new VerifyCodeView.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                LogUtils.logDebug(TAG,  " onTextChanged");
                verifyCode = text;
                if (loginButton != null) {
                    boolean inputValid = isInputValid();
                    loginButton.setEnabled(inputValid);
                }
            }
        });

        etPad.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Shows the clear icon only while the box has text, then checks again whether submit
            // can be enabled.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    padClear.setVisibility(View.GONE);
                } else {
                    padClear.setVisibility(View.VISIBLE);
                }
                boolean inputValid = isInputValid();
                loginButton.setEnabled(inputValid);
            }
        });
        etVerifyPad.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Applies the same rule as the first password box, for the confirmation entry.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    verifyPadClear.setVisibility(View.GONE);
                } else {
                    verifyPadClear.setVisibility(View.VISIBLE);
                }
                boolean inputValid = isInputValid();
                loginButton.setEnabled(inputValid);
            }
        });
    }

    /**
     * 判断输入是否有效显示登录按钮是否可以编辑
     */
    private boolean isInputValid() {
        // Returns false when the views are not bound. Emptiness is tested on the raw text, length
        // on the trimmed text: "     a" passes the emptiness check but trims to one character and
        // fails. The code view only needs some text here; its exact length is checked on submit.
        if (etPad == null) return false;
        if (TextUtils.isEmpty(etPad.getText().toString()))
            return false;
        if (TextUtils.isEmpty(etVerifyPad.getText().toString()))
            return false;
        if (TextUtils.isEmpty(verifyCodeView.getVcText()))
            return false;
        if (etPad.getText().toString().trim().length() < 6) {
            return false;
        }
        if (etVerifyPad.getText().toString().trim().length() < 6) {
            return false;
        }
        return true;
    }

    /**
     * Closes any ForgetPwdNewActivity still on the stack, opens the password login route, then
     * finishes this page.
     */
    @Override
    public void onResetSuccess() {
        dismissLoading();
        ToastUtils.show("密码修改成功");
        ActivityStackManager.getInstance().finishActivityByClass(ForgetPwdNewActivity.class);
        ArouterNavigator.navigate(getContext(), "/minepage/PwdLoginActivity");
        finishIfAlive();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers after the base onCreate has run.
        ButterKnife.bind(this);
    }
    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter before the base teardown runs.
        mPresenter.detachView();
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    /**
     * Skips finish when the activity is already finishing, so paths that reach here a second time
     * do nothing.
     */
    private void finishIfAlive() {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Listens for incoming SMS broadcasts at priority 1000; the listener only logs that a code
     * arrived.
     */
    private void registerSmsReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(1000);
        smsReceiver = new SmsBroadcastReceiver();
        registerReceiver(smsReceiver, filter);
        smsReceiver.setSmsCodeListener(new SmsBroadcastReceiver.SmsCodeListener() {
            @Override
            public void onSmsCodeReceived(String code) {
                LogUtils.logError("tag", "sms code received");
            }
        });
    }
    /**
     * Must follow registerSmsReceiver; unregisterReceiver throws if the receiver was never
     * registered. Clearing the field records that no receiver is held.
     */
    private void unregisterSmsReceiver() {
        unregisterReceiver(smsReceiver);
        smsReceiver = null;
    }
    /**
     * The reader gets this activity's handler, which writes any code it posts into the code view.
     */
    private void startSmsReader() {
        smsCodeReader = new SmsCodeReader(this, handler);
        smsCodeReader.start();
    }

    /**
     * Does nothing when no reader exists; otherwise stops it and drops the reference, so the next
     * start creates a new one.
     */
    private void stopSmsReader() {
        if (smsCodeReader != null) {
            smsCodeReader.stop();
            smsCodeReader = null;
        }
    }

    /**
     * Built with the looper of the thread that creates the activity, so setVcText runs on that
     * thread; msg.obj must be a String or the cast throws.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            LogUtils.logDebug(TAG, " msg " + msg.what);
            verifyCodeView.setVcText((String) msg.obj);
            return true;
        }
    });
    /**
     * A first result other than 0, which is PackageManager.PERMISSION_GRANTED, means the
     * permission was denied, and the user is told to type the code by hand. An empty result array,
     * as when the prompt is dismissed, is only logged.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_SMS) {
            if (grantResults.length != 0) {
                if (grantResults[0] != 0) {
                    Toast.makeText(this, "您阻止了app读取您的短信，您可以自己手动输入验证码", Toast.LENGTH_SHORT).show();
                }
            }else {
                LogUtils.logError("TAG", "获取权限");

            }
        }
    }

    /**
     * 取出文本中最后一个单独出现的数字
     */
    public String extractDigit(String text) {
        // Matches a single digit with no digit directly before or after it, and the loop keeps
        // overwriting pwd, so the last match wins. For "ab 5 cd 42 9" the matches are 5 and 9, and
        // 42 is skipped because its digits are adjacent, so "9" is returned; text with no lone
        // digit returns an empty string.
        String PERMISSION_VALUE = "(?<![0-9])([0-9])(?![0-9])";
        String pwd = "";
        Pattern p = Pattern.compile(PERMISSION_VALUE);
        Matcher m = p.matcher(text);
        while (m.find()) {
            pwd = m.group();
            LogUtils.logInfo("TAG", "getDynamicPwd: find pwd");
        }
        return pwd;
    }

    /**
     * All five clickable views reach this method through the binding's listeners, and the view id
     * chooses the action.
     */
    @OnClick({R.id.finish_icon, R.id.count_down_verification_code, R.id.login_button,R.id.padClear,R.id.verifyPadClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_icon:
                finish();
                break;
            case R.id.count_down_verification_code:
                // Without a number no code can be requested, so the page closes.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show("电话号码不能为空");
                    finishIfAlive();
                    return;
                }

                mPresenter.getVerifyCode(
                        phoneNumber,countDownVerificationCode,verifyCodeView);

                break;
            case R.id.padClear:
                etPad.setText("");
                break;
            case R.id.verifyPadClear:
                etVerifyPad.setText("");
                break;
            case R.id.login_button:
                // The network is checked before any field, so an offline user sees only that
                // message.
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }
                String password = etPad.getText().toString();
                String passwordVerify = etVerifyPad.getText().toString();
                // The empty checks run in field order and stop at the first failure, so each tap
                // shows at most one toast.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show("电话号码不能为空");
                    return;
                }
                if(TextUtils.isEmpty(verifyCode)){
                    ToastUtils.show("验证码不能为空");
                    return;
                }
                if(TextUtils.isEmpty(password)){
                    ToastUtils.show("密码不能为空");
                    return;
                }
                if(TextUtils.isEmpty(passwordVerify)){
                    ToastUtils.show("重新输入的密码不能为空");
                    return;
                }

            // Format checks: the phone must be exactly 11 characters, the code exactly 6, and the
            // password 6 to 16. For example, a 5-character code or a 17-character password stops
            // here with a toast.
            if (phoneNumber.length() != 11) {
                ToastUtils.show("电话号码有误请核对");
                return;
            }
            if (verifyCode.length() != 6) {
                ToastUtils.show("验证码输入有误请核对");
                return;
            }
            if(password.length()<6||password.length()>16){
                ToastUtils.show("16位的密码");
                return;
            }

            // The two passwords are compared only after every other check passes, and both are
            // then sent to the presenter.
            if(!TextUtils.equals(password,passwordVerify)){
                ToastUtils.show("两次密码输入不一致");
                return;
            }
            mPresenter.resetPassword(phoneNumber,verifyCode,password,passwordVerify);
            default:break;
        }
    }
}
