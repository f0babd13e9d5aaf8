/*
 * An order detail fragment that loads nothing itself. On view creation it only sets base-class
 * fragment status 3. The error view's two default buttons each get the base class's
 * ErrorClickListener, and createPresenter supplies no presenter.
 */
package com.jalrelor.people.orderdetail;

import android.os.Bundle;
import android.view.View;

import com.jalrelor.common.base.AbsBaseFragment;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.orderdetail.mvp.DispatchOrderPresenter;

/**
 * 订单详情界面
 */

public class OrderDetailFragment extends AbsBaseFragment {
    private String tag = OrderDetailFragment.class.getSimpleName();

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        LogUtils.logInfo(tag, "init==" + "FRAGMENT_STATUS_LOADING==");
        loadData(contentView);
    }

    private void resetState() {
    }

    protected DispatchOrderPresenter createPresenter() {
        return null;
    }

    protected void loadData(View view) {
        setFragmentStatus(3);
    }

    @Override
    protected void bindErrorView(View view) {
        if (view != null) {
            // Both views must exist in the error layout, since each is used without a null check.
            View machin = view.findViewById(R.id.tab_dispath_order_default_machin);
            View worker = view.findViewById(R.id.tab_dispath_order_default_worker);
            machin.setOnClickListener(new AbsBaseFragment.ErrorClickListener());
            worker.setOnClickListener(new AbsBaseFragment.ErrorClickListener());
        }
    }

}
