/*
 * Hosts one fragment, looked up by route path, and passes it the pay type, menu position and
 * machine id taken from the launch Intent. initView first fills the fields through ARouter
 * injection, builds a Bundle from them, then installs the fragment in the activity_vip_gps_fgs
 * container. Activity results are relayed to the hosted fragments.
 */
package com.jalrelor.people.vip.lanvenor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.people.R;
import com.jalrelor.people.vip.lanvenor.mvp.LanveNorPresenterImpl;
import com.evrirex.arouter.NavigationHelper;

/**
 * @desc gps vip 开通界面
 */
@Route(path = "/vip/OpenLanveNorPage")
public class OpenLanveNorActivity extends BaseStateBarActivity<LanveNorPresenterImpl> {
    private static final String TAG = "OpenLanveNorActivity";
    public static final String PAY_TYPE_KEY = "payType";

    @Autowired(name = PAY_TYPE_KEY)
    int payType;

    @Autowired
    String machineId;

    @Autowired
    int vipMenuPosition;

    @Autowired
    int openType;

    @Override
    protected void initView() {
        // Must run before the Bundle is built; otherwise the int fields read as 0 and machineId as
        // null.
        ARouter.getInstance().inject(this);
        Bundle bundle = new Bundle();
        // A nonzero openType wins over payType: openType 0 with payType 2 sends 2, while openType
        // 3 sends 3 whatever payType is.
        bundle.putInt(PAY_TYPE_KEY,openType == 0?payType:openType);
        bundle.putInt("vipMenuPosition",vipMenuPosition);
        if (!TextUtils.isEmpty(machineId)){
            try {
                // A non-numeric id such as "abc" throws NumberFormatException, which is caught, so
                // the fragment gets no machineId key instead of the activity failing.
                bundle.putLong("machineId",Long.parseLong(machineId));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        setNowShowFragment(R.id.activity_vip_gps_fgs, NavigationHelper.getFragmentByAction("/vipcenter/VipCenterGpsBuyFragment", bundle));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //将结果转发给当前的 Fragment
        getSupportFragmentManager();
        getSupportFragmentManager().getFragments();
        // Passes each result to every fragment the support manager currently holds, not only the
        // visible one.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_open_gps;
    }

    @Override
    protected LanveNorPresenterImpl createPresenter() {
        return new LanveNorPresenterImpl();
    }
}
