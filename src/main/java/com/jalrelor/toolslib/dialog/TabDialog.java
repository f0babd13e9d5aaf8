/*
 * Shows a bottom-anchored dialog that pages through fragments supplied by a TabProvider, with an
 * optional tab strip and header view above the pager. The Builder fixes one host, an activity or a
 * fragment, and falls back to a DefaultTabProvider when no provider is given; showWithManager
 * shows the dialog through that host's fragment manager. onCreateView inflates the layout once
 * and, on every call, rebinds tabs, pages and header through bindContent. Page fragments that
 * implement BadgeAware or CloseAware receive a badge listener or a close listener. Tab taps and
 * page swipes keep selectedTab in step, and cancelling or dismissing this dialog does the same to
 * the wrapped dialog.
 */
package com.jalrelor.toolslib.dialog;

import app.exception.InvalidArgumentException;

import app.listeners.ClickGuardListener;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalrelor.toolslib.R;
import com.jalrelor.toolslib.dialog.base.BaseDialogFragment;
import com.flyco.tablayout.CommonTabLayout;

import display.ArgChecks;
import display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 通用tab弹窗和底部弹窗
 *
 */
public class TabDialog extends BaseDialogFragment {
    /**
     * Index of the page on screen, used to ignore taps on the tab already shown; updated by tab
     * taps, and by page swipes while the tab strip is visible.
     */
    private int selectedTab = 0;//当前选中
    private AppCompatActivity activity;
    private Fragment fragment;
    /**
     * Optional companion dialog: onCancel cancels it and onDismiss dismisses it.
     */
    private DialogInterface wrappedDialog;
    private int width, height;//弹窗宽高，单位像素
    private float widthRatio, heightRatio;//弹窗宽高，占屏幕宽高的比例
    private boolean showClose;
    /**
     * Inflated once and reused across view re-creations.
     */
    private View rootView;
    private LinearLayout header;
    private ImageView closeButton;
    private ViewPager viewPager;
    private com.flyco.tablayout.CommonTabLayout tabLayout;
    /**
     * Never null after build, which substitutes a default provider when none is set.
     */
    private TabProvider tabProvider;

    /**
     * 构建弹窗-建造者
     */
    public static class Builder {
        private TabProvider tabProvider;
        /**
         * Values of 0 or less mean unset, so computeSize moves on to the ratio.
         */
        private int width = -1,
                height = -1;//弹窗宽高，如果也指定了对应的比例，将按绝对值为准
        /**
         * With the defaults the height is 75% of the screen, e.g. 1500 px on a 2000 px screen; the
         * width has no positive value, so it falls back to the full screen width.
         */
        private float widthRatio = -1f, heightRatio = 0.75f;//弹窗宽高，占屏幕宽高的比例
        private boolean showClose = true;//显示关闭按钮
        private DialogInterface wrappedDialog;

        public Builder() {

        }

        /**
         * 构建
         */
        private TabDialog build(AppCompatActivity a, Fragment f) {
            // The default provider's context is the activity, or else the fragment's getContext();
            // that can be null for a fragment that is not attached, and the default provider then
            // returns no header.
            TabDialog dialog;
            Context context = a;
            if (a == null) {
                dialog = new TabDialog(f);
                context = f.getContext();
            } else
                dialog = new TabDialog(a);
            // The default provider is also stored in the Builder, so a later build from the same
            // Builder reuses it.
            if (tabProvider == null)
                tabProvider = new DefaultTabProvider(context);
            dialog.tabProvider = tabProvider;
            dialog.width = width;
            dialog.height = height;
            dialog.heightRatio = heightRatio;
            dialog.widthRatio = widthRatio;
            dialog.showClose = showClose;
            dialog.wrappedDialog = wrappedDialog;
            return dialog;
        }

        public TabDialog createWithActivity(AppCompatActivity a) {

            return build(a, null);
        }

        public TabDialog createWithFragment(Fragment f) {

            return build(null, f);
        }

        /**
         * 设置一个弹窗取消的依赖弹窗
         */
        public Builder wrappedDialog(DialogInterface d) {
            this.wrappedDialog = d;
            return this;
        }

        /**
         * 设置一个tab
         */
        public Builder tabProvider(TabProvider tabProvider) {
            this.tabProvider = tabProvider;
            return this;
        }

        /***
         * 设置弹窗高度，单位像素
         */
        public Builder height(int height) {
            this.height = height;
            return this;
        }

        /***
         * 设置弹窗高度，占屏幕高度比例
         */
        public Builder heightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
            return this;
        }


