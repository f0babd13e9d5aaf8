/*
 * Pages through a list of fragments supplied by the caller, one page per entry. Returning
 * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so the pages
 * are rebuilt through getItem.
 */
package com.jalrelor.people.homepage.engineeringinfo.fragment.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class EngineeringInfoHeadFragementAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public EngineeringInfoHeadFragementAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Because of this, replacing the list contents and then notifying the adapter rebuilds
        // every page instead of keeping stale fragments.
        return PagerAdapter.POSITION_NONE;
    }

}
