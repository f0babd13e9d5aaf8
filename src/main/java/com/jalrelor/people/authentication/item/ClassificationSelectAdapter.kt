/*
 * Draws a top-level classification row: a name and a selectTag marker. When the row's position is
 * a key in the listener's selectMap, the name uses the selected color and the marker's visibility
 * is decided from its children. Otherwise the normal color is used and the marker is hidden. If
 * listener is null, neither color nor marker is touched, so a reused row keeps its earlier state.
 * Text colors are loaded once, on the first holder creation.
 */
package com.jalrelor.people.authentication.item

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.classify.SelectMapProvider
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.ClassificationSelectBean
import com.elleren.jacenmultiadapter.BaseViewHolder

class ClassificationSelectAdapter :
    BaseMultiAdapter<ClassificationSelectBean, BaseViewHolder>() {

    var listener: SelectMapProvider? = null

    /**
     * -1 marks the colors as not yet loaded; onCreateViewHolder checks for it.
     */
    private var normalTextColor = -1
    private var selectedTextColor = -1

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_classification_main_select
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: ClassificationSelectBean?,
        position: Int
    ) {
        holder!!
        data!!

        // Stores under tag_nine whether this row is the last item, as a Boolean rather than a
        // position.
        holder.itemView.setTag(R.id.tag_nine, position == itemCount - 1)

        val nameTextView: TextView = holder.getView(R.id.name)

        nameTextView.text = data.typeName

        listener?.let {
            if (it.selectMap.containsKey(position)) {
                nameTextView.setTextColor(selectedTextColor)
                val childsFromThis = it.selectMap[position]
                // childCount is the number of selected children stored for this position, or 0 for
                // a null entry. Example: with nothing selected, a category with one child of the
                // same name still shows the tag, while one with two children hides it.
                val childCount = childsFromThis?.size ?: 0
                // Hidden only when nothing is selected and the children are not a single
                // child of the same name
                holder.setVisibility(
                    R.id.selectTag, if (childCount > 0 || data.childs?.size ?: 0 <= 0
                        || (data.childs?.size ?: 0 <= 1 && TextUtils.equals(data.typeName, data.childs!![0].typeName))
                    ) View.VISIBLE else View.GONE
                )

            } else {
                nameTextView.setTextColor(normalTextColor)
                holder.setVisibility(R.id.selectTag, View.GONE)
            }

        }

        holder.setText(R.id.name, data.typeName)
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        // The colors are resolved once and reused for every later holder.
        if (normalTextColor <= -1) {
            val resources: Resources = context!!.resources
            normalTextColor = ResourcesCompat.getColor(resources, R.color.color_333333, null)
            selectedTextColor = ResourcesCompat.getColor(resources, R.color.color_0a7efc, null)
        }

        val viewHolder = super.onCreateViewHolder(context, parent)

        return viewHolder
    }

}
