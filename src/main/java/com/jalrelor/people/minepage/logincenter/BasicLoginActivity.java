package com.jalrelor.people.minepage.logincenter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import lib.common.core.utils.CallHelper;

import com.jalrelor.common.base.BaseActionBarActivity;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.utils.ui.ToastUtil2;
import com.jalrelor.people.R;
import com.jalrelor.people.common.widget.dialog.AvatarSourceDialog;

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
        setLeftButton(2, R.mipmap.white_back_back, "", 0);
        setRightButton(2, 0, "");
        getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AvatarSourceDialog.createDialog(BasicLoginActivity.this,"",
                        "客服电话:400-555-0199\n\r(请于工作日的上午9点到下午6点拨打我们的客服电话)","","",true,new AvatarSourceDialog.DialogClickListener() {
                            @Override
                            public void onClick(int type, int dialogButton) {
                                if (dialogButton == 2){
                                    if (ContextCompat.checkSelfPermission(BasicLoginActivity.this,
                                            Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                        //true 已授权

                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        Uri data = Uri.parse("");
                                        intent.setData(data);
                                        startActivity(intent);

                                    } else {
                                        ToastUtil2.show("需要授权才能拨打电话");
                                        CallHelper.getInstance().requestPermission();
                                    }
                                }
                            }
                        }).show();
            }
        });
    }

    @Override
    protected boolean isImmersive() {
        return true;
    }
}
