/*
 * Draws one column per day of machine work: the hours with trailing zeros trimmed, the date, and a
 * vertical line whose height in dp scales with dayManHour against maxHours. getViewHolderLayoutId
 * stores the screen width in screenWidth. onCreateViewHolder then gives each column a ninth of
 * that width, so columns come out 0 wide if holders are created before the layout id has been
 * requested.
 */
package app.site.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.jalrelor.common.base.ui.utils.DisplayUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.MachineDetailsBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer
import app.util.NumberFormatUtils

class MachineWorkTimeAdapter : MultiItemRenderer<MachineDetailsBean.MachineWorkTimeBean, BaseViewHolder>() {
    /**
     * 屏幕宽度
     */
    var screenWidth = 0

    /**
     * 最高小时
     */
    var maxHours = 24f

    public override fun onBindViewHolder(
        baseViewHolder: BaseViewHolder?,
        machineWorkTimeBean: MachineDetailsBean.MachineWorkTimeBean?,
        itemPosition: Int
    ) {
        if (baseViewHolder == null) return
        //获取进度(最高设置为24)
        val progress = machineWorkTimeBean?.dayManHour?.toFloat() ?: 0F
        // The line is enabled only for days with nonzero hours. Its selected state is always
        // cleared, so those two states alone drive its look.
        val isOfflineMode = progress != 0f
        baseViewHolder?.setVisibility(R.id.mCurrentWorkDayTv, View.GONE)

        baseViewHolder?.setText(
            R.id.mWorkTimeTv,
            NumberFormatUtils.trimTrailingZeros(machineWorkTimeBean?.dayManHour) ?: "0"
        )
        baseViewHolder?.setText(R.id.mWorkDataTv, machineWorkTimeBean?.dateTime)
        val view = baseViewHolder?.getView<View>(R.id.mWorkTimeLineTv)
        view?.setSelected(false)//选中状态(设置闲置状态色)
        view?.setEnabled(isOfflineMode)
        val params = view?.layoutParams
        if (progress == 0f) {
            params?.height = DisplayUtils.dpToPx(context, 2f)
        } else {
            // Example with maxHours 24: 12 hours gives 12/24*100+2 = 52 dp, and 24 hours gives
            // 102, which is capped to 100 dp. Zero or null hours take the 2 dp branch above.
            var workLineHeight = progress / maxHours * 100f + 2f
            if (workLineHeight > 100) {
                workLineHeight = 100f
            }
            params?.height = DisplayUtils.dpToPx(context, workLineHeight)
        }
        view?.setLayoutParams(params)
    }

    override fun getViewHolderLayoutId(): Int {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels
        return R.layout.cam_item_machine_work_time
    }

    public override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(context, parent)
        val layoutParams = viewHolder.itemView.getLayoutParams()
        // Example: a 1080 px wide screen gives 120 px per column, so nine columns fill the width.
        val width = this.screenWidth / 9
        layoutParams.width = width
        viewHolder.itemView.setLayoutParams(layoutParams)
        return viewHolder
    }
}
