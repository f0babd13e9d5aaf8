/*
 * Binds a phone number to an account that was identified by another login route, whose type,
 * openId and nickname arrive as Intent extras. The user requests a verification code, enters it
 * and submits. Both steps check the network first and go through the presenter, which reports back
 * via onBindSuccess, showTipDialog or showMessage. On success the profile is synced, a
 * LoginSuccessEvent is posted and every open login screen is finished, this one last.
 */
package com.jalrelor.people.minepage.logincenter.bindingphone;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.network.NetworkUtils;
import com.jalrelor.common.utils.ActivityStackManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.user.ProfileSyncManager;
import com.jalrelor.people.minepage.logincenter.BasicLoginActivity;
import com.jalrelor.people.minepage.logincenter.fastloginnew.FastLoginNewActivity;
import com.jalrelor.people.minepage.logincenter.loginnew.LoginNewActivity;
import com.jalrelor.people.minepage.logincenter.pwdlogin.PwdLoginActivity;
import com.jalrelor.common.eventbugmsg.LoginSuccessEvent;
import cn.shuzilm.auth.DuAuthMain;

import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsContract;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsPresenter;

import org.greenrobot.eventbus.EventBus;

public class BindingActivity extends BasicLoginActivity<AlarmStatisticsPresenter> implements AlarmStatisticsContract.AlarmStatisticsView {
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.ems_number)
    EditText emsNumber;
    @BindView(R.id.mes_have)
    TextView mesHave;
    @BindView(R.id.regist_button)
    Button registButton;
    /**
     * Login route code read from the TYPE extra, 0 when absent; it is sent with both the
     * verification-code request and the bind request.
     */
    private int type = 0;
    private String openId;
    private String nickname;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding;
    }


    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("TYPE",0);
            openId = intent.getStringExtra("OPENID");
            nickname = intent.getStringExtra("NICKNAME");
        }
    }

    /**
     * Created on the first showTipDialog call and reused afterwards, so later calls show the first
     * content again instead of the new text.
     */
    private Dialog tipDialog;

    @Override
    public void showTipDialog(String content, String color) {
        // Only one color value leads to a dialog; any other value returns without showing
        // anything.
        if (TextUtils.equals("", color)) {
            if (tipDialog == null){
                tipDialog = DialogUtils.createDoubleRightDialog(mContext, "", TextUtils.isEmpty(content)?"": content, "", "", false, new DialogUtils.ItemSelectListener() {
                    @Override
                    public void onSelect(int type, int dialogButton) {
                        // Button 1 opens the customer-service call dialog; button 2 clears the
                        // phone field.
                        switch (dialogButton){
                            case 1:
                                callService();
                                break;
                            case 2:
                                phoneNumber.setText("");
                                break;
                        }
                    }
                });
            }
            tipDialog.show();
        }
    }

    /**
     * Same permission-gated call flow as the support action in BasicLoginActivity: it calls only
     * if CALL_PHONE is granted, and otherwise shows a toast and requests the permission.
     */
    public void callService(){
        DialogUtils.createDoubleRightDialog(mContext, "",(CharSequence) "", "", "", true, new DialogUtils.ItemSelectListener() {
            @Override
            public void onSelect(int type, int dialogButton) {
                if (dialogButton == 2){
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        //true 已授权

                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("");
                        intent.setData(data);
                        startActivity(intent);

                    } else {
                        ToastUtils.show("需要授权才能拨打电话");
                        requestSinglePermissions(Manifest.permission.CALL_PHONE);
                    }
                }
            }
        }).show();
    }

    @OnClick({R.id.mes_have, R.id.regist_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mes_have://获取验证码
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())){
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }
                // Disabled before the request to block repeated taps; nothing in this class
                // enables it again, and the view itself is handed to the presenter.
                mesHave.setEnabled(false);
                String num = phoneNumber.getText().toString();
                mPresenter.sendVerifyCode(num, mesHave, type);
                break;
            case R.id.regist_button:
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())){
                    ToastUtils.show(getResources().getString(R.string.network_not_available));
                    return;
                }

                //绑定
                String phone = phoneNumber.getText().toString();
                String ems = emsNumber.getText().toString();
                // openId and nickname are null if the extras were missing; they are passed through
                // unchanged.
                mPresenter.bindPhone(type, nickname, openId, phone, ems);
                break;
        }
    }

    @Override
    public void onBindSuccess() {
        //绑定成功
        ProfileSyncManager.getInstance().sync();
        // Posted after the profile sync starts and before any login screen closes; the DuAuthMain
        // login page is quit last.
        EventBus.getDefault().post(new LoginSuccessEvent());
        closeLoginPages();
        DuAuthMain.getInstance(this).quitLoginPage();
    }

    private void closeLoginPages() {
        // Each of the three login screens is looked up and finished only if it is still in the
        // activity stack; absent ones are skipped.
        LoginNewActivity loginNewActivity = (LoginNewActivity) ActivityStackManager.getInstance().getActivity(LoginNewActivity.class);
        if (loginNewActivity != null) ActivityStackManager.getInstance().finishActivityByClass(LoginNewActivity.class);
        PwdLoginActivity pwdLoginActivity = (PwdLoginActivity) ActivityStackManager.getInstance().getActivity(PwdLoginActivity.class);
        if (pwdLoginActivity != null) ActivityStackManager.getInstance().finishActivityByClass(PwdLoginActivity.class);
        FastLoginNewActivity fastLoginNewActivity = (FastLoginNewActivity) ActivityStackManager.getInstance().getActivity(FastLoginNewActivity.class);
        if (fastLoginNewActivity != null) ActivityStackManager.getInstance().finishActivityByClass(FastLoginNewActivity.class);

        // This activity is closed after the other login screens.
        finishIfAlive();
    }

    private void finishIfAlive() {
        // Avoids calling finish on an activity that is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected AlarmStatisticsPresenter createPresenter() {
        return new AlarmStatisticsPresenter();
    }

    @Override
    public void showMessage(String msg, String type) {
        ToastUtils.show("");
    }

}
