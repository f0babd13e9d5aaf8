/*
 * Binds one site summary row with a shortened name, its day count, busy and idle machine and
 * worker counts, and a 1-based index. When the site has no location or no members, the count lines
 * are hidden and a hint replaces them.
 */
package app.site.adapter

import android.view.View
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.SiteBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer

class SiteAdapter : MultiItemRenderer<SiteBean, BaseViewHolder?>() {
    override fun getViewHolderLayoutId(): Int {
        return R.layout.cam_item_site
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: SiteBean?, position: Int) {
        holder?.let {
            // Names longer than 10 characters are cut to their first 10 plus "...". A 12-character
            // name therefore shows 10 characters and the ellipsis.
            val name = data?.name?.run {
                if (length > 10)
                    "${substring(0, 10)}..."
                else
                    data?.name
            }
            holder.setText(R.id.mSiteNameTv, "$name (${data?.days}天)")
            holder.setText(
                R.id.mWorkedStatusTv,
                "忙碌  机械：${data?.serviceMachineNums}台 工人：${data?.serviceCraftsmanNums}名"
            )
            holder.setText(
                R.id.mUnWorkedStatusTv,
                "空闲  机械：${data?.notServiceMachineNums}台 工人：${data?.notServiceCraftsmanNums}名"
            )
            holder.setText(R.id.mPositionTv, (position + 1).toString())
            // && binds tighter than ||, so this is true when a non-null site has all four counts
            // at zero, or when lat is 0.0. A null item falls to the else branch.
            if (
                data != null && data.serviceMachineNums == 0 && data.notServiceMachineNums == 0 &&
                data.serviceCraftsmanNums == 0 && data.notServiceCraftsmanNums == 0 || data?.lat == 0.0
            ) {
                holder.setVisibility(R.id.mTipsTv, View.VISIBLE)
                holder.setVisibility(R.id.mWorkedStatusTv, View.INVISIBLE)
                holder.setVisibility(R.id.mUnWorkedStatusTv, View.INVISIBLE)
                // A zero latitude takes priority, so the missing-location hint shows even when all
                // counts are also zero.
                if (data?.lat == 0.0)
                    holder.setText(R.id.mTipsTv, "您还未设置工地位置和范围")
                else holder.setText(R.id.mTipsTv, "您还未添加机械和工人")
            } else {
                holder.setVisibility(R.id.mWorkedStatusTv, View.VISIBLE)
                holder.setVisibility(R.id.mUnWorkedStatusTv, View.VISIBLE)
                holder.setVisibility(R.id.mTipsTv, View.GONE)
            }
        }
    }


}
