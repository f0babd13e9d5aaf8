/*
 * Lists past project entries in one of two modes, fixed at construction. In mode 1 each row adds a
 * day count to the title and shows machine and worker counts. Any other mode shows only the name
 * and the time. Clicks go to one shared listener, attached when a holder is created, which finds
 * the row through the position tag set on each bind.
 */
package app.site.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.listeners.ClickGuardListener
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.SiteProjectInfoBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.JacenMultiAdapter

class SiteHistoryAdapter : BaseMultiAdapter<SiteProjectInfoBean, BaseViewHolder> {
    /**
     * Only the value 1 enables the detailed layout. The same check is passed to
     * getShowIntervalTime as a boolean.
     */
    var displayMode = 0
    var mOnItemCLick: ClickGuardListener? = null

    constructor(type: Int) : super() {
        this.displayMode = type
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.cam_item_site_history
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?, data: SiteProjectInfoBean?,
        position: Int
    ) {
        if (data == null) return
        if (holder != null) {
            bindPosition(holder, position)
            bindProjectInfo(data, holder)
        }
    }

    /**
     * 绑定项目数据
     * @param data 历史项目数据
     */
    private fun bindProjectInfo(data: SiteProjectInfoBean, holder: BaseViewHolder) {
        holder.setText(
            R.id.title,
            if (displayMode == 1) "${data.name}（${data.days}天）"
            else data.name
        )
            .setText(R.id.time, data.getShowIntervalTime(displayMode == 1))
        val tvUsageTime = holder.getView<View>(R.id.number) as TextView
        val tvUseHour = holder.getView<View>(R.id.workerNumber) as TextView
        if (displayMode == 1) {
            tvUsageTime.text = "机械：${data.machineNum}台"
            tvUseHour.text = "工人：${data.craftsmanNum}名"
            tvUsageTime.visibility = View.VISIBLE
            tvUseHour.visibility = View.VISIBLE
        } else {
            tvUsageTime.visibility = View.GONE
            tvUseHour.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        return super.onCreateViewHolder(context, parent).apply {
            // mOnItemCLick is read here, so it must be set before holders are created. Later
            // changes do not reach rows that already exist.
            getView<View>(R.id.bg).setOnClickListener(mOnItemCLick)
        }
    }

    private fun bindPosition(holder: BaseViewHolder, position: Int) {
        holder.getView<View>(R.id.bg).setTag(R.id.tag_nine, position)
    }

    /**
     * Exposes the inherited mParticipateAdapter, cast to this item type.
     */
    val participateAdapter: JacenMultiAdapter<SiteProjectInfoBean>
        get() = mParticipateAdapter as JacenMultiAdapter<SiteProjectInfoBean>

}
