/*
 * Base class for login screens that sets up the shared action bar. The left action closes the
 * screen, and the right action opens a customer-service dialog that can start a phone call.
 * Subclasses that override initView must call super.initView to get these listeners, as
 * BindingActivity does.
 */
package com.jalrelor.people.minepage.logincenter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalrelor.common.base.BaseActionBarActivity;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;

/**
 * 基础的登录页面
 */
public abstract class BasicLoginActivity<P extends BasePresenter> extends BaseActionBarActivity<P> {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setLeftAction(2, R.mipmap.white_back_back, "", 0);
        setRightServerAction(2, 0, "");
        // The back action only finishes this activity; no result is set for the caller.
        getLeftActionLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getRightActionLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming with button 2 places a call only when CALL_PHONE is already granted,
                // because ACTION_CALL without that permission throws a SecurityException.
                // Otherwise the user is told and the permission is requested, so a second tap is
                // needed after granting.
                DialogUtils.createDoubleRightDialog(BasicLoginActivity.this,"",
                        "客服电话:400-555-0199\n\r(请于工作日的上午9点到下午6点拨打我们的客服电话)","","",true,new DialogUtils.ItemSelectListener() {
                            @Override
                            public void onSelect(int type, int dialogButton) {
                                if (dialogButton == 2){
                                    if (ContextCompat.checkSelfPermission(BasicLoginActivity.this,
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
        });
    }

    @Override
    public boolean isImmersive() {
        return true;
    }
}
