/*
 * Binds worker search results for adding to a site: a rounded thumbnail, name with phone, an ID
 * line shown only when a code exists, a trade line and one status tag. The row position is stored
 * under tag_one on the add button. The add button's listener is attached when each holder is
 * created, so mSelectOnClick must be set before the list is shown. The inherited participate
 * adapter is exposed with its item type.
 */
package app.site.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.listeners.ClickGuardListener
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.SelectorBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import imageurl.ImageUrls

/**
 * 工地添加选择器适配器
 */
class SiteAddSelectorAdapter : BaseMultiAdapter<SelectorBean.SiteAddBean, BaseViewHolder>() {

    var mSelectOnClick: ClickGuardListener? = null

    private fun bindPositionTag(holder: BaseViewHolder, position: Int) {
        // Only the add button carries the position, so a click elsewhere on the row cannot be
        // mapped to an item through this tag.
        holder.getView<android.view.View>(R.id.add).setTag(R.id.tag_one, position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: SelectorBean.SiteAddBean, position: Int) {
        val src = holder.getView<ImageView>(R.id.src)
        GlideUtils.loadRoundedImageWithPlaceholder(
            src.context,
            ImageUrls.getWidthUrl(src.width, data.thumb),
            src,
            R.mipmap.icon_placeholder,
            R.mipmap.icon_placeholder,
            10
        )

        holder.setText(R.id.name, "${data.craftsmanName}(${data.mobile})")

        // 处理ID显示
        if (TextUtils.isEmpty(data.authenticationCode)) {
            holder.setVisibility(R.id.code, View.GONE)
        } else {
            // The code view is hidden when authenticationCode is null or empty, and shown again on
            // rebind, since recycled rows keep their last visibility.
            holder.setVisibility(R.id.code, View.VISIBLE).setText(R.id.code, "(ID:${data.authenticationCode})")
        }

        holder.setText(R.id.ability, data.strTypeName)

        // 处理状态标签
        val statusTag = holder.getView<TextView>(R.id.statusTag)
        // The first true case wins: a row with both isInvitation == 1 and isSite == 1 shows the
        // invitation text.
        when {
            data.isInvitation == 1 -> {
                statusTag.visibility = View.VISIBLE
                statusTag.text = "已发送添加工地申请"
            }
            data.isSite == 1 -> {
                statusTag.visibility = View.VISIBLE
                statusTag.text = "已在其他工地中"
            }
            else -> statusTag.visibility = View.GONE
        }

        bindPositionTag(holder, position)
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val holder = super.onCreateViewHolder(context, parent)
        holder.getView<android.view.View>(R.id.add).setOnClickListener(mSelectOnClick)
        return holder
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.cam_item_worker
    }

    fun getParticipateAdapter(): JacenMultiAdapter<SelectorBean.SiteAddBean> {
        // The cast is unchecked, so a wrongly typed mParticipateAdapter fails only when a caller
        // uses its items.
        return mParticipateAdapter as JacenMultiAdapter<SelectorBean.SiteAddBean>
    }
}
