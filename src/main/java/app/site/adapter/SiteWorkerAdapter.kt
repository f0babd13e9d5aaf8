/*
 * Binds worker rows from JoinSiteItemBean.workerBean: name, join text, avatar, clock button and
 * background. Position tags on workerBg and workerClock let the two shared listeners, set when
 * holders are created, find their row. The background depends on the next item, so a row's look
 * changes when its neighbour changes and it is rebound.
 */
package app.site.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.JoinSiteItemBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import imageurl.ImageUrls

class SiteWorkerAdapter : BaseMultiAdapter<JoinSiteItemBean, BaseViewHolder>() {


    /**
     * Resolved from R.color.white the first time a holder is created with a context. Zero means it
     * has not been resolved yet.
     */
    private var backgroundColor = 0
    var mOnItemClickListener: View.OnClickListener? = null
    var mOnClockClickListener: View.OnClickListener? = null

    /**
     * Example: with itemCount 5, position 4 has no next item and gets rounded corners, as does a
     * row followed by a type 2003 item; other rows get the flat colour.
     */
    private fun updateBackground(holder: BaseViewHolder, position: Int) {
        val bgLayout = holder.getView<View>(R.id.workerBg)
        val nextItem =
            if (position == itemCount - 1) null else mParticipateAdapter.getItem(position + 1) as JoinSiteItemBean
        // the last worker row (no next item, or the next item is of view type 2003) gets rounded bottom corners
        if (nextItem != null && nextItem.itemViewType != 2003) {
            bgLayout.setBackgroundColor(backgroundColor)
        } else {
            bgLayout.setBackgroundResource(R.drawable.corners_ffffff_bottom_solid10)
        }
    }

    /**
     * Only isShow equal to 1 shows the clock. When hidden, bottomLine stays INVISIBLE, so it keeps
     * its space in the layout.
     */
    private fun updateClockVisibility(holder: BaseViewHolder, show: Int) {
        if (show == 1) {
            holder.setVisibility(R.id.workerClock, View.VISIBLE)
                .setVisibility(R.id.bottomLine, View.VISIBLE)
        } else {
            holder.setVisibility(R.id.workerClock, View.GONE)
                .setVisibility(R.id.bottomLine, View.INVISIBLE)
        }
    }

    /**
     * The same tag key goes on both views, so each listener reads the position from the view it
     * receives.
     */
    private fun bindTags(holder: BaseViewHolder, position: Int) {
        holder.getView<View>(R.id.workerBg).setTag(R.id.tag_eight, position)
        holder.getView<View>(R.id.workerClock).setTag(R.id.tag_eight, position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: JoinSiteItemBean?, position: Int) {
        // Rows without a workerBean return early, leaving a recycled holder's old content in
        // place.
        val item = data?.workerBean ?: return
        holder?.run {
            setText(R.id.workerName, item.typeName)
            setText(R.id.workerTime, item.joinTime + "加入（" + item.joinDay + "天）")
            // The width is read at bind time and is 0 if the view has not been laid out yet.
            val src = getView<ImageView>(R.id.workerSrc)
            GlideUtils.loadImageWithPlaceholder(
                context,
                ImageUrls.getWidthUrl(src.width, item.thumb),
                src,
                R.mipmap.icon_placeholder
            )
            bindTags(this, position)
            updateBackground(this, position)
            updateClockVisibility(this, item.isShow)
        }
    }

    /**
     * Listeners are attached once here, so mOnItemClickListener and mOnClockClickListener must be
     * set before holders are created.
     */
    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        if (backgroundColor == 0 && context != null) {
            backgroundColor = ResourcesCompat.getColor(context.resources, R.color.white, null)
        }
        val viewHolder = super.onCreateViewHolder(context, parent)
        viewHolder.getView<View>(R.id.workerBg).setOnClickListener(mOnItemClickListener)
        viewHolder.getView<View>(R.id.workerClock).setOnClickListener(mOnClockClickListener)
        return viewHolder
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.cam_item_my_site_worker
    }
}
