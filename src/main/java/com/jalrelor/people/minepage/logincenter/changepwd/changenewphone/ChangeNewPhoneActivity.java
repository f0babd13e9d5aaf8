/*
 * Second step of changing the account's phone number: the user types a new 11-digit number, asks
 * for an SMS code to it, then submits number and code to the presenter together with the old
 * number held by LoginUtils. Clicks reach onViewClicked, which either starts the resend countdown
 * through sendAuthCode or validates and submits through submitNewPhone. The countdown and its
 * cancellation share one Handler and the closeTime counter, so every path that ends the countdown
 * clears all callbacks on that handler. A successful change clears the stored user data and closes
 * the screen.
 */
package com.jalrelor.people.minepage.logincenter.changepwd.changenewphone;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrelor.common.utils.LogUtils;
import app.network.NetworkUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.logincenter.BasicLoginActivity;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.LoginService;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe：更换手机号第2步
 */
@Route(path = "/minepage/ChangeNewPhoneActivity")
public class ChangeNewPhoneActivity extends BasicLoginActivity<ChangeNewPhonePresenter> implements ChangeNewPhoneContract.ChangeNewPhoneView {
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.ems_number)
    EditText emsNumber;
    @BindView(R.id.mes_have)
    TextView mesHave;
    @BindView(R.id.regist_button)
    Button registButton;
    /**
     * Runs the countdown ticks. onSmsError, the final tick and onDestroy all stop it with
     * removeCallbacksAndMessages(null), which drops every pending Runnable on it.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left on the resend countdown; set back to 60 each time a code is requested.
     */
    private int closeTime = 60;


    /**
     * 提交手机号
     */
    private void submitNewPhone(String phoneNumber, String authCode) {
        // The old number comes from stored login state, not from the screen, and is only checked
        // for emptiness after the input checks pass.
        String mobile = LoginUtils.getMobile2();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show("电话号码不能为空");
            return;
        } else if (phoneNumber.length() != 11) {
            ToastUtils.show("电话号码有误请核对");
            return;
        }
        if (TextUtils.isEmpty(authCode)) {
            ToastUtils.show("手机验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请先用旧手机登录账户");
            return;
        }
        // mobileOld is the stored number, while mobileNew and authCode come from the two inputs.
        // The new number is also passed to the presenter as a separate argument.
        Map<String, String> map = new HashMap<>();
        LogUtils.logDebug(" oldPhone " + mobile + " mobileNew " + phoneNumber);
        map.put("mobileOld", mobile);
        map.put("mobileNew", phoneNumber);
        map.put("authCode", authCode);
        mPresenter.changePhone(map, phoneNumber);

    }


    @Override
    public void onChangeSuccess(BaseResp baseResp, String phone) {
        ToastUtils.show("修改成功");
        // Runs before finish(), so the stored user data is already gone when this screen closes.
        NavigationHelper.getService(LoginService.class).clearUserData();
        finish();
    }

    @Override
    public void onSmsError(String msg, String authCode) {
        ToastUtils.show(TextUtils.isEmpty(msg) ? "服务器异常，请稍后重试" : msg);
        // Stops the running countdown so the resend button works at once instead of waiting out
        // the remaining seconds.
        handler.removeCallbacksAndMessages(null);
        mesHave.setEnabled(true);
        mesHave.setText("重新发送");
    }


    @OnClick({R.id.mes_have, R.id.regist_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mes_have:
                // The button is disabled before validation, and sendAuthCode enables it again on
                // each early return, so a failed check never leaves it stuck.
                mesHave.setEnabled(false);
                sendAuthCode(phoneNumber.getText().toString(), mesHave);
                break;
            case R.id.regist_button:
                submitNewPhone(phoneNumber.getText().toString(), emsNumber.getText().toString());
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendAuthCode(String phoneNumber, TextView mesHave) {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show("电话号码不能为空");
            mesHave.setEnabled(true);
            return;
        } else if (phoneNumber.length() != 11) {
            ToastUtils.show("电话号码有误请核对");
            mesHave.setEnabled(true);
            return;
        }

        // When offline, neither the countdown nor the request starts, and the button stays
        // enabled.
        if (NetworkUtils.isConnected()) {
            closeTime = 60;
            // The first tick fires after one second and turns 60 into 59, showing "59s". The
            // sixtieth tick shows "0s", and the sixty-first sees 0 and restores the resend label,
            // about 61 seconds in all.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (closeTime > 0) {
                        closeTime--;
                        mesHave.setText(closeTime + "s");
                        mesHave.setEnabled(false);
                        // Reposts this same Runnable. The button stays disabled meanwhile, so a
                        // second tick chain can't be started while one is running.
                        handler.postDelayed(this, 1000);
                    } else {
                        handler.removeCallbacksAndMessages(null);
                        mesHave.setEnabled(true);
                        mesHave.setText("重新发送");
                    }
                }
            }, 1L * 1000);
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phoneNumber);
            // Marks this as the step-two code request; the first step sends updateMobile1.
            map.put("type", "updateMobile2");
            mPresenter.sendSmsCode(map);

        } else {
            ToastUtils.show("请检查网络状态");
            mesHave.setEnabled(true);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_new_phone;
    }

    @Override
    protected ChangeNewPhonePresenter createPresenter() {
        return new ChangeNewPhonePresenter();
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks before teardown so no Runnable touches mesHave after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
