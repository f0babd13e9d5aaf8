/*
 * Lets a user reset a password with a phone number, an SMS code and the new password typed twice.
 * The activity only reads the field text and hands it to the presenter. The presenter answers
 * through the view methods: fillPhoneNumber can prefill the phone field, showMessage reports
 * problems and onPasswordChanged ends the screen. Both the send-code label and the submit button
 * do nothing but show a toast while there is no network, and each hides the keyboard after handing
 * off.
 */
package com.jalrelor.people.minepage.logincenter.changepwd.changepwd;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.common.utils.KeyboardUtils;
import app.network.NetworkUtils;

@Route(path = "/homepage/ChangePwdActivity")
public class ChangePwdActivity extends BaseStateBarActivity<ChangePwdPresenter> implements ChangePwdContract.ChangePwdView {

    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.ems_number)
    EditText emsNumber;
    @BindView(R.id.mes_have)
    TextView mesHave;
    @BindView(R.id.pwd_new)
    EditText pwdNew;
    @BindView(R.id.pwd_new_again)
    EditText pwdNewAgain;
    @BindView(R.id.regist_button)
    Button registButton;
    @BindView(R.id.hand_line)
    RelativeLayout handLine;

    @Override
    public void onPasswordChanged() {
        // Success shows a toast and closes the screen, so the user returns to whatever was under
        // it.
        ToastUtils.show("密码修改成功");
        finish();
    }

    @Override
    protected void initView() {
        // Start-up is left to the presenter; a known phone number comes back later through
        // fillPhoneNumber.
        mPresenter.init();
    }

    @Override
    public void showMessage(String msg, int type) {
        // The type argument is ignored, so every message is shown the same way, as a toast.
        ToastUtils.show(msg);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void fillPhoneNumber(String phone) {
        // A null or empty phone leaves whatever is already in the field. Otherwise the cursor is
        // moved to the end, so for an 11-digit number it sits at index 11 and typing appends.
        if (!TextUtils.isEmpty(phone)) {
            phoneNumber.setText(phone);
            phoneNumber.setSelection(phone.length());
        }
    }

    @Override
    protected ChangePwdPresenter createPresenter() {
        return new ChangePwdPresenter();
    }


    @OnClick({R.id.finish_icon, R.id.mes_have, R.id.regist_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_icon:
                finish();
                break;
            case R.id.mes_have:
                // The offline check returns before the label is disabled, so the label stays
                // tappable for a later try.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                // The label is disabled before the request so repeated taps cannot start another
                // send. The label itself is passed to the presenter, which is the only place that
                // can update it or enable it again.
                mesHave.setEnabled(false);
                String phone = phoneNumber.getText().toString();
                mPresenter.sendSmsCode(phone, mesHave);
                KeyboardUtils.hideKeyboard(this);
                break;
            case R.id.regist_button:
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                // The local name hides the field, which is why the field is read through this. The
                // four raw strings go on unchecked, even when empty, and the presenter decides
                // whether they are valid and whether the two passwords match.
                String phoneNumber = this.phoneNumber.getText().toString();
                String vercode = emsNumber.getText().toString();
                String newPwd = pwdNew.getText().toString();
                String againPwd = pwdNewAgain.getText().toString();
                mPresenter.changePassword(phoneNumber, vercode, newPwd, againPwd);
                KeyboardUtils.hideKeyboard(this);
                break;
        }
    }
}
