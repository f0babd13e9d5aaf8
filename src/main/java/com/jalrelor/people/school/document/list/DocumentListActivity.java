/*
 * Screen reachable by route that loads the list of document categories and shows one tabbed page
 * per category. initView injects routed extras, then shows loading and asks the presenter for
 * categories. showDocumentList builds a DocumentCommonFragment and a title per category, attaches
 * the pager and tab bar, and selects the tab given by requestId. Errors from the presenter are
 * shown in the loading area, and retry repeats the category request.
 */
package com.jalrelor.people.school.document.list;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.people.R;
import com.jalrelor.people.school.document.fragment.DocumentCommonFragment;
import com.jalrelor.people.school.document.list.bean.DocumentListBean;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/school/DocumentListActivity")
public class DocumentListActivity extends BaseMvpActivity<DocumentListPresenterImpl> implements DocumentListContract.DocumentListView {

    /**
     * Filled from the requestId extra by ARouter injection and read as a one-based tab number.
     */
    @Autowired
    long requestId;


    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private TextView titleView;


    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_document_list;
    }

    @Override
    protected void onRetryData() {
        mPresenter.requestDocumentList();
    }

    @Override
    protected DocumentListPresenterImpl createPresenter() {
        return new DocumentListPresenterImpl();
    }

    @Override
    protected void initView() {
        // Injection runs first so requestId is set before any result can select a tab.
        ARouter.getInstance().inject(this);
        titleView = findViewById(R.id.title);
        titleView.setText("规范文档");
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.vp);
        findViewById(R.id.finish_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        showNetLoading();
        mPresenter.requestDocumentList();

    }

    @Override
    public void showDocumentList(List<DocumentListBean> list) {
        showNetLoadSuccess();
        List<String> titleList = new ArrayList<>();
        // Fragments and titles are appended in the same loop, so position i in the pager matches
        // title i.
        for (int i = 0; i < list.size(); i++) {
            DocumentListBean bean = list.get(i);
            fragments.add(new DocumentCommonFragment(bean));
            titleList.add(bean.getName());
        }
        titles = titleList.toArray(new String[titleList.size()]);
        viewPager.setAdapter(new DocumentPagerAdapter(getSupportFragmentManager()));
        // Keeping as many offscreen pages as there are categories stops the pager from destroying
        // pages the user swipes away from.
        viewPager.setOffscreenPageLimit(titleList.size());
        tabLayout.setViewPager(viewPager);
        // requestId is treated as one-based: 3 selects the tab at index 2, the third category.
        tabLayout.setCurrentTab((int) requestId - 1);
    }

    @Override
    public void onError(String string) {
        super.onError(string);
        showNetErrorMsg(string);
    }


    private class DocumentPagerAdapter extends FragmentPagerAdapter {

        public DocumentPagerAdapter(FragmentManager fm) {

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
            return titles[position];
        }
    }

}
