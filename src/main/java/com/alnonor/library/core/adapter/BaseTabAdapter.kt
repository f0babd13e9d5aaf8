/*
 * Serves a fixed list of fragments to a ViewPager, pairing each fragment with the title at the
 * same index.
 */
package com.alnonor.library.core.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 封装 ViewPager FragmentPagerAdapter
 *
 * @property fragments
 * @property titles
 * @constructor
 *
 * @param fm
 */
@Suppress("MemberVisibilityCanBePrivate")
class BaseTabAdapter(fm: FragmentManager,
                     private val fragments: List<Fragment>, vararg titles: String): FragmentPagerAdapter(fm) {

    /**
     * titles needs at least as many entries as fragments, because getPageTitle indexes it directly
     * and a missing title throws.
     */
    private val titles: Array<out String> = titles

    /**
     * The page count comes from fragments only.
     */
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

}
