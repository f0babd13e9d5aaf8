/*
 * Binds site participant entries as machine rows: type and model name, ID code, driver with a
 * masked phone number, a rounded thumbnail, a selection icon and a busy or idle badge. Badge
 * colors are resolved from resources when a holder is created and busyTextColor is still 0. Each
 * new row gets the shared click listener at that moment. The bound position is stored under
 * tag_nine on both the selection icon and the row, so a listener can map a clicked view back to
 * its item.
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

/**
 * 甲方设备参与人适配器
 */
class MechanicalParticipantAdapter : BaseMultiAdapter<SiteParticipantsBean.ListBean, BaseViewHolder>() {

    var mOnItemClickListener: View.OnClickListener? = null

    /**
     * Both colors stay 0 until onCreateViewHolder gets a non-null context; rows bound before that
     * get text color 0.
     */
    private var idleTextColor = 0
    private var busyTextColor = 0

    private fun bindPositionTag(holder: BaseViewHolder, position: Int) {
        holder.getView<View>(R.id.selectStatus).setTag(R.id.tag_nine, position)
        holder.itemView.setTag(R.id.tag_nine, position)
    }

    private fun bindBusyStatus(holder: BaseViewHolder, item: SiteParticipantsBean.ListBean) {
        val statusView = holder.getView<TextView>(R.id.mechanicalStatus)
        // Only isBusy == 1 counts as busy; 0, any other value and the default all show the idle
        // badge.
        if (item.isBusy == 1) {
            statusView.text = "忙碌"
            statusView.setBackgroundResource(R.drawable.corners_1ae64338_solid5)
            statusView.setTextColor(busyTextColor)
        } else {
            statusView.text = "空闲"
            statusView.setBackgroundResource(R.drawable.corners_e5f8f1_solid5)
            statusView.setTextColor(idleTextColor)
        }
    }

    private fun bindSelectStatus(holder: BaseViewHolder, item: SiteParticipantsBean.ListBean) {
        holder.getView<ImageView>(R.id.selectStatus).setImageResource(
            if (item.isSelect) R.mipmap.icon_select_status_s else R.mipmap.icon_select_status_n
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: SiteParticipantsBean.ListBean?, position: Int) {
        if (data == null) return

        holder?.let {
            it.setText(R.id.mechanicalName, "${data.typeName} ${data.modelTypeName}")
            it.setText(R.id.mechanicalContent, "(ID:${data.authenticationCode})")
            // The first run of 3+4+4 digits has its middle four masked, so 13812345678 becomes
            // 138****5678; a null mobile prints as the text "null".
            it.setText(R.id.mechanicalTime, "${data.driverName} ${data.mobile?.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")}")

            val mechanicalSrcView = it.getView<ImageView>(R.id.mechanicalSrc)
            // The width passed in is the view's current width, which is 0 if the row has not been
            // laid out yet.
            GlideUtils.loadRoundedImageWithPlaceholder(
                mechanicalSrcView.context,
                ImageUrls.getWidthUrl(mechanicalSrcView.width, data.thumb),
                mechanicalSrcView,
                R.mipmap.icon_placeholder,
                R.mipmap.icon_placeholder,
                10
            )

            bindSelectStatus(it, data)
            bindPositionTag(it, position)
            bindBusyStatus(it, data)
        }
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.cam_item_site_management_party_a_mechanical
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        // busyTextColor doubles as the not-loaded flag, so the lookup repeats while it is 0.
        if (busyTextColor == 0 && context != null) {
            idleTextColor = ResourcesCompat.getColor(context.resources, R.color.color_ff01ba72, null)
            busyTextColor = ResourcesCompat.getColor(context.resources, R.color.color_e64338, null)
        }
        val holder = super.onCreateViewHolder(context, parent)
        // The listener is read now, so it must be assigned before holders are created; a later
        // assignment does not reach existing rows.
        holder.itemView.setOnClickListener(mOnItemClickListener)
        return holder
    }
}
