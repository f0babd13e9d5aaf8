/*
 * Binds site participant entries as worker rows: name with a masked phone number, ID code, the
 * lastTypeName line, a rounded thumbnail and a selection icon. The bound position is stored under
 * tag_nine on both the selection icon and the row root, so a click on either can be mapped back to
 * its item. The shared click listener is attached to each row when its holder is created, so
 * mOnItemClickListener must be set before rows exist.
 */
package app.site.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.SiteParticipantsBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import imageurl.ImageUrls

/**
 * 甲方工人参与人适配器
 */
class WorkerParticipantAdapter : BaseMultiAdapter<SiteParticipantsBean.ListBean, BaseViewHolder>() {

    var mOnItemClickListener: View.OnClickListener? = null

    private fun bindPositionTag(holder: BaseViewHolder, position: Int) {
        holder.getView<View>(R.id.selectStatus).setTag(R.id.tag_nine, position)
        holder.itemView.setTag(R.id.tag_nine, position)
    }

    private fun bindSelectStatus(holder: BaseViewHolder, item: SiteParticipantsBean.ListBean) {
        holder.getView<ImageView>(R.id.selectStatus).setImageResource(
            if (item.isSelect) R.mipmap.icon_select_status_s else R.mipmap.icon_select_status_n
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: SiteParticipantsBean.ListBean?, position: Int) {
        if (data == null) return

        holder?.let {
            // The middle four digits of the first 3+4+4 digit run are masked, so 13812345678 shows
            // as 138****5678; a null mobile prints as "null".
            it.setText(R.id.workerName, "${data.craftsmanName}(${data.mobile?.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")})")
            it.setText(R.id.workerContent, "(ID:${data.authenticationCode})")
            it.setText(R.id.workerTime, data.lastTypeName)

            val workerSrcView = it.getView<ImageView>(R.id.workerSrc)
            GlideUtils.loadRoundedImageWithPlaceholder(
                workerSrcView.context,
                ImageUrls.getWidthUrl(workerSrcView.width, data.thumb),
                workerSrcView,
                R.mipmap.icon_placeholder,
                R.mipmap.icon_placeholder,
                10
            )

            bindSelectStatus(it, data)
            bindPositionTag(it, position)
        }
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.cam_item_site_management_party_a_worker
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val holder = super.onCreateViewHolder(context, parent)
        // The listener is read at holder creation; reassigning it later leaves existing rows with
        // the old one.
        holder.itemView.setOnClickListener(mOnItemClickListener)
        return holder
    }
}