        public Builder showClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        /***
         * 设置弹窗宽度，单位像素
         */
        public Builder width(int width) {
            this.width = width;
            return this;
        }

        /***
         * 设置弹窗宽度，占屏幕宽度比例
         */
        public Builder widthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }
    }

    /**
     * 显示弹窗
     */
    public void showDialog(@NonNull String tag) {
        showWithManager(tag);
    }

    public void showWithManager(@Nullable String tag) {
        // showSafely comes from BaseDialogFragment; the manager is the host fragment's child
        // manager or the activity's support manager.
        showSafely(activity == null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager(), tag);
    }

    private void bindContent() {
        // The provider and its fragment list must be non-null. When tabs are given there must be
        // one per fragment, e.g. 3 tabs with 2 fragments throws InvalidArgumentException. A null
        // tab list is allowed and hides the strip.
        ArgChecks.requireNonNull(tabProvider);
        ArgChecks.requireNonNull(tabProvider.getFragments());
        if (tabProvider.getTabs() != null && tabProvider.getTabs().size() != tabProvider.getFragments().size())
            throw new InvalidArgumentException();
        closeButton.setVisibility(showClose ? View.VISIBLE : View.GONE);
        setupTabs(tabProvider);
        // With this behaviour only the page on screen is resumed; the other pages are held at
        // STARTED at most.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Listeners are attached before the pager receives its adapter.
        attachFragments(tabProvider.getFragments());
        adapter.setFragments(tabProvider.getFragments());
        viewPager.setAdapter(adapter);
        // Cleared first because a reused root view may still hold the header from an earlier
        // binding.
        header.removeAllViews();
        View headerView = tabProvider.getHeaderView();
        if (headerView != null)
            header.addView(headerView);
    }

    /**
     * 监听徽章数字更新
     */
    private PageBadgeListener pageListener = new PageBadgeListener() {

        @Override
        public void updateBadge(Fragment fragment, int count) {
            // Without a visible tab strip there are no title views to update.
            if (tabLayout.getVisibility() != View.VISIBLE)
                return;
            // Finds the page by its position in the provider's fragment list, which bindContent
            // requires to match the tab list one to one.
            int index = tabProvider.getFragments().indexOf(fragment);
            TextView label = tabLayout.getTitleView(index);
            String title = tabProvider.getTabs().get(index).getTabTitle();
            // A zero or negative count restores the plain title; otherwise the count is appended
            // in parentheses, e.g. the title Orders with count 3 shows Orders(3).
            if (count <= 0)
                label.setText(title);
            else
                label.setText(new StringBuilder(title).append("(").append(count).append(")"));
        }
    };

    /**
     * Shared by the close button and by CloseAware pages, so both close the dialog the same way.
     */
    private OnCloseListener closeListener = () -> closeDialog();

    /**
     * getItem returns the fragment instances given to setFragments rather than creating new ones.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private List<? extends Fragment> fragments;

        public TabPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        public void setFragments(List<? extends Fragment> list) {
            this.fragments = list;
        }

        @Override
        public int getCount() {
            // Reports no pages until setFragments has been called.
            return fragments == null ? 0 : fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    private void attachFragments(List<? extends Fragment> fragments) {
        // A page may implement either interface, both or neither; it receives a listener only for
        // the ones it implements.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BadgeAware)
                ((BadgeAware) fragment).setBadgeListener(pageListener);
            if (fragment instanceof CloseAware)
                ((CloseAware) fragment).setOnCloseListener(closeListener);
        }
    }

    private void setupTabs(TabProvider tabProvider) {
        // A null or empty tab list removes the tab views and hides the strip, which also turns the
        // badge listener and the swipe sync into no-ops.
        ArrayList<CustomTabEntity> tabs = tabProvider.getTabs();
        if (tabs != null && tabs.size() > 0) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setTabData(tabs);
        } else {
            tabLayout.removeAllViews();
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The tab dialog layout has to contain views with the ids close, header, viewPager and
     * tabLayout.
     */
    private void bindViews(View view) {
        closeButton = view.findViewById(R.id.close);
        header = view.findViewById(R.id.header);
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabLayout);
    }

    private void setClick() {
        // The guard listener's onClick runs first; when lastViewId is -1 afterwards the click is
        // ignored, otherwise the dialog closes through closeListener.
        closeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (lastViewId == -1)
                    return;
                closeListener.onClose();
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap on the tab already shown does nothing; any other tab moves the pager to
                // its page.
                if (position == selectedTab)
                    return;
                viewPager.setCurrentItem(position);
                selectedTab = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Swipes move the tab indicator only while the strip is visible; without tabs,
                // selectedTab stays as it was.
                if (tabLayout.getVisibility() == View.VISIBLE) {
                    tabLayout.setCurrentTab(position);
                    selectedTab = position;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel of this dialog also cancels the wrapped dialog.
        if (wrappedDialog != null)
            wrappedDialog.cancel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features have to be requested before content is set on the dialog's window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The root view is inflated once; on later calls it is detached from its old parent before
        // being returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tool_dialog_tab, null, false);
            bindViews(rootView);
            setClick();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Runs on every view creation, so tabs, pages and header are bound again even when the
        // root view is reused.
        bindContent();
        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dismissal is passed on to the wrapped dialog as well.
        if (wrappedDialog != null)
            wrappedDialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        //去掉dialog的默认圆角白色背景
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // When neither a positive width nor a positive ratio is set, the width is the full screen
        // width and the height is WRAP_CONTENT.
        int width = computeSize(this.width, widthRatio, dm.widthPixels, dm.widthPixels);
        int height = computeSize(this.height, heightRatio, dm.heightPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchors the window at the bottom of the screen with the bottom list animation style.
        window.setWindowAnimations(R.style.bottom_list_select_anim);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(width, height);
    }

    private TabDialog(AppCompatActivity activity) {
        this.activity = activity;
    }

    private TabDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    //获取宽高像素
    private int computeSize(int pixels, float ratio, int windowSize, int def) {
        // A positive pixel value is clamped to windowSize, e.g. 1500 on a 1080 px screen gives
        // 1080. Otherwise a positive ratio scales windowSize and is clamped, e.g. 0.75 of 2000
        // gives 1500. Otherwise the caller's fallback def is returned.
        if (pixels > 0)
            return pixels > windowSize ? windowSize : pixels;
        if (ratio > 0) {
            int calculate = (int) (windowSize * ratio);
            return calculate > windowSize ? windowSize : calculate;
        }
        return def;
    }

    private void closeDialog() {
        // Reached through closeListener, from the close button or from a CloseAware page.
        dismiss();
    }

    public interface TabSelectListener<B extends TabProvider> {
        void onTabSelect(int position, B item);
    }

    /**
     * Supplies the tab entries, the page fragments in the same order, and a header view. getTabs
     * may return null to hide the strip, and getHeaderView may return null for no header.
     */
    public interface TabProvider {
        ArrayList<CustomTabEntity> getTabs();

        List<? extends Fragment> getFragments();

        View getHeaderView();
    }

    /**
     * Fallback provider: two tabs titled tab one and tab two with no icons, two empty Fragment
     * pages and a 50 dp centred title header; each call builds new objects.
     */
    private static class DefaultTabProvider implements TabProvider {
        private Context context;

        public DefaultTabProvider(Context context) {
            this.context = context;
        }

        @Override
        public ArrayList<CustomTabEntity> getTabs() {
            ArrayList<CustomTabEntity> tabs = new ArrayList<>();
            CustomTabEntity tab1 = new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return "tab one";
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            };
            CustomTabEntity tab2 = new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return "tab two";
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            };
            tabs.add(tab1);
            tabs.add(tab2);
            return tabs;
        }

        @Override
        public List<? extends Fragment> getFragments() {
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(new Fragment());
            fragments.add(new Fragment());
            return fragments;
        }

        @Override
        public View getHeaderView() {
            // With no context there is no header, and bindContent leaves the header container
            // empty.
            if (context == null)
                return null;
            TextView title = new TextView(context);
            title.setText("title");
            title.setTextSize(15f);
            title.setTextColor(Color.BLACK);
            title.setGravity(Gravity.CENTER);
            title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 50f)));
            return title;
        }
    }

    /**
     * Implemented by page fragments that show a count in their tab title; attachFragments hands
     * them pageListener.
     */
    public interface BadgeAware {
        void setBadgeListener(PageBadgeListener listener);
    }

    /**
     * 徽章监听
     */
    public interface PageBadgeListener {

        /**
         * 更新标签名后面自带的合计条数
         */
        void updateBadge(Fragment fragment, int count);
    }

    /**
     * 是否处理关闭事件
     */
    public interface CloseAware {

        /**
         * 设置关闭事件监听
         */
        void setOnCloseListener(OnCloseListener listener);
    }

    /**
     * 关闭事件监听
     */
    public interface OnCloseListener {

        /**
         * 关闭弹窗事件
         */
        void onClose();
    }
}
