/*
 * Backs a ViewPager with a nullable mutable list, where a null list means zero pages.
 * instantiateItem asks the subclass for a page view, adds it to the container and returns that
 * same view as the page's key. isViewFromObject then matches by equality, and destroyItem removes
 * the key as a view.
 */
package com.alnonor.library.core.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.alnonor.library.extend.asActivity
import androidx.appcompat.app.AppCompatActivity

/**
 * 封装 ViewPager Adapter
 *
 * @param T
 * @property context ctx
 * @property dataList list
 * @constructor
 */
@Suppress("MemberVisibilityCanBePrivate")
abstract class BasePageAdapter<T>(var context: Context, val dataList: MutableList<T>?) :
    PagerAdapter() {

    /**
     * 获取Item数据
     *
     * @param position 位置
     * @return 模块实体类 Item
     */
    fun getItem(position: Int): T? {
        // Returns null for a negative index, an index past the end, or a null or empty list; with
        // three items, position 3 gives null.
        return if (position < 0 || position > count - 1 || dataList == null || dataList!!.isEmpty()) {
            null
        } else {
            dataList?.getOrNull(position)
        }
    }

    /**
     * page的view
     *
     * @return
     */
    abstract fun createPageView(container: ViewGroup, position: Int): View

    override fun getCount(): Int {
        return dataList?.size ?: 0
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pageView = createPageView(container, position)
        container.addView(pageView)
        // Returning the view is what lets isViewFromObject and destroyItem recognize it later.
        return pageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the view returned by instantiateItem for this position.
        container.removeView(obj as View)
    }

    /**
     * The activity is resolved from context on first access.
     */
    protected val activity by lazy {
        context.asActivity<AppCompatActivity>()
    }

}
