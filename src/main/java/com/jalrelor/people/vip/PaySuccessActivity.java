/*
 * Shows a payment-success screen, routed at "/vip/PaySuccessActivity", with no presenter and a
 * title set in initView. Either bound button closes this screen and asks ActivityStackManager to
 * finish VipCenterActivity by class.
 */
package com.jalrelor.people.vip;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.people.R;

@Route(path = "/vip/PaySuccessActivity")
public class PaySuccessActivity extends BaseStateBarActivity {


    @BindView(R.id.mAppTitleTv)
    TextView mAppTitleTv;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_pay_success;
    }

    @Override
    protected void initView() {
        mAppTitleTv.setText("支付成功");
    }

    @OnClick({R.id.mAppBackIb, R.id.mConfirmTv})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only these two ids are bound in the OnClick list above, so every delivered click passes
        // this check.
        if (id == R.id.mAppBackIb || id == R.id.mConfirmTv) {
            finish();
            // This is called after finish() on this activity, so both screens are asked to close
            // in one click.
            ActivityStackManager.getInstance().finishActivityByClass(VipCenterActivity.class);
        }
    }
}
