/*
 * Shows a full-screen pager of four guide images with a dot indicator, and opens the home route
 * when the user leaves the last page or backs out of the first. initView fills the image list and
 * finds the views, then calls initData, which builds the adapter and indicator from that list and
 * wires the page and button listeners. It then asks the presenter for system config with type 0.
 * isStartByBtn links navigation to onStop, so the activity finishes only after it has opened home.
 */
package com.jalrelor.people.welcome;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.view.SmoothPlateBanner;
import com.jalrelor.people.interbroservice.DebouncedClickListener;
import com.jalrelor.people.welcome.mvp.SystemConfigPresenterImpl;
import com.evrirex.arouter.NavigationHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/welcome/SplashRollActivity")
public class SplashRollActivity extends BaseMvpActivity<SystemConfigPresenterImpl> {

    private SmoothPlateBanner banner;
    private ViewPager viewPager;
    private TextView button;
    private RollPagerAdapter adapter;

    private List<Integer> guideImages = new ArrayList<>();
    /**
     * Set right after the home route is started. onStop reads it, so this screen is finished only
     * once home has been opened, not whenever it goes to the background.
     */
    private boolean isStartByBtn = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_roll;
    }

    @Override
    protected SystemConfigPresenterImpl createPresenter() {
        return new SystemConfigPresenterImpl();
    }

    /**
     * Must run after initView has found the views and filled guideImages. The adapter and the
     * circle count both read the list, so calling this earlier would give zero pages and a null
     * view.
     */
    protected void initData() {
        adapter = new RollPagerAdapter(guideImages, this);
        viewPager.setAdapter(adapter);

        banner.setCircleCount(guideImages.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                banner.setSelectedIndex(position);
                // With four images, position 3 is the last page: the button replaces the indicator
                // there, and moving back to any earlier page swaps them again.
                if (position == guideImages.size() - 1) {
                    button.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);
                } else {
                    button.setVisibility(View.GONE);
                    banner.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        button.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                NavigationHelper.startActivityByAction(SplashRollActivity.this, "/homepage/Home");
                isStartByBtn = true;
            }
        });

    }

    @Override
    protected void initView() {

        viewPager = findViewById(R.id.viewpager);
        guideImages.add(R.mipmap.guide_one);
        guideImages.add(R.mipmap.guide_two);
        guideImages.add(R.mipmap.guide_three);
        guideImages.add(R.mipmap.guide_four);

        banner = findViewById(R.id.smooth_plate_banner);
        button = findViewById(R.id.smooth_plate_button);

        // initData runs only after all four images are added and the banner and button are found.
        initData();

        // mPresenter comes from createPresenter; the config it fetches is stored by the presenter
        // and never returned to this screen.
        mPresenter.fetchSystemConfig(0);
    }

    @Override
    public void onBackPressed() {

        int count = viewPager.getAdapter().getCount();
        int position = viewPager.getCurrentItem();
        // On pages 1 to count-1, back steps one page left. On page 0 it falls through and opens
        // home, so back never just closes the guide.
        if (position < count && position > 0) {
            viewPager.setCurrentItem(position - 1);
            return;
        }
        NavigationHelper.startActivityByAction(this, "/homepage/Home");
        isStartByBtn = true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        hideSystemUi();//隐藏导航栏
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isStartByBtn) {
            finish();
        }
    }

    //隐藏导航栏 沉浸模式
    protected void hideSystemUi() {

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // HIDE_NAVIGATION together with IMMERSIVE keeps the navigation bar hidden while the user
        // touches the screen, until they swipe it in from the edge.
        layoutParams.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(layoutParams);
    }
}
