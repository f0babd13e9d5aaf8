/*
 * Feeds a ViewPager a fixed list of ready-made views, one per page, and uses each view itself as
 * that page's key object.
 */
package com.privedex.friendsmodule.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class NormalViewPagerAdapter extends PagerAdapter {

    private List<View> items ;

    public NormalViewPagerAdapter(List<View> items){
        this.items = items;
    }
    @Override
    public Object instantiateItem(View container, int position) {
        // If adding fails, the error is only printed and the view is still returned as the page
        // key.
        try {
            ((ViewPager) container).addView(items.get(position), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(items.get(position % items.size()));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the page's view itself as its
        // key.
        return view == object;
    }
}
