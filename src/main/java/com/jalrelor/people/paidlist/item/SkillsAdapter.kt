/*
 * Shows skill category cells as squares of itemWidth, each with a name, an icon and a background
 * that marks selection. The size and click listener are put on the holder at creation. Each bind
 * sets the name, the icon, the position tag and the selected or unselected color. Both colors are
 * resolved from resources on the first holder creation that has a context.
 */
package com.jalrelor.people.paidlist.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.paidlist.R
import com.jalrelor.people.paidlist.bean.SkillsBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import imageurl.ImageUrls

/**
 * Desc 技能类别
 *
 */
class SkillsAdapter(private var itemWidth: Int) :
    BaseMultiAdapter<SkillsBean.ItemBean, BaseViewHolder>() {
    override fun getViewHolderLayoutId(): Int {
        return R.layout.plm_item_select_child
    }

    private var clickListener: View.OnClickListener? = null
    private var selectedColor = 0
    private var unselectedColor = 0

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: SkillsBean.ItemBean?,
        position: Int
    ) {
        // A null data or holder skips the bind and leaves the recycled view as it was.
        data ?: return
        holder ?: return
        holder.setText(R.id.name, data.name)
        val imgView = holder.getView(R.id.src) as ImageView?
        GlideUtils.loadImageWithPlaceholderAndError(
            holder.itemView.context,
            ImageUrls.getWidthUrl(holder.itemView.width, data.icoPath), imgView,
            R.mipmap.icon_placeholder, R.mipmap.icon_placeholder
        )

        // The position tag lets the shared click listener find which item was tapped.
        holder.itemView.setTag(R.id.tag_nine, position)
        holder.itemView.setBackgroundColor(if (data.isSelect) selectedColor else unselectedColor)
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(context, parent)
        viewHolder.itemView.layoutParams.height = itemWidth
        viewHolder.itemView.layoutParams.width = itemWidth
        viewHolder.itemView.setOnClickListener(clickListener)
        // A selectedColor of zero means the colors aren't loaded yet. With a null context they
        // stay at zero until a later creation supplies one.
        if (selectedColor == 0 && context != null) {
            selectedColor = ResourcesCompat.getColor(context.resources, R.color.color_e5e5e5, null)
            unselectedColor =
                ResourcesCompat.getColor(context.resources, R.color.transparent, null)
        }
        return viewHolder
    }

    fun getItemWidth(): Int {
        return itemWidth
    }

    /**
     * Only holders created after this call get the new size.
     */
    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
    }

    fun getClickListener(): View.OnClickListener? {
        return clickListener
    }

    fun setMOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    @Suppress("UNCHECKED_CAST")
    fun getParticipateAdapter(): JacenMultiAdapter<SkillsBean.ItemBean> {
        // Generics are erased, so this cast of the base class's mParticipateAdapter checks only
        // the raw JacenMultiAdapter type.
        return mParticipateAdapter as JacenMultiAdapter<SkillsBean.ItemBean>
    }
}
