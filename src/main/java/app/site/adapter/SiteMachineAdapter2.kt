/*
 * Binds one machine row per SiteMachineBean: image, name, ID and driver text, busy or idle status,
 * today's and total work hours, and navigation, chat and call actions. workerMode, tabType and
 * hideActions are read on every bind to decide which text goes in which view and which views show.
 * Later visibility steps override earlier ones, so the order of steps in onBindViewHolder matters.
 * Changes to these fields reach only rows bound afterwards.
 */
package app.site.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.SiteMachineBean
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer
import display.IntentUtils
import imageurl.ImageUrls
import kotlin.text.Regex

open class SiteMachineAdapter2 : MultiItemRenderer<SiteMachineBean, BaseViewHolder>() {

    var tabType: Int = 0
    var hideActions: Boolean = false
    var workerMode: Boolean = true


    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: SiteMachineBean?,
        position: Int
    ) {
        // Null fields print as "null" inside these templates. Example: mobile 13812345678 masks to
        // 138****5678, while a string without eleven digits in a row passes through unchanged.
        val deviceCode = "(ID:${data?.authenticationCode})"
        // the middle four digits of the mobile number are masked
        val driverInfo = "${data?.driverName}(${data?.mobile?.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")})"
        // With a null bean both parts print as null, giving "null-null".
        val machineName = data?.typeName + "-" + data?.modelTypeName

        // The URL is the base URL returned for thumb followed by thumb itself, and the same
        // default icon serves as placeholder and error image.
        GlideUtils.loadImageWithPlaceholderAndError(
            context, ImageUrls.getBaseUrl(data?.thumb) + data?.thumb,
            holder?.getView<ImageView>(R.id.src),
            R.mipmap.res_default_ico, R.mipmap.res_default_ico
        )

        holder?.setText(R.id.name, machineName)
        holder?.setText(R.id.code, deviceCode)
        holder?.setText(R.id.ability, driverInfo)


        // The operate view is first shown and given driverInfo, then hidden again in worker mode;
        // mWorkerOperateTv and line2 are the reverse of mGroup.
        holder?.setVisibility(R.id.mGroup, if (workerMode) View.VISIBLE else View.GONE)
        holder?.setVisibility(R.id.mWorkerOperateTv, View.VISIBLE)
        holder?.setText(R.id.mWorkerOperateTv, driverInfo)
        holder?.setVisibility(R.id.mWorkerOperateTv, if (workerMode) View.GONE else View.VISIBLE)
        holder?.setVisibility(R.id.line2, if (workerMode) View.GONE else View.VISIBLE)


        // The holder itself is passed as the click listener for these three views, so their clicks
        // are not handled in this adapter.
        holder?.getView<View?>(R.id.mWorkerOperateTv)
            ?.setOnClickListener(holder)
        holder?.getView<View?>(R.id.mTodayWorkTimeTv)
            ?.setOnClickListener(holder)
        holder?.getView<View?>(R.id.mTotalWorkTimeTv)
            ?.setOnClickListener(holder)


        // After this point, mWorkerOperateTv and line2 are only ever set to GONE, so hideActions
        // holds in every mode and tab.
        if (hideActions) {
            holder?.setVisibility(R.id.mWorkerOperateTv, View.GONE)
            holder?.setVisibility(R.id.line2, View.GONE)
        }


        updateStatusText(data, holder?.getView(R.id.mStatusTv) as TextView?)


        // A null or "0.0" value shows as 0, and any other string is shown as given, for example
        // "3.5".
        holder?.setText(
            R.id.mTodayWorkTimeTv, "今日工时：${
                if (data?.dayManHour ?: "0.0" == "0.0") "0" else data?.dayManHour
            }小时"
        )
        // Same rule as the line above with the test inverted: null or "0.0" gives 0.
        holder?.setText(
            R.id.mTotalWorkTimeTv, "累计工时：${
                if (data?.totalManHour ?: "0.0" != "0.0") data?.totalManHour else "0"
            }小时"
        )


        // In worker mode the operate view is always hidden, and tab 0 alone shows today's hours.
        // Otherwise, tab 0 shows today's hours only when isExit is 0 or null.
        if (workerMode) {
            holder?.setVisibility(R.id.mWorkerOperateTv, View.GONE)
            if (tabType == 0) {
                holder?.setVisibility(R.id.mTodayWorkTimeTv, View.VISIBLE)
                holder?.setVisibility(R.id.mCenterView, View.VISIBLE)
            } else {
                holder?.setVisibility(R.id.mTodayWorkTimeTv, View.GONE)
                holder?.setVisibility(R.id.mCenterView, View.GONE)
            }
        } else {
            if (tabType == 0) {
                holder?.setVisibility(R.id.mTotalWorkTimeTv, View.VISIBLE)
                if ((data?.isExit ?: 0) == 0) {
                    holder?.setVisibility(R.id.mTodayWorkTimeTv, View.VISIBLE)
                        ?.setVisibility(R.id.mCenterView, View.VISIBLE)
                } else {
                    holder?.setVisibility(R.id.mTodayWorkTimeTv, View.GONE)
                        ?.setVisibility(R.id.mCenterView, View.GONE)
                }
            } else {
                holder?.setVisibility(R.id.mTodayWorkTimeTv, View.GONE)
                holder?.setVisibility(R.id.mCenterView, View.GONE)
                holder?.setVisibility(R.id.mTotalWorkTimeTv, View.VISIBLE)
                holder?.setVisibility(R.id.mWorkerOperateTv, View.GONE)
                holder?.setVisibility(R.id.line2, View.GONE)
            }

            // Outside worker mode the labels rotate: name gets customName, ability gets the ID
            // text, and code gets the machine name.
            holder?.setText(R.id.name, data?.customName.toString())
            holder?.setText(R.id.ability, deviceCode)
            holder?.setText(R.id.code, machineName)
            updateOperateText(holder?.getView(R.id.mWorkerOperateTv) as TextView?, data?.isApply)
        }

        // Missing coordinates fall back to 0.0 rather than skipping the navigation binding.
        val lat = data?.lat ?: 0.0
        val lng = data?.lon ?: 0.0
        NavigationHelper.getService(RouterService::class.java)
            .bindNavigation(context, "", lat, lng, holder?.getView(R.id.mNavigationTv))

        // The busy flag is true only when isBusy is exactly 1.
        NavigationHelper.getService(RouterService::class.java)
            .openChat(
                context, data?.isBusy == 1, holder?.getView(R.id.mMessageTv),
                data?.userUnique, data?.nickName, data?.driverName
            )

        // A new lambda is set on each bind so that it captures this row's bean, and a recycled
        // view dials the current number.
        holder?.getView<View?>(R.id.mCallPhoneTv)
            ?.setOnClickListener({ view -> callPhone(this, data, view) })
    }



    /**
     * Maps isApply to a label and colour: 1 and 3 use color_666666, while 2 and any other value,
     * including null, use blue_line with their own labels.
     */
    fun updateOperateText(mWorkerOperateTv: TextView?, isApplyStatus: Int?) {
        when (isApplyStatus) {
            1 -> {
                mWorkerOperateTv?.setText("已申请开工")
                mWorkerOperateTv?.setTextColor(context.resources.getColor(R.color.color_666666))
            }

            2 -> {
                mWorkerOperateTv?.setText("确认完工")
                mWorkerOperateTv?.setTextColor(context.resources.getColor(R.color.blue_line))
            }

            3 -> {
                mWorkerOperateTv?.setText("已确认完工")
                mWorkerOperateTv?.setTextColor(context.resources.getColor(R.color.color_666666))
            }

            else -> {
                mWorkerOperateTv?.setText("申请开工")
                mWorkerOperateTv?.setTextColor(context.resources.getColor(R.color.blue_line))
            }
        }
    }

    /**
     * Busy means a non-null bean with isBusy equal to 1. Selected mirrors busy so that state-based
     * styling can follow it.
     */
    private fun updateStatusText(data: SiteMachineBean?, statusView: TextView?) {
        val isBusy = data != null && if (data.isBusy == 1) {
            true
        } else {
            false
        }

        if (isBusy) {
            statusView?.setText("忙碌")
        } else {
            statusView?.setText("空闲")
        }
        statusView?.setSelected(isBusy)
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.cam_item_site_machine
    }

    /**
     * The number comes from the bean captured at bind time and is dialed through the adapter's
     * context.
     */
    private fun callPhone(adapter: SiteMachineAdapter2, bean: SiteMachineBean?, view: View) {
        IntentUtils.dialPhone(adapter.context, bean?.mobile)
    }

}
