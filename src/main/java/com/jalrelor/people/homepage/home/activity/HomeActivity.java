package com.jalrelor.people.homepage.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.people.R;
import com.jalrelor.people.homepage.home.fragment.MainFragment;
import com.jalrelor.people.homepage.map.AuthBean;
import com.jalrelor.people.lifecycle.ActivityLife;
import com.jalrelor.people.lifecycle.GuideLife;
import com.jalrelor.people.interbroservice.JPushLife;
import com.jalrelor.people.messagepage.messagefragment.MessageFragment;
import com.jalrelor.people.minepage.bean.UserInfo;
import com.jalrelor.people.tinker.TinkerConfig;
import com.evrirex.arouter.NavigationHelper;

/**
 * The home screen: hosts the bottom tabs (home, orders, friends, messages, mine). The extras choose
 * the tab it opens on: pageType "order" or "mine", fragmentType "chatFragment"; pageType "intent_uri"
 * carries a link from outside in "app_uri" (SchemeFilerActivity), which is routed once Home is up.
 */
@Route(path = "/homepage/Home")
public class HomeActivity extends BaseMvpActivity<ActivityPresenterImpl> implements ActivityContract.ActivityView {

    public static final int TAB_HOME = 0;
    public static final int TAB_ORDER = 1;
    public static final int TAB_FRIENDS = 2;
    public static final int TAB_MESSAGE = 3;
    public static final int TAB_MINE = 4;

    /** The tab shown now. */
    public static int currentTab = TAB_HOME;

    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_order, R.id.tab_friends, R.id.tab_message,
            R.id.tab_mine};
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    private GuideLife guideLife;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected ActivityPresenterImpl createPresenter() {
        return new ActivityPresenterImpl();
    }

    @Override
    protected void initView() {
        guideLife = new GuideLife(this);
        getLifecycle().addObserver(guideLife);
        getLifecycle().addObserver(new JPushLife(this));
        getLifecycle().addObserver(new ActivityLife(this));
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(tabFor(getIntent()));
        openLink(getIntent());
        mPresenter.loadActivityStatus();
        mPresenter.loadUserInfo();
        mPresenter.checkGpsStatus();
        // the hot patch is asked for by the base APK's tinker id, which the answer's versionsCode must match
        mPresenter.checkPatch(TinkerConfig.tinkerVersionString);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showTab(tabFor(intent));
        openLink(intent);
    }

    /** A link from outside, handed over by SchemeFilerActivity while Home was not running: routed as the filter routes it. */
    private void openLink(Intent intent) {
        Uri link = intent.getParcelableExtra("app_uri");
        if ("intent_uri".equals(intent.getStringExtra("pageType")) && link != null) {
            intent.removeExtra("app_uri"); // once: a recreated Home does not open it again
            NavigationHelper.navigateUriForResult(this, link, -1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.showPendingDialog();
    }

    /** Results also reach the tabs: the friends tab starts 找工作/找工人 as requests of this activity. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment tab : tabs) {
            if (tab != null) {
                tab.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private int tabFor(Intent intent) {
        String pageType = intent.getStringExtra("pageType");
        if ("order".equals(pageType)) {
            return TAB_ORDER;
        }
        if ("mine".equals(pageType)) {
            return TAB_MINE;
        }
        if ("chatFragment".equals(intent.getStringExtra("fragmentType"))) {
            return TAB_MESSAGE;
        }
        return currentTab;
    }

    /**
     * The fragment of a tab, made the first time it is shown.
     */
    private Fragment createTab(int index) {
        if (index == TAB_HOME) {
            return new MainFragment();
        }
        if (index == TAB_FRIENDS) return com.evrirex.arouter.NavigationHelper.getFragmentByAction("/friends/FriendsFragment", null);
        if (index == TAB_ORDER) return com.evrirex.arouter.NavigationHelper.getFragmentByAction("/ordermodule/ModuleOrderFragment", null);
        if (index == TAB_MINE) return new com.jalrelor.people.minepage.MineFragment();
        if (index == TAB_MESSAGE) return new MessageFragment();
        return null;
    }

    /**
     * The home map's identity button: shows the certification guide for the user's certifications
     * (null when they could not be loaded).
     */
    public void showAuthFilter(AuthBean authBean) {
        guideLife.showRegisteredGuide(this, true, authBean);
    }

    public void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i != index && tabs[i] != null) {
                transaction.hide(tabs[i]);
            }
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            if (tabs[index] != null) {
                Bundle args = getIntent().getExtras();
                if (args != null && tabs[index].getArguments() == null) {
                    tabs[index].setArguments(args);
                }
                transaction.add(R.id.home_container, tabs[index], "tab" + index);
            }
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        markShownTab();
    }

    /**
     * Tells the tabs which of them shows, as BaseStateBarActivity tells its fragments: the friends tab opens a new
     * post's details only while shown, and reloads when shown again (back from the details).
     */
    private void markShownTab() {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] instanceof BaseMvpFragment) {
                ((BaseMvpFragment<?>) tabs[i]).setVisibleOrGone(i == currentTab);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        markShownTab();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
    }

    @Override
    public void onGpsExpired() {
    }
}
