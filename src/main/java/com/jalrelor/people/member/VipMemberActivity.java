/*
 * Shows three pages under a CommonTabLayout and swaps the page inside R.id.mContentFL whenever a
 * tab is selected. initView finds the tab bar and reads centerType from the launching intent. It
 * then builds the fragment list before the tabs, because the tab listener and the starting
 * selection both index into that list. Tab i uses titles[i], both icon arrays at i and
 * fragments.get(i), so the four sequences must stay in the same order. Activity results are passed
 * on to the fragments held by the support fragment manager.
 */
package com.jalrelor.people.member;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.people.R;
import com.jalrelor.people.vip.viprights.VipRightsFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evrirex.arouter.NavigationHelper;

import java.util.ArrayList;
import java.util.List;

import app.tab.TabItem;

@Route(path = "/member/VipMemberPage")
public class VipMemberActivity extends BaseStateBarActivity {

    private static final String TAG = VipMemberActivity.class.getSimpleName();

    private CommonTabLayout tabLayout;
    /**
     * Picks the starting tab; initView reads it again from the same extra with a default of 0, so
     * that read decides the final value.
     */
    @Autowired(name = "centerType")
    int centerType;

    /**
     * Pages in tab order; index 1 is also the page shown when centerType is 0.
     */
    private List<Fragment> fragments;

    /**
     * 标题
     */
    private String[] titles;
    /**
     * 选中的图标
     */
    private int[] selectedIcons;
    /**
     * 未选中的图标
     */
    private int[] unselectedIcons;

    /**
     * tab
     */

    private ArrayList<CustomTabEntity> tabEntities;

    {
        //标题
        titles = new String[]{
                "\u673a\u68b0\u4f1a\u5458",
                "\u5de5\u4eba\u4f1a\u5458",
                "\u62db\u6807\u4f1a\u5458",};
        //选中的图标
        selectedIcons = new int[]{
                R.mipmap.icon_vip_machine_selected,
                R.mipmap.icon_vip_worker_selected,
                R.mipmap.icon_vip_engineer_selected};
        //未选中的图标
        unselectedIcons = new int[]{
                R.mipmap.icon_vip_machine_unselected,
                R.mipmap.icon_vip_worker_unselected,
                R.mipmap.icon_vip_engineer_unselected};
        //Tab实体定义
        tabEntities = new ArrayList<>();
    }

    /**
     * The order of the adds fixes the tab positions: the two routed fragments become tabs 0 and 1
     * and VipRightsFragment becomes tab 2, so reordering here without the title and icon arrays
     * shows the wrong page.
     */
    private void initFragments() {
        Fragment vipCenterGpsMainFragment = NavigationHelper.getFragmentByAction("/vipcenter/VipCenterGpsMainFragment", null);
        Fragment myCancelFragment = NavigationHelper.getFragmentByAction("/vipcenter/VipMachineWorkerFragment", null);
        Fragment myGjbApprovalFragment = new VipRightsFragment();
        fragments = new ArrayList<>();
        fragments.add(vipCenterGpsMainFragment);
        fragments.add(myCancelFragment);
        fragments.add(myGjbApprovalFragment);
    }

    private void initTabs() {
        // The loop bound is titles.length, so each icon array needs at least that many entries or
        // the index throws.
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabItem(titles[i], selectedIcons[i], unselectedIcons[i]));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // position is the tab index and is used directly as the list index.
                setNowShowFragment(R.id.mContentFL, fragments.get(position));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // centerType 0 opens tab 1, and any other value, e.g. 1 or 2, opens tab 0; both lines use
        // the same choice so the highlighted tab matches the page shown.
        tabLayout.setCurrentTab(centerType == 0 ? 1 : 0);
        setNowShowFragment(R.id.mContentFL, fragments.get(centerType == 0 ? 1 : 0));
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.activity_tab);
        Intent bundleExtra = getIntent();
        if (null != bundleExtra) {
            // With no "centerType" extra the field becomes 0, which selects tab 1.
            centerType = bundleExtra.getIntExtra("centerType", 0);
        }
        // Must run before initTabs, which reads fragments in its listener and for the first page.
        initFragments();
        initTabs();
    }

    /**
     * After super, every fragment the activity's own manager currently holds, shown or hidden,
     * gets the same result; fragments nested inside them are not reached by this loop.
     */
    @Override

    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果转发给所有子Fragment
        for (Fragment childFragment : getSupportFragmentManager().getFragments()) {
            childFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * This layout must contain R.id.activity_tab and R.id.mContentFL, both looked up by id above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_member;
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied for this screen.
        return null;
    }
}
