/*
 * Shows one of two child order lists under a two-tab bar, one at a time. initView creates the tabs
 * and the children in the same order, so tab N shows fragments.get(N). Tab taps, a main-thread
 * ShowPublishOrderEventBean and a tagged EventMessageBeen all end in showFragment, which adds a
 * child on first use and hides the previous one. The static hidden flag tracks this fragment's own
 * visibility.
 */
package com.jalrelor.people.orderpage;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.people.R;
import com.jalrelor.people.eventbusmsg.ShowPublishOrderEventBean;
import com.jalrelor.people.framework.eventbus.EventMessageBeen;
import com.jalrelor.people.framework.eventbus.MessageBeen;
import com.jalrelor.people.orderpage.publishorder.fragment.PublishOrderFragment;
import com.jalrelor.people.orderpage.receivingorder.fragment.ReceivingOrderFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseMvpFragment {

    TabLayout tabLayout;
    /**
     * Static, so every instance shares one value; onHiddenChanged writes it.
     */
    public static boolean hidden;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The child last passed to showFragment; it is hidden on the next switch and used to skip a
     * repeated show.
     */
    private Fragment currentFragment;
    /**
     * Index of the child shown when the view is built; tab selections update it.
     */
    private int selectedIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout_shelf);
        TabLayout.Tab leftTab = tabLayout.newTab().setCustomView(R.layout.grab_sheet_tab_left);
        TabLayout.Tab rightTab = tabLayout.newTab().setCustomView(R.layout.grab_sheet_tab_right);
        tabLayout.addTab(leftTab.setText("我的接单"));
        tabLayout.addTab(rightTab.setText("我的发单"));
        // Cleared first so that running initView again leaves only the two children added below,
        // whose order must match the tab order.
        fragments.clear();
        fragments.add(new ReceivingOrderFragment()); //我的接单
        fragments.add(new PublishOrderFragment());
        // Setting a click listener makes the container take taps, so they do not fall through to
        // views beneath it; the handler only logs.
        findViewById(R.id.map_table_layout).setOnClickListener(v -> {

            LogUtils.logInfo("防止点击透到底层");

        });
        // Called directly because the listener is registered only after the tabs are added, so
        // selecting the first added tab never reached onTabSelected.
        showFragment(fragments.get(selectedIndex));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.logInfo("index：" + tab.getPosition());
                selectedIndex = tab.getPosition();
                showFragment(fragments.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void initData() {

    }

    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Selecting tab 1 fires onTabSelected, which sets selectedIndex and shows the second child;
     * tabLayout must already be set by initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowPublishOrderEventBean bean){
        tabLayout.getTabAt(1).select();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LogUtils.logDebug("OrderFragment hind ");
            this.hidden = true;
        } else {
            this.hidden = false;
            LogUtils.logDebug("OrderFragment show ");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logInfo("orderFragment onResume");
    }

    /**
     * With no threadMode this runs on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(EventMessageBeen eventBusBeen) {
        MessageBeen messageBeen = eventBusBeen.message;
        if (TextUtils.equals(eventBusBeen.mTag, "HOME_INDEX")) {
            LogUtils.logInfo("OrderFragment收到的下标是：" + messageBeen.getIndex() + ",类型是：" + messageBeen.getCode());
            // Any code other than "receiving" shows the publishing child and selects tab 1,
            // which also updates selectedIndex.
            if (messageBeen.getCode().equals("receiving")) {
                // showFragment runs before select because selecting a tab that is already selected
                // goes to onTabReselected, which does nothing.
                showFragment(fragments.get(0));
                tabLayout.getTabAt(0).select();
            } else {
                showFragment(fragments.get(1));
                tabLayout.getTabAt(1).select();
            }

        }

    }

    /**
     * Returns early for null or for the current child. Otherwise one transaction adds the child to
     * the container if needed, hides the previous child and shows this one; children are only
     * hidden, never removed. commitAllowingStateLoss does not throw when called after state is
     * saved, and currentFragment is updated right away, before the commit runs.
     */
    private void showFragment(Fragment fragment) {

        if (fragment == null) {
            return;
        }

        if (fragment == currentFragment) {
            return;
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        if (!fragment.isAdded()) {
            ft.add(R.id.map_table_layout, fragment);
        }

        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        ft.show(fragment);
        ft.commitAllowingStateLoss();
        currentFragment = fragment;

    }


}
