/*
 * Serves fragments and their tab titles to a ViewPager from two lists matched by index. tabList
 * must be at least as long as fragmentList, because getPageTitle indexes it by page position.
 */
package com.jalrelor.ordermodule.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class NorsaNixFragmentAdapter(
    fm: FragmentManager,
    private val fragmentList: List<Fragment>,
    private val tabList: List<String>
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabList[position]
    }
}
