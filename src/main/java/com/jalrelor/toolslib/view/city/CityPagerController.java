/*
 * Builds and drives a ViewPager of CitySelectFragment pages, one page per level of a city
 * hierarchy. init inflates the layout and creates the adapter, and that step reads citySelect and
 * the item click listener, so setCitySelect and setOnCityItemClickListener must be called first. A
 * page change listener may be set before or after init. The adapter keeps the fragment list and a
 * separate visible page count, so setPageData can add one page and hide deeper pages without
 * dropping their fragments. setSelectedData restores a saved selection by filling each page with
 * the sub-items of the item chosen on the page before.
 */
package com.jalrelor.toolslib.view.city;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalrelor.toolslib.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 城市选择部分的布局 Controller
 */

public class CityPagerController {
    private View rootView;
    private ViewPager viewPager;
    private Context context;
    private CitySelect citySelect;
    /**
     * Each fragment receives this listener when it is created, so the listener must be set before
     * init or setPageData for those fragments to get it.
     */
    private CitySelectFragment.OnCityItemClickListener itemClickListener;
    /**
     * Kept only when set before init, then attached by setupViewPager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    private void setupViewPager(FragmentManager fragmentManager) {
        viewPager = rootView.findViewById(R.id.viewPager);
        viewPager.setAdapter(createPagerAdapter(fragmentManager));
        if (null != pageChangeListener) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }

    }

    private CityPagerAdapter createPagerAdapter(FragmentManager fragmentManager) {
        CityPagerAdapter adapter = new CityPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        HashMap<Integer, Integer> selectMap = citySelect.getSelectMapSortBus();
        // One page per entry in the sorted selection map, with at least one page: a map with three
        // entries gives three pages, and an empty map gives one.
        int pageCode = selectMap.size() > 0 ? selectMap.size() : 1;
        adapter.setFragments(createFragments(pageCode));
        adapter.setPageCount(pageCode);
        return adapter;
    }

    private List<CitySelectFragment> createFragments(int pageCode) {
        List<CitySelectFragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < pageCode; i++) {
            Bundle bundle = new Bundle();
            // Each fragment learns its own page index through the page_code argument.
            bundle.putInt("page_code", i);
            CitySelectFragment fragment = CitySelectFragment.newInstance(bundle);
            fragment.setCitySelect(citySelect);
            fragment.setOnCityItemClickListener(itemClickListener);
            fragmentList.add(fragment);
        }
        return fragmentList;
    }

    /**
     * Inflates the layout and then builds the adapter; citySelect is dereferenced on the way, so
     * it must be set beforehand.
     */
    public void init(Context context, FragmentManager fragmentManager) {
        this.context = context;
        rootView = createRootView(context);
        setupViewPager(fragmentManager);
    }

    /**
     * 设置选中的数据
     */
    protected void setSelectedData(List<? extends CitySelect.CityItem> items) {
        // Selection map keys are levels and values are item indexes. With items A and a map {0→2,
        // 1→5}, page 0 gets A, page 1 gets the sub-items of A[2], and page 1 becomes current. The
        // loop needs a fragment for every key.
        CityPagerAdapter adapter = (CityPagerAdapter) viewPager.getAdapter();
        List<CitySelectFragment> fragments = adapter.getFragments();
        HashMap<Integer, Integer> selectMap = citySelect.getSelectMapBus();
        if (selectMap.size() > 0) {
            Object[] keys = selectMap.keySet().toArray();
            // Sorting the Integer keys walks the levels from the top down.
            Arrays.sort(keys);
            for (int i = 0; i < keys.length; i++) {
                CitySelectFragment fragment1 = fragments.get(i);
                fragment1.setCityItems(items);
                CitySelect.CityItem cityItem = items.get((int) selectMap.get(keys[i]));
                // The chosen item's sub-items become the list for the next page.
                items = cityItem.getSubItems();
            }

            viewPager.setCurrentItem(keys.length - 1);
        } else {
            // With nothing selected, only the first page is filled and shown.
            CitySelectFragment fragment = fragments.get(0);
            fragment.setCityItems(items);

            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Shows items on the given page and makes it the last visible page. With three fragments,
     * setPageData(1, list) sets the count to 2, so the third fragment stays in the list but is
     * hidden. Null items skip all of this and only scroll.
     */
    public void setPageData(int page, List<? extends CitySelect.CityItem> items) {
        CityPagerAdapter adapter = (CityPagerAdapter) viewPager.getAdapter();
        List<CitySelectFragment> fragments = adapter.getFragments();

        if (null != items) {

            // Only one fragment is appended, so page may be at most one past the last index before
            // get(page) below.
            if (page > fragments.size() - 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("page_code", page);
                CitySelectFragment fragment = CitySelectFragment.newInstance(bundle);
                fragment.setOnCityItemClickListener(itemClickListener);
                fragment.setCitySelect(citySelect);
                fragments.add(fragment);
                adapter.setFragments(fragments);
            }

            fragments.get(page).setCityItems(items);
            adapter.setPageCount(page + 1);
            // Makes the ViewPager read the new count from getCount.
            adapter.notifyDataSetChanged();
        }
        viewPager.setCurrentItem(page);

    }

    /**
     * Before init only the latest listener is kept, since the field holds one.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        if (null != viewPager) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        } else {
            this.pageChangeListener = pageChangeListener;
        }
    }

    private View createRootView(@NonNull Context context) {
        // Inflated without a parent; the caller places it through getRootView.
        return LayoutInflater.from(context).inflate(R.layout.commonly_city_select_pager, null, false);
    }

    /**
     * Counts the fragment list, which can be larger than the visible page count after setPageData
     * lowers it.
     */
    public int getPageCount() {
        return ((CityPagerAdapter) viewPager.getAdapter()).getFragmentCount();
    }

    public View getRootView() {
        return rootView;
    }

    protected void refreshFragment(int page) {
        ((CityPagerAdapter)viewPager.getAdapter())
                .getFragments()
                .get(page)
        .notifyDataChanged();
    }

    public void setCitySelect(CitySelect data) {
        this.citySelect = data;
    }

    protected void setFirstLevelData(List<? extends CitySelect.CityItem> items) {
        CityPagerAdapter adapter = (CityPagerAdapter) viewPager.getAdapter();
        List<CitySelectFragment> fragments = adapter.getFragments();
        // Fills the first page's history list, not its city list.
        fragments.get(0).setHistoryItems(items);
    }

    public void setOnCityItemClickListener(CitySelectFragment.OnCityItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The fragment list and the page count are set separately; getCount and getItem rely on the
     * list being set and holding at least pageCount fragments.
     */
    class CityPagerAdapter extends FragmentPagerAdapter {
        private int pageCount;
        private List<CitySelectFragment> fragments;

        public CityPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        public void setFragments(List<CitySelectFragment> fragments) {
            // Stores the list itself, so when setPageData adds to the list returned by
            // getFragments, this adapter's list changes too.
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        public List<CitySelectFragment> getFragments() {
            return fragments;
        }

        public int getFragmentCount() {
            return fragments == null ? 0 : fragments.size();
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        @Override
        public int getCount() {
            // Zero until a fragment list is set, whatever pageCount holds.
            return fragments == null ? 0 : pageCount;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
