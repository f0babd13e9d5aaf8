/*
 * Binds one site worker row: avatar, name with a masked phone number, ID, trade label, work hours,
 * a chat entry and a call button. The owner sets workMode and showGroup, which change what each
 * bind shows. Today's hours appear only when workMode is 0 and isExit is 0; otherwise only total
 * hours appear. A null or "0.0" hour value prints as 0, because elvis binds tighter than ==. The
 * call listener is replaced on every bind, so a recycled row dials the item it currently shows.
 */
package app.site.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.SiteParticipantsBean
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer
import display.IntentUtils
import imageurl.ImageUrls

open class SiteWorkerAdapter2 : MultiItemRenderer<SiteParticipantsBean.ListBean, BaseViewHolder>() {
    var workMode = 0
    var showGroup = true

    /**
     * 绑定数据
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: SiteParticipantsBean.ListBean?,
        position: Int
    ) {
        // The URL is the base from getBaseUrl followed by the thumb path itself.
        GlideUtils.loadImageWithPlaceholderAndError(
            context,
            "${ImageUrls.getBaseUrl(data?.thumb) + data?.thumb}",
            holder?.getView<View>(R.id.src) as ImageView?,
            R.mipmap.res_default_ico,
            R.mipmap.res_default_ico
        )
        // The regex keeps the first three and last four digits of an 11-digit run and masks the
        // middle four. For example, 12345678901 becomes 123****8901.
        holder?.setText(
            R.id.mWorkTitleTv,
            "${data?.craftsmanName}(${
                data?.mobile?.replace(
                    "(\\d{3})\\d{4}(\\d{4})".toRegex(),
                    "$1****$2"
                )
            })"
        )
        holder?.setText(R.id.mWorkerCodeTv, "ID:${data?.authenticationCode}")
        holder?.setVisibility(R.id.mGroup, if (showGroup) View.VISIBLE else View.GONE)
        // Equal first and last names collapse to one: A and A give A, while A and B give A-B. Two
        // nulls count as equal and yield null.
        var typeText =
            if (TextUtils.equals(data?.firstTypeName, data?.lastTypeName)) data?.firstTypeName
            else "${data?.firstTypeName}-${data?.lastTypeName}"
        if (TextUtils.isEmpty(typeText) || TextUtils.isEmpty(data?.firstTypeName) || TextUtils.isEmpty(data?.lastTypeName)) {  // 当二级分类等名称为空时 显示工种名称
            typeText = data?.typeName
        }
        holder?.setText(R.id.mWorkerTypeNameTv, typeText)

        // 点击事件
        holder?.getView<View>(R.id.mTodayWorkTimeTv)?.setOnClickListener(holder)

        // 设置数据
        if (workMode == 0 && data?.isExit == 0) {
            // 在场状态
            holder?.setVisibility(R.id.mTodayWorkTimeTv, View.VISIBLE)
                ?.setVisibility(R.id.mWorkTimeLine, View.VISIBLE)
                ?.setVisibility(R.id.mTotalWorkTimeTv, View.VISIBLE)
                ?.setText(
                    R.id.mTotalWorkTimeTv,
                    "累计工时：${
                        if (data?.totalManHour ?: "0.0" == "0.0") "0" else data?.totalManHour
                    }小时"
                )
                ?.setText(
                    R.id.mTodayWorkTimeTv,
                    "今日工时：${
                        if (data?.dayManHour ?: "0.0" == "0.0") "0" else data?.dayManHour
                    }小时"
                )
        } else {
            // 只显示累计工时
            holder?.setVisibility(R.id.mTodayWorkTimeTv, View.GONE)
                ?.setVisibility(R.id.mWorkTimeLine, View.GONE)
                ?.setVisibility(R.id.mTotalWorkTimeTv, View.VISIBLE)
                ?.setText(
                    R.id.mTotalWorkTimeTv,
                    "累计工时：${
                        if (data?.totalManHour ?: "0.0" == "0.0") "0" else data?.totalManHour
                    }小时"
                )
        }

        // Chat is handed to the router service together with the busy flag, the message view and
        // the user's identifiers. This happens again on every bind.
        NavigationHelper.getService(RouterService::class.java).openChat(
            context,
            data?.isBusy == 1,
            holder?.getView<View>(R.id.mMessageTv),
            data?.userUnique,
            data?.nickName,
            data?.realName
        )
        // 注册点击监听
        holder?.getView<View>(R.id.mCallPhoneTv)?.setOnClickListener { callPhone(data, it) }
    }

    /**
     * 拨打电话
     */
    private fun callPhone(bean: SiteParticipantsBean.ListBean?, view: View?) {
        // Dials the mobile number of the item captured when the row was last bound.
        IntentUtils.dialPhone(context, bean?.mobile)
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.cam_item_site_worker
    }

}
