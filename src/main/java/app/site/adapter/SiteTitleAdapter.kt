/*
 * Binds each JoinSiteItemBean as a title row with its name and siteNowIndex. The bound position is
 * stored as a tag on the row and on siteItemBg, so the single mOnClick listener attached when
 * holders are created can tell which row was clicked.
 */
package app.site.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.JoinSiteItemBean
import com.elleren.jacenmultiadapter.BaseViewHolder

class SiteTitleAdapter : BaseMultiAdapter<JoinSiteItemBean, BaseViewHolder>() {

    var mOnClick: View.OnClickListener? = null


    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: JoinSiteItemBean?,
        position: Int
    ) {
        // A null item returns before any tags are written, so a recycled holder keeps the previous
        // row's text and position tags.
        data ?: return

        holder?.run {
            itemView?.setTag(R.id.tag_nine, position)
            getView<View>(R.id.siteItemBg).setTag(R.id.tag_eight, position)
            setText(R.id.addressContent, data.name)
            setText(R.id.tag, data.siteNowIndex.toString())
        }
    }

    /**
     * mOnClick is read here only once per holder, so it must be assigned before holders are
     * created.
     */
    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(context, parent)
        viewHolder.getView<View>(R.id.siteItemBg)
            .setOnClickListener(mOnClick)
        return viewHolder
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.cam_item_my_site_title
    }

}
