/*
 * Hosts the worker and craftsman certification screens as two fragments in one container and picks
 * between them from the launch Intent. initView first lets ARouter fill isAdd, then builds both
 * fragments with that flag. It hands each fragment the same Bundle holding the "dataBean" extra
 * and reads jumpType to pick one: 0 shows the worker fragment with the common_select label, and
 * any other value shows the craftsman fragment with the specialized_select label. showFragment
 * adds a fragment on first use and hides the previous one instead of replacing it, tracking the
 * visible one in currentFragment.
 */
package com.jalrelor.people.minepage.identity_certification.worker.certification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalrelor.common.utils.LogUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.identity_certification.worker.certification.craftsmanfragment.craftsmancertificationfragment.CraftsmanCertificationFragment;
import com.jalrelor.people.minepage.identity_certification.worker.certification.craftsmanfragment.workercertificationfragment.WorkerCertificationFragment;
import com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.bean.UserCraftTypeListBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 工人和匠人的认证入口
 */
@Route(path = "/minepage/WorkerCertificationActivity")
public class WorkerCertificationActivity extends BaseStateBarActivity {
    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.common_select)
    TextView commonSelect;
    @BindView(R.id.specialized_select)
    TextView specializedSelect;
    @BindView(R.id.fragmentContentLayout)
    FrameLayout fragmentContentLayout;

    /**
     * Holds the worker fragment at index 0 and the craftsman fragment at index 1; other methods
     * index it by those positions, so it must be filled before prepareArguments runs.
     */
    private ArrayList<Fragment> fragments;

    /**
     * The fragment last shown, or null before the first showFragment call; used to skip re-showing
     * and to know which fragment to hide.
     */
    private Fragment currentFragment;
    private UserCraftTypeListBean craftTypeBean;
    private int jumpType;

    @Autowired
    boolean isAdd;


    private void prepareArguments() {
        passArgumentsToFragments();
    }

    /**
     * With no Intent, jumpType stays 0 and neither fragment gets arguments. If the "dataBean"
     * extra is missing, craftTypeBean keeps its earlier value, which is null on first use, so the
     * Bundle can carry null. Both fragments receive the same Bundle object.
     */
    private void passArgumentsToFragments() {
        Intent intent = getIntent();
        if (intent != null) {
            // Any value other than 0, for example 1 or -1, later selects the craftsman fragment.
            jumpType = intent.getIntExtra("jumpType", 0);
            Bundle bundle = new Bundle();
            Serializable serializableExtra = intent.getSerializableExtra("dataBean");
            if (serializableExtra != null) {
                craftTypeBean = (UserCraftTypeListBean) serializableExtra;
            }
            bundle.putSerializable("dataBean", craftTypeBean);
            fragments.get(0).setArguments(bundle);
            fragments.get(1).setArguments(bundle);
        }
    }

    private void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragment == currentFragment) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) {    // 先判断是否被add过
            ft.add(R.id.fragmentContentLayout, fragment);
        }
        // Hiding instead of removing keeps the earlier fragment's state for when it is shown
        // again.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        ft.show(fragment);
        ft.commit();

        currentFragment = fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worker_certification;
    }

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        // Must run before the fragments are built, because their constructors read isAdd.
        ARouter.getInstance().inject(this);
        fragments = new ArrayList<>();
        fragments.add(new WorkerCertificationFragment(isAdd));
        fragments.add(new CraftsmanCertificationFragment(isAdd));
        prepareArguments();
        LogUtils.logDebug("dev " + " jumpType " + jumpType);
        if (jumpType == 0) {
            commonSelect.setVisibility(View.VISIBLE);
            specializedSelect.setVisibility(View.GONE);
            showFragment(fragments.get(0));
        } else {
            commonSelect.setVisibility(View.GONE);
            specializedSelect.setVisibility(View.VISIBLE);
            showFragment(fragments.get(1));
        }
    }

    @OnClick(R.id.finish_icon)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_icon:
                finish();
                break;
        }
    }
}
