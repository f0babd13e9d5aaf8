/*
 * Shows the engineer exam types as tabs over a ViewPager, with one EngineerExamCommonFragment per
 * type. initView injects the route argument requestId, shows the loading view and asks the
 * presenter for the list. The presenter later calls showExamList with the data or onError with a
 * message. showExamList builds the fragments and titles that ExamPagerAdapter serves, then selects
 * the tab whose id equals requestId.
 */
package com.jalrelor.people.school.exam.list.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.people.R;
import com.jalrelor.people.school.exam.list.activity.bean.EngineerExamBean;
import com.jalrelor.people.school.exam.list.fragment.EngineerExamCommonFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/school/EngineerExamListActivity")
public class EngineerExamListActivity
        extends BaseMvpActivity<ExamListPresenterImpl>
        implements ExamListContract.ExamListView {


    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();
    private String[] pageTitles;

    @Autowired
    long requestId;

    @Override
    protected void initView() {
        // Must run before initData so that requestId already holds the route argument when
        // showExamList compares ids against it.
        ARouter.getInstance().inject(this);

        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.vp);
        findViewById(R.id.finish_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The loading view stays up until showExamList or onError replaces it.
        showNetLoading();
        initData();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        showNetErrorMsg(msg);
    }

    @Override
    public void showExamList(List<EngineerExamBean> engineerExamBeans) {
        showNetLoadSuccess();
        // A null or empty list clears the loading view but sets no adapter, so the pager and tabs
        // stay empty.
        if (engineerExamBeans == null || engineerExamBeans.size() <= 0) {
            return;
        }
        List<String> titles = new ArrayList<>();

        // Fragments and titles are appended in the same order, so pageTitles[i] names
        // fragments.get(i). ExamPagerAdapter relies on that pairing.
        for (int i = 0; i < engineerExamBeans.size(); i++) {
            EngineerExamBean bean = engineerExamBeans.get(i);
            fragments.add(new EngineerExamCommonFragment(bean));

            titles.add(bean.getName());
        }
        pageTitles = titles.toArray(new String[titles.size()]);
        viewPager.setAdapter(new ExamPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);
        // jump to the tab of the requested exam type, if any
        if (requestId != 0) {
            for (int i = 0; i < engineerExamBeans.size(); i++) {
                EngineerExamBean bean = engineerExamBeans.get(i);
                if (bean.getId() == requestId) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.engineer_exam_activity;
    }

    protected void initData() {
        mPresenter.loadExamList();
    }

    /**
     * Reissues the same request through the presenter.
     */
    @Override
    protected void onRetryData() {
        initData();
    }

    @Override
    protected ExamListPresenterImpl createPresenter() {
        return new ExamListPresenterImpl();
    }

    /**
     * An inner class, so getCount, getItem and getPageTitle read the activity's current fragments
     * and pageTitles each time they are called.
     */
    private class ExamPagerAdapter extends FragmentPagerAdapter {

        public ExamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

    }


}
