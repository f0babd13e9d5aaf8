/*
 * Base activity that shows a replacement view when required intent parameters are missing and
 * otherwise runs the normal MVP onCreate. It tracks one shown fragment per container id in
 * fragmentMap. setNowShowFragment swaps fragments inside a container, records the new one and
 * recomputes visibility flags. On restart, each recorded fragment is told that the activity
 * restarted, then the flags are recomputed; onDestroy clears the map.
 */
package com.jalrelor.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.ui.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import missingview.DefaultMissingParamsView;

public abstract class BaseStateBarActivity<P extends BasePresenter> extends BaseMvpActivity<P>{

    @Deprecated
    protected Fragment mNowShowFragment;

    /**
     * Maps a container view id to the fragment currently shown in it, so several containers can
     * each hold their own shown fragment.
     */
    private Map<Integer, Fragment> fragmentMap = new HashMap<>();

    private LinearLayout mStateBar;

    private void dealWithMissingParameters(@Nullable Bundle savedInstanceState) {
        // This path runs instead of super.onCreate, so the content view is the missing-parameters
        // view built below rather than the normal layout.
        acrossLife(1, savedInstanceState);
        //处理状态栏
        StatusBarUtils.setupStatusBar(this);
        StatusBarUtils.applyStatusBarStyle(this);
        // The error status comes from the intent extra and defaults to 10000 when the extra is
        // absent; it is passed with the status bar color to build the replacement view.
        setContentView(getMissingParametersView(getIntent().getIntExtra("base_messing_necessary_parameters", 10000), this, StatusBarUtils.getStatusBarColor()));
    }

    private void setFragOnRestartStatus() {
        if (fragmentMap.isEmpty()) return;
        for (Map.Entry<Integer, Fragment> entry : fragmentMap.entrySet()) {
            final Fragment fragment = entry.getValue();
            if (fragment instanceof BaseMvpFragment) {
                ((BaseMvpFragment) fragment).onActivityRestart();
            }
        }
    }

    /**
     * Every fragment recorded in fragmentMap, one per container, is marked visible, and any other
     * BaseMvpFragment in the support fragment manager is marked gone.
     */
    protected void changeFragVisibleSatus() {
        if (fragmentMap.isEmpty()) return;
        for (Map.Entry<Integer, Fragment> entry : fragmentMap.entrySet()) {
            final Fragment fragment = entry.getValue();
            if (fragment instanceof BaseMvpFragment) {
                ((BaseMvpFragment) fragment).setVisibleOrGone(true);
            }
        }
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                final Fragment fragment = fragments.get(i);
                if (fragment instanceof BaseMvpFragment) {
                    if (!fragmentMap.containsValue(fragment)) {
                        ((BaseMvpFragment) fragment).setVisibleOrGone(false);
                    }
                }
            }
        }
    }

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    protected View getMissingParametersView(int errStatus, Context context, int colorId) {
        // The default ignores errStatus and always builds a DefaultMissingParamsView; subclasses
        // can override this to choose a view by status.
        MissingParamsView missingParamsView = new DefaultMissingParamsView();
        missingParamsView.inflate(context, colorId);
        return missingParamsView.getView();
    }

    /**
     * 获取默认的状态栏的占位控件
     *
     * @return 状态栏的方位控件
     */
    protected LinearLayout getStateBarLine() {
        // The placeholder is looked up once and then cached; the lookup returns null if the
        // current layout has no view with that id.
        if (mStateBar == null) {
            mStateBar = findViewById(R.id.basic_state_bar);
        }
        return mStateBar;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //缺少参数时不走正常的onCreate流程
        if (isMissingNecessaryParameters(getIntent())) {
            dealWithMissingParameters(savedInstanceState);
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * 在onCreate中判断当前缺少传递的参数，如果缺少则不会走onCreate而是走dealWithMissingParameters()这里会从新setContentView();
     */
    protected boolean isMissingNecessaryParameters(Intent intent) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragmentMap.clear();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fragments are told about the restart before their visibility flags are recomputed.
        setFragOnRestartStatus();
        changeFragVisibleSatus();
    }

    public void setNowShowFragment(@IdRes int groupId, Fragment nowShowFragment) {
        if (nowShowFragment == null) return;
        final Fragment lastFragment = fragmentMap.get(groupId);
        // The check is per container: if the same fragment is already shown in this groupId, the
        // method returns early.
        if (nowShowFragment == lastFragment) return;
        final FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Uses the same per-instance tag scheme as the fragment version, which is class name, '@'
        // and hex identity hash.
        String childTagName = nowShowFragment.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(nowShowFragment));
        if (!nowShowFragment.isAdded() && fragmentManager.findFragmentByTag(childTagName) == null) {
            transaction.add(groupId, nowShowFragment, childTagName);
        }
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }
        transaction.show(nowShowFragment);
        transaction.commitAllowingStateLoss();
        // mNowShowFragment keeps only the latest fragment across all containers, while fragmentMap
        // keeps one fragment for each container.
        mNowShowFragment = nowShowFragment;
        fragmentMap.put(groupId, nowShowFragment);
        changeFragVisibleSatus();
    }

    public Map<Integer, Fragment> getFragmentMap() {
        // Returns the live map, so changes made by callers alter what changeFragVisibleSatus and
        // onRestart iterate over.
        return fragmentMap;
    }

    public Fragment getNowShowFragment(int groupId) {
        // Returns null when nothing has been shown in that container yet.
        return fragmentMap.get(groupId);
    }

}
