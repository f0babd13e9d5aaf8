/*
 * Draws a certification card: a show/hide status image, a type icon, a title and a nested list of
 * title/value lines inside an LlReuseAddView. Binding stores the card's position in the nested
 * view's tag and sets its item count. The nested view then calls the operation installed in
 * onCreateViewHolder. That calls bindContentItem, which uses the tag to fetch the card's bean from
 * the adapter list and fill each reused child row. The status image carries the position under
 * tag_nine for the shared mOnClickListener.
 */
package com.jalrelor.people.authentication.item

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.PeopleCertificationBean
import com.jalrelor.toolslib.view.LlReuseAddView
import com.elleren.jacenmultiadapter.BaseViewHolder
import display.DensityUtils

class PeopleCertificationAdapter : BaseMultiAdapter<PeopleCertificationBean, BaseViewHolder>() {

    var mOnClickListener: View.OnClickListener? = null

    /**
     * Top margin in pixels between content lines: 6dp converted once on the first holder creation,
     * with zero meaning not yet computed.
     */
    private var itemSpacing = 0

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        t: PeopleCertificationBean?,
        position: Int
    ) {
        val data = t!!
        if (holder == null) return
        // The row's tag_nine holds whether it is the last card, while the status image's tag_nine
        // (below) holds its position.
        holder.itemView.setTag(R.id.tag_nine, position == itemCount - 1)

        holder.getView<ImageView>(R.id.showStatus).also {
            // A value above zero counts as shown; zero or a negative value counts as hidden.
            if (data.showStatus > 0) {
                it.setImageResource(R.mipmap.icon_certification_show)
                it.setBackgroundResource(R.drawable.corners_0a7efc_lb_rt_solid10)
            } else {
                it.setImageResource(R.mipmap.icon_certification_hide)
                it.setBackgroundResource(R.drawable.corners_6d7278_lb_rt_solid10)
            }
        }.setTag(R.id.tag_nine, position)

        // Only type 1 gets the craftsman icon; every other type gets the worker icon.
        holder.setImageResource(
            R.id.typeHead, if (data.type == 1)
                R.mipmap.icon_craftsman_certification else
                R.mipmap.icon_worker_certification
        )
        holder.setText(R.id.typeName, data.title)

        bindContents(holder, data, position)

    }

    override fun getViewHolderLayoutId(): Int = R.layout.auth_item_people_certification

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {

        if (itemSpacing == 0) {
            itemSpacing = DensityUtils.dp2px(context, 6f)
        }

        return super.onCreateViewHolder(context, parent).also {

            // The callback is installed once per holder, so rebinding changes only the tag and the
            // count, not the callback.
            it.getView<LlReuseAddView>(R.id.contents)
                .setOnAssignmentOperation { linearLayout, view, pos ->
                    bindContentItem(this, linearLayout, view, pos)
                }

            it.getView<View>(R.id.showStatus).setOnClickListener(mOnClickListener)
        }
    }

    private fun bindContents(
        holder: BaseViewHolder,
        data: PeopleCertificationBean,
        position: Int
    ) {

        val llReuseAddView: LlReuseAddView = holder.getView(R.id.contents)
        val list: MutableList<PeopleCertificationBean.TypeBean>? = data.contents

        // The tag holds the item position so the content callback can find its data
        llReuseAddView.tag = position

        // The tag is set before setItemCount, so any callback made while the count changes already
        // reads this card's position.
        if (list == null || list.isEmpty()) {
            llReuseAddView.setItemCount(0)
        } else {
            llReuseAddView.setItemCount(list.size)
        }

    }

    private fun bindContentItem(
        adapter: PeopleCertificationAdapter,
        parent: LlReuseAddView,
        view: View,
        position: Int
    ) {
        // The tag is the card position written by bindContents; the position parameter here is the
        // index of the line within that card.
        val index: Int = parent.tag as Int
        val data = adapter.list[index] as PeopleCertificationBean
        // contents is non-null here, because a null or empty list gives a count of zero and so no
        // lines to bind.
        val itemData = data.contents!![position]

        val lp: LinearLayout.LayoutParams =
            view.layoutParams as LinearLayout.LayoutParams
        // The margin is reset on every call because child views are reused. Three lines get top
        // margins of 0, 6dp and 6dp.
        lp.setMargins(0, if (position != 0) adapter.itemSpacing else 0, 0, 0)

        val typeName: TextView = view.findViewById(R.id.typeName)
        val typeValue: TextView = view.findViewById(R.id.typeValue)

        // For type 1, title and value go to separate views and an empty value hides its view.
        // Otherwise both are joined in typeName: a title "Age: " with a value "30" shows "Age:
        // 30".
        if (data.type == 1) {
            typeName.text = itemData.title

            if (TextUtils.isEmpty(itemData.value)) {
                typeValue.visibility = View.GONE
            } else {
                typeValue.visibility = View.VISIBLE
                typeValue.text = itemData.value
            }

        } else {
            typeValue.visibility = View.GONE
            typeName.text = itemData.title + itemData.value
        }

    }

}
