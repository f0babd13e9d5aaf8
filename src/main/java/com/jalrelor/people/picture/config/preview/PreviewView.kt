/*
 * Defines a preview module that opens on a FragmentActivity and can be dismissed. It receives
 * items and child modules, exposes its content view, and is notified of page selection and module
 * changes. removeItem takes a position and returns an Int.
 */
package com.jalrelor.people.picture.config.preview

import android.view.View
import androidx.fragment.app.FragmentActivity
import java.util.ArrayList

interface PreviewView {

    /**
     * 该模块被选择.
     */
    fun onPageSelected2(position: Int)

    /**
     * 当当前预览模块发生改变时.
     */
    fun onModelChanged(model: Int)

    /**
     * 打开预览.
     */
    fun openPreview(activity: FragmentActivity)

    /**
     * 关闭预览.
     */
    fun dismiss()

    /**
     * 获取控件model view.
     */
    fun getContentView(): View?

    /**
     * 设置子预览模块.
     */
    fun setSubPreviews(list: ArrayList<PreviewView>)

    /**
     * 设置数据.
     */
    fun setItems(list: ArrayList<out PreviewItem>)

    /**
     * 移除某一个数据项.
     */
    fun removeItem(position: Int): Int
}
