/*
 * Shows each mechanical classification as a bare TextView row, with the background color marking
 * whether it is selected. Both colors are resolved from resources when the first holder is
 * created, then cached in the public fields. Binding only chooses one of them by isSelect and
 * writes the name.
 */
package com.jalrelor.people.authentication.item

import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.ClassificationMechanicalSelectBean
import com.elleren.jacenmultiadapter.BaseViewHolder

class ClassificationMechanicalSelectAdapter :
    BaseMultiAdapter<ClassificationMechanicalSelectBean, BaseViewHolder>() {

    /**
     * Zero means "not loaded". If a caller assigns a non-zero selectedColor before the first
     * holder, the resource lookup is skipped and both fields keep the caller's values.
     */
    var selectedColor: Int = 0
    var unselectedColor: Int = 0

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_classification_mechanical_select
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        data: ClassificationMechanicalSelectBean,
        position: Int
    ) {

        // The layout root must itself be a TextView, or this cast throws.
        val textView = holder.itemView as TextView
        textView.setBackgroundColor(if (data.isSelect) selectedColor else unselectedColor)

        textView.text = data.name
    }

    override fun onCreateViewHolder(
        context: Context?,
        parent: ViewGroup?
    ): BaseViewHolder {

        if (selectedColor == 0) {
            val resources: Resources = context!!.resources
            selectedColor = ResourcesCompat
                .getColor(resources, R.color.white, null)
            unselectedColor = ResourcesCompat
                .getColor(resources, R.color.transparent, null)
        }
        return super.onCreateViewHolder(context, parent)
    }

}
