/*
 * Shows a payment-failure screen, registered for routing at "/vip/PayFailedActivity", that has no
 * presenter and sets its own title text in initView. Clicking back, confirm or cancel closes it,
 * and cancel also asks ActivityStackManager to finish VipCenterActivity by class.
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

@Route(path = "/vip/PayFailedActivity")
public class PayFailedActivity extends BaseStateBarActivity {


    @BindView(R.id.mAppTitleTv)
    TextView mAppTitleTv;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, so nothing in this screen may use one.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_pay_failed;
    }

    protected void initData() {
    }

    @Override
    protected void initView() {
        mAppTitleTv.setText("支付失败");
    }


    @OnClick({R.id.mAppBackIb, R.id.mConfirmTv, com.jalrelor.ordermodule.R.id.mCancelTv})
    public void onViewClicked(View view) {
        // The cancel id comes from the order module's R class, the same id that is bound in the
        // OnClick list above, so this comparison matches clicks on that view.
        if (view.getId() == com.jalrelor.ordermodule.R.id.mCancelTv) {
            ActivityStackManager.getInstance().finishActivityByClass(VipCenterActivity.class);
        }
        // Runs after the optional VipCenterActivity finish, so every bound click closes this
        // screen.
        finish();
    }
}
