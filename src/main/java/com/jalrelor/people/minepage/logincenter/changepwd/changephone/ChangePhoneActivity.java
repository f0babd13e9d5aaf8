/*
 * First step of changing the phone number: the user proves they own the current number by asking
 * for an SMS code to it, then submits the number and the code for verification. onViewClicked
 * sends each click either to sendAuthCode, or to submitOldPhoneVerify, which validates and asks
 * the presenter to verify. sendAuthCode validates the number, starts a 60-second resend countdown
 * on a shared Handler and asks the presenter for a code. On success the screen opens
 * ChangeNewPhoneActivity and closes itself. On error it stops the countdown so a new code can be
 * requested.
 */
package com.jalrelor.people.minepage.logincenter.changepwd.changephone;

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
import com.evrirex.arouter.ArouterNavigator;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe：更换手机号第1步
 */
@Route(path = "/minepage/ChangePhoneActivity")
public class ChangePhoneActivity extends BasicLoginActivity<ChangePhonePresenter> implements ChangePhoneContract.ChangePhoneView {
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.ems_number)
    EditText emsNumber;
    @BindView(R.id.mes_have)
    TextView mesHave;
    @BindView(R.id.regist_button)
    Button registButton;
    /**
     * Drives the countdown ticks. Every stop path clears all of its callbacks, not just one
     * Runnable.
     */
    private Handler handler = new Handler();
    private int closeTime = 60;


    /**
     * 提交手机号
     */
    private void submitOldPhoneVerify(String phoneNumber, String authCode) {
        // The stored number must be present, but it is neither sent nor compared with the typed
        // number; only the typed number goes into the request.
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

        // The request carries the typed number under mobile and the code under authCode.
        Map<String, String> map = new HashMap<>();
        LogUtils.logDebug(" oldPhone " + mobile + " mobileNew " + phoneNumber);
        map.put("mobile", phoneNumber);
        map.put("authCode", authCode);
        mPresenter.verifyOldPhone(map);

    }

    @Override
    protected ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter();
    }

    @Override
    public void onVerifySuccess(BaseResp baseResp) {
        //前往第二个页面
        ArouterNavigator.navigate(getContext(), "/minepage/ChangeNewPhoneActivity");
        // Finishing step one means that going back from step two does not return here.
        finish();
    }

    @Override
    public void onVerifyError(BaseResp baseResp) {
        // Stops the countdown so the user can ask for another code right away.
        handler.removeCallbacksAndMessages(null);
        mesHave.setEnabled(true);
        mesHave.setText("重新发送");
    }


    @OnClick({R.id.mes_have, R.id.regist_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mes_have:
                // Disabled before validation; each early return in sendAuthCode enables it again.
                mesHave.setEnabled(false);
                sendAuthCode(phoneNumber.getText().toString(), mesHave);
                break;
            case R.id.regist_button:
                submitOldPhoneVerify(phoneNumber.getText().toString(), emsNumber.getText().toString());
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

        if (NetworkUtils.isConnected()) {
            // Shown as soon as the network check passes, before the presenter request is made.
            ToastUtils.show("验证码已发送，请注意查收！");
            closeTime = 60;
            // Ticks once a second, starting one second from now. The label runs from 59s down to
            // 0s, then the next tick restores the resend text, about 61 seconds in all.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (closeTime > 0) {
                        closeTime--;
                        mesHave.setText(closeTime + "s");
                        mesHave.setEnabled(false);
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
            // Marks this as the step-one code request; step two asks with updateMobile2.
            map.put("type", "updateMobile1");
            mPresenter.sendSmsCode(map);

        } else {
            ToastUtils.show("请检查网络状态");
            mesHave.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {

        // 移除runnable
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

}
