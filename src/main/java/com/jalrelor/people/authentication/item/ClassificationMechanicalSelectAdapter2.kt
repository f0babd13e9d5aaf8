/*
 * Renders each ClassificationMechanicalSelectBean in the child layout, showing its modelName and
 * switching both the text color and the background drawable on isSelect. The two colors are
 * resolved once, in the first onCreateViewHolder call, and cached in fields that onBindViewHolder
 * reads. Binding therefore relies on a holder having been created first.
 */
package com.jalrelor.people.authentication.item

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.ClassificationMechanicalSelectBean
import com.elleren.jacenmultiadapter.BaseViewHolder

class ClassificationMechanicalSelectAdapter2 :
    BaseMultiAdapter<ClassificationMechanicalSelectBean,
            BaseViewHolder>() {

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_mechanical_classification_select_child
    }

    private var normalTextColor = 0
    private var selectedTextColor = 0

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        // Zero means the colors are not yet resolved. The context is force-unwrapped, so a null
        // context throws here on the first creation.
        if (normalTextColor == 0) {
            context!!.resources.run {
                normalTextColor = ResourcesCompat.getColor(this, R.color.color_333333, null)
                selectedTextColor = ResourcesCompat.getColor(this, R.color.color_0a7efc, null)
            }
        }
        return super.onCreateViewHolder(context, parent)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        data: ClassificationMechanicalSelectBean,
        position: Int
    ) {
        holder.getView<TextView>(R.id.name).apply {
            text = data.modelName
            setTextColor(if (data.isSelect) selectedTextColor else normalTextColor)
        }
        // Both branches set a drawable, so a recycled view never keeps the previous item's
        // selection background.
        holder.itemView.setBackgroundResource(if (data.isSelect) R.drawable.corners_0a7efc_stroke_solid5 else R.drawable.corners_e5e5e5_solid5)
    }

}
