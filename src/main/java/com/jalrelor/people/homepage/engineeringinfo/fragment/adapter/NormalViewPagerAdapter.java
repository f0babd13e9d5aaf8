/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each page's key object is the view
 * itself: instantiateItem adds the view to the pager, and destroyItem removes it.
 */
package com.jalrelor.people.homepage.engineeringinfo.fragment.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class NormalViewPagerAdapter extends PagerAdapter {

    private List<View> pageViews;
    public NormalViewPagerAdapter(List<View> pageViews){
        this.pageViews=pageViews;
    }
    @Override
    public Object instantiateItem(View container, int position) {
        // The view is inserted at child index 0. Any exception is printed, and the view is still
        // returned as the page key.
        try {
            ((ViewPager) container).addView(pageViews.get(position), 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {

        ((ViewPager) container).removeView(pageViews.get(position % pageViews.size()));

    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // A plain identity check is enough, because instantiateItem returns the page view itself
        // as its key object.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
