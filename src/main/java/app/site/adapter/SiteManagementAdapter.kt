/*
 * Binds site participant rows in one of two styles, chosen by type. Workers show name, phone, ID
 * and trade. Any other type is shown as a machine with a photo, a GPS-based busy or idle badge,
 * its model and its ID. Holders receive the exit and item click listeners at creation. Each bind
 * tags both views with the row position so the shared listeners can tell rows apart. Badge colors
 * are read once from resources, on the first holder created with a context.
 */
package app.site.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.SiteParticipantsBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import imageurl.ImageUrls

class SiteManagementAdapter : BaseMultiAdapter<SiteParticipantsBean.ListBean, BaseViewHolder>() {

    /**
     * Only TYPE_WORKER selects the worker layout. Null or any other value uses the mechanical
     * layout.
     */
    var type: String? = null
    private var busyColor = 0
    private var idleColor = 0

    companion object {
        const val TYPE_WORKER = "worker"
        const val TYPE_MECHANICAL = "mechanical"
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.cam_item_site_management
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: SiteParticipantsBean.ListBean?,
        position: Int
    ) {
        if (data == null) return
        holder?.apply {
            if (type == TYPE_WORKER) bindWorkerItem(this, data, position)
            else bindMechanicalItem(this, data, position)
            bindTag(this, position)
        }
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        return super.onCreateViewHolder(context, parent).apply {
            getView<View>(R.id.bg).setOnClickListener(mOnItemCLickListener)
            getView<View>(R.id.exitSite).setOnClickListener(mOnExitSiteCLickListener)
            // An idleColor of 0 marks the colors as not yet loaded, so resources are read only
            // once. Both colors are filled at the same time.
            if (idleColor == 0) {
                context?.apply {
                    idleColor = ResourcesCompat.getColor(resources, R.color.color_ff01ba72, null)
                    busyColor = ResourcesCompat.getColor(resources, R.color.color_e64338, null)
                }
            }
        }
    }

    private fun bindTag(holder: BaseViewHolder, position: Int) {
        holder.getView<View>(R.id.bg).setTag(R.id.tag_nine, position)
        holder.getView<View>(R.id.exitSite).setTag(R.id.tag_nine, position)
    }

    private fun bindMechanicalItem(
        holder: BaseViewHolder,
        data: SiteParticipantsBean.ListBean,
        position: Int
    ) {
        val src = holder.getView<View>(R.id.src) as ImageView
        GlideUtils.loadImageWithPlaceholderAndError(
            context, ImageUrls.getWidthUrl(src.width, data.thumb), src, R.mipmap.icon_placeholder,
            R.mipmap.icon_placeholder
        )
        val status = holder.getView<View>(R.id.status) as TextView
        // The badge appears only when isGps is the string "1". An isBusy of 1 picks the busy text,
        // background and color; any other value picks the idle ones.
        if (data.isGps == "1") {
            status.visibility = View.VISIBLE
            if (data.isBusy == 1) {
                status.text = "忙碌"
                status.setBackgroundResource(R.drawable.corners_1ae64338_solid5)
                status.setTextColor(busyColor)
            } else {
                status.text = "空闲"
                status.setBackgroundResource(R.drawable.corners_e5f8f1_solid5)
                status.setTextColor(idleColor)
            }
        } else {
            status.visibility = View.GONE
        }
        // A null customName shows as an empty name instead of the text "null".
        holder.setText(R.id.name, if (data.customName == null) "" else data.customName)
            .setText(R.id.code, "${data.typeName}-${data.modelTypeName}")
            .setText(R.id.ability, "(ID:${data.authenticationCode})")
            .setVisibility(R.id.skip, View.VISIBLE)
    }

    private fun bindWorkerItem(
        holder: BaseViewHolder,
        data: SiteParticipantsBean.ListBean,
        position: Int
    ) {
        val src = holder.getView<View>(R.id.src) as ImageView
        GlideUtils.loadImageWithPlaceholderAndError(
            context,
            ImageUrls.getWidthUrl(src.width, data.thumb), src, R.mipmap.icon_placeholder,
            R.mipmap.icon_placeholder
        )
        // Explicitly hides the skip arrow and the status badge that mechanical rows show.
        holder.setText(R.id.name, "${data.craftsmanName}(${data.mobile})")
            .setText(R.id.code, "(ID:${data.authenticationCode})")
            .setText(R.id.ability, data.typeName)
            .setVisibility(R.id.skip, View.GONE)
            .setVisibility(R.id.status, View.GONE)
    }

    /**
     * Both listeners are read in onCreateViewHolder, so they only take effect on holders created
     * after they are set.
     */
    var mOnExitSiteCLickListener: View.OnClickListener? = null
        set(value) {
            field = value
        }
    var mOnItemCLickListener: View.OnClickListener? = null
        set(value) {
            field = value
        }
}
