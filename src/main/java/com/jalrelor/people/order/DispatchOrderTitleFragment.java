/*
 * Hosts DispatchOrderFragment as a child under an optional title bar and VIP icon, and passes its
 * own visibility changes on to that child. newInstance stores the show-title flag in the
 * arguments, and initView reads it after finding the child by its container id. Showing the page
 * reloads the child's orders unless MainDialogActivity.finishing is set; hiding or pausing closes
 * the child's popup and loading dialog. The static finishing flag is cleared after each visibility
 * change and on resume, so it suppresses at most one reload.
 */
package com.jalrelor.people.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalrelor.common.base.AbsBaseFragment;
import com.jalrelor.common.base.R;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.main.MainDialogActivity;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;

import app.util.BundleUtils;

import net.evrirex.custom.AppTitleLayout;

public class DispatchOrderTitleFragment extends AbsBaseFragment {
    DispatchOrderFragment orderFragment;
    private String tag= DispatchOrderTitleFragment.class.getSimpleName();
    private ImageView vipIcon;
    private AppTitleLayout titleLayout;
    public static final String SHOW_TITLE_KEY = "is_show_title";
    /**
     * Stays false unless the arguments say otherwise, so by default both the title and the VIP
     * icon are hidden.
     */
    private boolean showTitle = false;
    private void updateTitleVisibility() {
        titleLayout.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        vipIcon.setVisibility(showTitle ? View.VISIBLE : View.GONE);
    }

    private void initViews(View view) {
        titleLayout = view.findViewById(R.id.mAppTitleLayout);
        vipIcon = view.findViewById(com.jalrelor.people.R.id.mVipIv);
    }

    public static final DispatchOrderTitleFragment newInstance(boolean showTitle) {
        DispatchOrderTitleFragment fragment = new DispatchOrderTitleFragment();
        Bundle bundle = BundleUtils.bundleOf(SHOW_TITLE_KEY, showTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void configArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            showTitle = bundle.getBoolean(SHOW_TITLE_KEY, false);
        }
    }
    /**
     * The login jump is skipped on the initial call, so only later showings of the page redirect a
     * logged-out user.
     */
    public void onVisibilityChanged(boolean visible, boolean isInitial) {
        if (!isInitial && visible && !LoginUtils.isLoggedIn()) {
            LoginUtils.jumpToLogin(false);
        }
        if (visible&&!MainDialogActivity.finishing) {
            LogUtils.logInfo(tag, "onHiddenChanged==11");
            if (orderFragment != null) {
                orderFragment.refreshData();
            }
        } else {
            LogUtils.logInfo(tag, "onHiddenChanged==22");
            if (orderFragment != null) {
                orderFragment.hidePopupAndLoading();
            }
        }
        // Clearing the flag here means a set flag skips only this one reload.
        MainDialogActivity.finishing = false;
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        onVisibilityChanged(!hide, false);
    }

    @Override
    public void onPause() {
        LogUtils.logInfo(tag, "onPause==");
        super.onPause();
        if (orderFragment != null) {
            orderFragment.hidePopupAndLoading();
        }
    }

    @Override
    public void onResume() {
        LogUtils.logInfo(tag, "onResume==" + MainDialogActivity.finishing);
        super.onResume();
        MainDialogActivity.finishing = false;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        initViews(view);
        setClick();
        setFragmentStatus(3);
        orderFragment = (DispatchOrderFragment) getChildFragmentManager().findFragmentById(com.jalrelor.people.R.id.tab_dispathc_order_fl);
        configArguments();
        updateTitleVisibility();
    }

    private static void onVipClick(View view) {
        PageRouter.getInstance().openVipMember();
    }

    private void setClick() {
        vipIcon.setOnClickListener(view -> onVipClick(view));
    }

    @Override
    public int getContentLayoutId() {
        return com.jalrelor.people.R.layout.fragment_tab_order_title;
    }
}
