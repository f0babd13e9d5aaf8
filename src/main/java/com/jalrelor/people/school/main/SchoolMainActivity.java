/*
 * School home screen that loads a banner list first and only then builds two tabbed fragments
 * below it, while four entry buttons open other school screens by route. initView wires the clicks
 * and asks SchoolMainPresenter for banners. showBanner fills the banner, reveals the share button
 * and calls initData to set up the tabs, and showBannerError hides the banner instead. The video
 * entry fetches an authorization code list first, and handleVideoAuth chooses between a toast and
 * navigation.
 */
package com.jalrelor.people.school.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.been.CodeBean;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.ui.view.MyBanner;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.school.BannerImageLoader;
import com.jalrelor.people.school.main.bean.SchoolMainBannerBean;
import com.jalrelor.people.school.reading.EngineerCommonFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.tab.TabItem;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.listener.CustomTabEntity;

import com.evrirex.arouter.NavigationHelper;

@Route(path = "/school/SchoolMainActivity")
public class SchoolMainActivity extends BaseMvpActivity<SchoolMainPresenter> implements SchoolMainContract.View2, View.OnClickListener {
    MyBanner banner;
    private CommonTabLayout tabLayout;
    private TextView shareView;

    /**
     * Titles line up by index with the fragments list, so a tab position selects the fragment at
     * the same index.
     */
    private String[] tabTitles = new String[]{"相关阅读", "规范文档"};
    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private Fragment currentFragment;
    /**
     * Maps a fragment's hashCode to "1" once an add has been queued for it.
     */
    private HashMap<Integer, String> addedFlags = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_main;
    }

    protected void initData() {
        LogUtils.logError("initData");
        // Both lists are cleared first, so each call, such as one after a banner retry, rebuilds
        // the tabs and fragments instead of appending duplicates.
        fragments.clear();
        tabEntities.clear();
        fragments.add(new EngineerCommonFragment(1));
        fragments.add(new EngineerCommonFragment(0));
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabItem(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        // The first tab's fragment is shown right away. Later tab selections switch by position.
        switchFragment(fragments.get(0));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                switchFragment(fragments.get(position));
            }
        });
    }


    @Override
    protected void initView() {
        LogUtils.logInfo(" initView  ");

        findViewById(R.id.engineer_exam).setOnClickListener(this);
        findViewById(R.id.engineer_contact).setOnClickListener(this);
        findViewById(R.id.engineer_video).setOnClickListener(this);
        findViewById(R.id.engineer_techonology).setOnClickListener(this);
        findViewById(R.id.finish_icon).setOnClickListener(this);
        shareView = findViewById(R.id.school_share);
        shareView.setOnClickListener(this);
        // Hidden until the banner loads, when showBanner makes it visible.
        shareView.setVisibility(View.GONE);
        banner = findViewById(R.id.mBanner);
        tabLayout = findViewById(R.id.enginner_tab_layout);

        // The loading state lasts until the presenter calls either showBanner or showBannerError.
        showNetLoading();
        mPresenter.loadBanner();

    }

    @Override
    protected SchoolMainPresenter createPresenter() {
        return new SchoolMainPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.engineer_exam:
                NavigationHelper.startActivityByAction(SchoolMainActivity.this, "/school/EngineerExamListActivity");
                break;
            case R.id.engineer_contact:
                NavigationHelper.startActivityByAction(SchoolMainActivity.this, "/school/SchoolSkillActivity");
                break;
            case R.id.engineer_techonology:
                NavigationHelper.startActivityByAction(SchoolMainActivity.this, "/school/TechonologyListActivity");
                break;
            case R.id.engineer_video:
                // Taps are filtered through ClickUtils.isClickAllowed with a 2000L argument. A tap
                // that passes shows a loading indicator, which the presenter dismisses when the
                // authorization check ends.
                if (ClickUtils.isClickAllowed(2000L)) {
                    showLoading();
                    mPresenter.checkVideoAuth();
                }
                break;
            case R.id.school_share:
                // A tap that ClickUtils reports as fast is dropped before the share dialog opens.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                DialogUtils.showSchoolShareDialog(SchoolMainActivity.this, "3");
                break;
            case R.id.finish_icon:
                finish();
                break;
        }
    }

    @Override
    protected void onRetryData() {
        mPresenter.loadBanner();
    }

    @Override
    public void showBanner(List<SchoolMainBannerBean> data) {
        showNetLoadSuccess();
        shareView.setVisibility(View.VISIBLE);
        // Image paths are added in list order, so a banner position indexes the same element of
        // data in onBannerClick.
        List<String> images = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            images.add(data.get(i).getImgPath());
        }
        banner.setImagesUpdate(images)
                .setOnBannerListener(position -> onBannerClick(data, position))
                .needPadding(true)
                .setBannerStyle(1)
                .setImageLoader(new BannerImageLoader(10))
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .setIndicatorGravity(6)
                .start();
        banner.setVisibility(View.VISIBLE);
        // Tabs and fragments are built only here, after a successful banner load, not in initView.
        initData();
    }

    @Override
    public void handleVideoAuth(BaseResp<List<CodeBean>> resp) {
        // Only the first code's value is read. Exactly "false" shows the 敬请期待 toast, and any other
        // value, null included, opens the video list, because TextUtils.equals treats null and
        // "false" as unequal. A null or empty list also shows the toast.
        if (resp.data != null && resp.data.size() > 0) {
            boolean auth = TextUtils.equals(resp.data.get(0).getValue(), "false");
            if (auth) {
                ToastUtils.showGrayIfNotEmpty("敬请期待");
            } else {
                NavigationHelper.startActivityByAction(SchoolMainActivity.this, "/school/SchoolVideoListActivity");
            }
        } else {
            ToastUtils.showGrayIfNotEmpty("敬请期待");
        }

    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        ToastUtils.showGrayIfNotEmpty(msg);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears any loading indicator left by the video check when the activity stops.
        dismissLoading();
    }

    @Override
    public void showBannerError(String msg) {
        showNetErrorMsg(msg);
        // initData is not reached on this path, so no tabs are built.
        banner.setVisibility(View.GONE);
    }

    /**
     * 切换fragment
     */
    private void switchFragment(Fragment targetFragment) {
        // Null targets and the fragment already on show are ignored, so reselecting runs no
        // transaction.
        if (targetFragment == null) {
            return;
        }
        if (targetFragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        int targetFragmentHashCode = targetFragment.hashCode();
        LogUtils.logInfo("wsc", "hashCode = " + targetFragmentHashCode);
        // The flag stops a second add from being queued for a fragment whose earlier add is
        // committed but not yet executed, while isAdded still reports false.
        if (!targetFragment.isAdded() && !"1".equals(addedFlags.get(targetFragmentHashCode))) {
            addedFlags.put(targetFragmentHashCode, "1");
            transaction.add(R.id.engineer_container_layout, targetFragment);
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // Other added fragments stay attached but hidden, so each tab keeps its state between
        // switches.
        transaction.show(targetFragment);
        transaction.commitAllowingStateLoss();
        // Set as soon as the commit is queued, so the next call hides this fragment.
        currentFragment = targetFragment;

    }

    /**
     * Casts the element at the clicked position and opens its route path through PageRouter. data
     * must be the same list the image paths were built from.
     */
    private static void onBannerClick(List data, int position) {
        PageRouter.getInstance().openLinkGlobal(((SchoolMainBannerBean) data.get(position)).getRoutePath());
    }

}
