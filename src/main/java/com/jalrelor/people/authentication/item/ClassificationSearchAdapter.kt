/*
 * Renders search results for picking a classification: a name plus a hint line saying that
 * choosing it switches the certification type. selectedType must be set before the first holder is
 * created, because that call fixes hintText once (1 gives the worker hint, 2 the craftsman hint,
 * anything else empty) and, for 3, hides the hint view. Changing selectedType later still affects
 * binding but not the cached hint text.
 */
package com.jalrelor.people.authentication.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.ClassificationSelectSearchBean
import com.elleren.jacenmultiadapter.BaseViewHolder

class ClassificationSearchAdapter : BaseMultiAdapter<ClassificationSelectSearchBean, BaseViewHolder>() {

    private var hintText: String? = null
    private val craftsmanHint = "选择并切换为匠人认证"
    private val workerHint = "选择并切换为工人认证"

    /**
     * 3 hides hints entirely; for 1 or 2 it is compared with each result's craftsmanType.
     */
    var selectedType = 0

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_classification_select_search
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        if (hintText == null) {
            hintText = when (selectedType) {
                1 -> workerHint
                2 -> craftsmanHint
                else -> {
                    ""
                }
            }
        }
        val viewHolder = super.onCreateViewHolder(context, parent)
        viewHolder.setVisibility(R.id.hint, if (selectedType == 3) View.GONE else View.VISIBLE)
        return viewHolder
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: ClassificationSelectSearchBean?, position: Int) {
        if (data == null) return
        if (holder != null) {
            holder.setText(R.id.name, data.showName)
            if (selectedType != 3) {
                // A result already of the selected type gets no hint, e.g. selectedType 1 with
                // craftsmanType 1 shows nothing, craftsmanType 2 shows hintText.
                holder.setText(R.id.hint, if (data.craftsmanType == selectedType) null else hintText)
            }
        }
    }

}
