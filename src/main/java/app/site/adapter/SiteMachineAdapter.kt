/*
 * Binds a machine row in the site's machine list, reusing SiteMachineAdapter2 and its tabType.
 * Each row shows an icon, type and model, ID code, custom name, a busy or idle status, and today's
 * working hours. The hours line is visible only when tabType is 0.
 */
package app.site.adapter

import android.view.View
import android.widget.TextView
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.SiteMachineBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import imageurl.ImageUrls

/**
 * 我的工地 - 机械列表adapter
 * */
class SiteMachineAdapter : SiteMachineAdapter2() {
    override fun getViewHolderLayoutId(): Int {
        return R.layout.cam_item_my_site_machine
    }

    private fun updateStatusText(data: SiteMachineBean?, statusView: TextView?) {
        // Only isBusy == 1 counts as busy; any other value, or null data, shows idle. The selected
        // flag mirrors busy so the status view's drawable state can style it.
        if (data != null && data.isBusy == 1) {
            statusView?.text = "忙碌"
        } else {
            statusView?.text = "空闲"
        }
        statusView?.isSelected = (data != null && data.isBusy == 1)
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: SiteMachineBean?, position: Int) {
        //图标
        val url = ImageUrls.getBaseUrl(data?.thumb) + data?.thumb
        GlideUtils.loadImageWithPlaceholderAndError(context, url, holder?.getView(R.id.src), R.mipmap.res_default_ico, R.mipmap.res_default_ico)
        //机械类型
        holder?.setText(R.id.mMachineNameAndTypeTv, "${data?.typeName}-${data?.modelTypeName}")
        //编号ID
        holder?.setText(R.id.mMachineCodeTv, "ID:${data?.authenticationCode}")
        //用户自定义名称
        holder?.setText(R.id.mMachineCustomNameTv, data?.customName)
        //更新在线状态
        updateStatusText(data, holder?.getView<TextView>(R.id.mStatusTv))

        //今日工时
        if (tabType == 0) {
            // Visibility is reset on every bind, in both branches, so a recycled holder never
            // keeps the previous tab's state.
            holder?.setVisibility(R.id.mTodayWorkTimeTv, View.VISIBLE)
        } else {
            holder?.setVisibility(R.id.mTodayWorkTimeTv, View.GONE)
        }
        //今日工时
        holder?.setText(R.id.mTodayWorkTimeTv, "今日工时：${data?.dayManHour}小时")
    }
}
