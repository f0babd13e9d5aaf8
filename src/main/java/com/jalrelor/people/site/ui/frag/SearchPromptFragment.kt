/*
 * Shows a fixed help text in the layout's content TextView, choosing the wording about worker
 * numbers when the "add_species_type" argument equals TYPE_WORKERS and the machinery wording
 * otherwise.
 */
package com.jalrelor.people.site.ui.frag

import android.widget.TextView
import com.jalrelor.common.base.BaseFragment
import com.jalrelor.people.site.R

class SearchPromptFragment : BaseFragment() {
    companion object {
        const val TYPE_KEY = "add_species_type"
        const val TYPE_MECHANICAL = "mechanical"
        const val TYPE_WORKERS = "workers"
    }

    // 布局文件
    override fun getLayoutId(): Int {
        return R.layout.cam_frag_search_prompt
    }

    // 初始化View
    override fun initView() {
        val search = requireView().findViewById<TextView>(R.id.content)
        val type = arguments?.getString(TYPE_KEY)
        // Any other type, including TYPE_MECHANICAL or a missing argument, gets the machinery
        // text.
        val data = if (type == TYPE_WORKERS) {
            "说明：\n1、在工人详情页面可以查询工人编号，在工种名称下方展示，例如：（ID:WJ2110080301088）\n2、在输入框内输入“WJ2110080301088”，执行搜索"
        } else {
            "说明：\n1、在机械详情页面可以查询机械编号，在机械名称下方展示，例如：（ID:WJ2110080301088）\n2、在输入框内输入“WJ2110080301088”，执行搜索"
        }
        search.text = data
    }

    // 加载的数据
    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
