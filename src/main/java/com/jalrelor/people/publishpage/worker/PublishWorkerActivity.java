/*
 * Hosts two publish forms as fragments in one container and shows one at a time, chosen by two
 * radio-button tabs. initView builds the fragment list, reusing instances the fragment manager
 * restored after recreation, and shows the first form when none is visible. switchFragment hides
 * the current form and shows the chosen one, adding it on first use. currentFragment is the state
 * that both methods share, and onViewClicked maps tab ids to list positions 0 and 1. Results from
 * started activities are passed on to both fragments.
 */
package com.jalrelor.people.publishpage.worker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.people.R;
import com.jalrelor.people.publishpage.worker.craftsman.PublishCraftsmanFragment;
import com.jalrelor.people.publishpage.worker.worker.PublishWorkerFragment;

import java.util.ArrayList;

/**
 * 发布页，在找工人与找工匠两个fragment之间切换
 */
@Route(path = "/publish/PublishWorkerActivity")
public class PublishWorkerActivity extends BaseStateBarActivity {

    @BindView(R.id.find_worker_tab)
    RadioButton findWorkerTab;
    @BindView(R.id.find_craftsman_tab)
    RadioButton findCraftsmanTab;
    @BindView(R.id.fragmentContentLayout)
    FrameLayout fragmentContentLayout;

    private ArrayList<Fragment> fragments;
    private Fragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_worker;
    }

    @Override
    protected boolean isVisibleStateBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind needs the layout already set, because the binding's required lookups throw for a
        // missing id. It also hooks up the three @OnClick ids.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Both fragments are created here, or taken back from the fragment manager after the
        // activity is recreated. On a fresh start only the first is added now. The second is added
        // the first time its tab is chosen.
        fragments = new ArrayList<>();
        Fragment workerFragment = new PublishWorkerFragment();
        Fragment craftsmanFragment = new PublishCraftsmanFragment();
        // Restored fragments replace the fresh instances, and any other fragment type is skipped
        // by continue so it can never become currentFragment. For example, after rotation with the
        // craftsman tab showing, that fragment is not hidden, so it becomes currentFragment and no
        // switch happens.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PublishWorkerFragment) {
                workerFragment = fragment;
            } else if (fragment instanceof PublishCraftsmanFragment) {
                craftsmanFragment = fragment;
            } else {
                continue;
            }
            if (!fragment.isHidden()) {
                currentFragment = fragment;
            }
        }
        // The order here fixes the indexes used by onViewClicked: 0 is the worker form and 1 is
        // the craftsman form.
        fragments.add(workerFragment);
        fragments.add(craftsmanFragment);
        // currentFragment is null on a fresh start, or when every restored fragment is hidden; in
        // both cases the worker form is shown.
        if (currentFragment == null) {
            switchFragment(fragments.get(0));
        }
    }

    /**
     *切换fragment
     */
    private void switchFragment(Fragment targetFragment) {
        if (targetFragment == null) return;
        if (targetFragment == currentFragment) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Adding a fragment that is already added throws, so the add happens only on the first
        // switch to it. Later switches just hide one fragment and show the other.
        if (!targetFragment.isAdded()) {
            transaction.add(R.id.fragmentContentLayout, targetFragment); //添加到frame
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(targetFragment);
        // commit() is applied later, but currentFragment is set at once, so an immediate second
        // call with the same target returns at the guard above.
        transaction.commit(); //提交
        currentFragment = targetFragment;
    }


    @OnClick({R.id.find_worker_tab, R.id.find_craftsman_tab, R.id.finish_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_worker_tab:
                switchFragment(fragments.get(0));
                break;
            case R.id.find_craftsman_tab:
                switchFragment(fragments.get(1));
                break;
            case R.id.finish_icon:
                finish();
                break;
        }
    }

    /**
     * 将结果分发给各fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    // Every fragment gets every result, whatever the request code, including a
                    // craftsman fragment that has not been added yet, so each fragment must check
                    // the code itself. An exception from the first fragment stops delivery to the
                    // second and is only printed.
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
