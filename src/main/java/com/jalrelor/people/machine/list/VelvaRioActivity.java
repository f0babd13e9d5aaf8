/*
 * Opens a screen that shows a tickable list of entries and preselects the ones passed in. The
 * static start method packs the given response into a Bundle under INTENT_KEY_LIST. initView then
 * hands the whole launching intent to the fragment factory, which copies the extras into the
 * fragment's arguments.
 */
package com.jalrelor.people.machine.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;

import java.util.List;

/**
 * Hosts VelvaRioListFragment, which does all loading and selection work. This activity only
 * forwards its intent extras.
 */
public class VelvaRioActivity extends BaseStateBarActivity {
    private static final String TAG = "VelvaRioActivity";

    public static final String INTENT_KEY_LIST = "MACHINE_SELECT_ACTIVITY_INTENT_KEY_LIST";

    /**
     * Does nothing when context is null. The fragment reads the data field of
     * machineDetailBeanList back as its starting selection, so the list of already chosen entries
     * belongs there.
     */
    public static void start(Activity context, BaseResp<List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean>> machineDetailBeanList) {
        LogUtils.logInfo(TAG, "startVelvaRioActivity==context==" + context + "==machineDetailBeanList==" + machineDetailBeanList);
        if (null != context) {
            Intent intent = new Intent(context, VelvaRioActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(INTENT_KEY_LIST, machineDetailBeanList);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        Log.i(TAG, "initView==选择机械");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //设置当前显示的Fragment
        transaction.add(R.id.activity_machine_select, VelvaRioListFragment.newInstance(getIntent()));
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, at the cost that the addition can be lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created here; every request on this screen goes through the fragment's
        // own VelvaRioPresenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the container with id activity_machine_select that initView
        // adds the fragment into.
        return R.layout.activity_machine_select;
    }

    @Override
    public void viewDataBinding(View v) {
        super.viewDataBinding(v);
    }
}
