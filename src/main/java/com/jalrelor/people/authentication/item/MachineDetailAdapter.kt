/*
 * Binds a machine card from a MachineDetailBean. The card covers the thumbnail, cloud-box service
 * hint, names, visibility icon, busy tag, membership or audit status, labour cost and address.
 * onCreateViewHolder resolves a pixel size and four colors on the first created view and wires the
 * clickable parts to the holder. onBindViewHolder then calls one private binder per area. The
 * status and hint binders both branch on isGps and on lanveNorStatus of the prompt info, using the
 * same 18250-day threshold for a permanent membership.
 */
package com.jalrelor.people.authentication.item

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MachineDetailBean
import com.jalrelor.toolslib.view.TextColorSpanView
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer
import display.DensityUtils
import imageurl.ImageUrls

open class MachineDetailAdapter : MultiItemRenderer<MachineDetailBean, BaseViewHolder>() {

    /**
     * Stays zero until the first onCreateViewHolder with a context. It also serves as the flag
     * that the four colors below have been loaded.
     */
    private var thumbSize: Int = 0
    private var redColor: Int = 0
    private var blueColor: Int = 0
    private var grayColor: Int = 0
    private var greenColor: Int = 0

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_machine_list
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        // A null context leaves every cached value at 0, and the load is tried again on the next
        // created view.
        if (thumbSize == 0 && context != null) {
            thumbSize = DensityUtils.dpToPx(context, 80f)
            redColor = ResourcesCompat.getColor(context.resources, R.color.color_cc0000, null)
            blueColor = ResourcesCompat.getColor(context.resources, R.color.color_0a7efc, null)
            grayColor = ResourcesCompat.getColor(context.resources, R.color.color_333333, null)
            greenColor = ResourcesCompat.getColor(context.resources, R.color.color_009900, null)
        }

        val onCreateViewHolder = super.onCreateViewHolder(context, parent)
        // The visibility icon and the manage button are null-checked and wired only if present.
        // The GPS hint and detail views are dereferenced directly, so the layout must contain
        // them.
        val mVisblyIv = onCreateViewHolder.getView<View>(R.id.mMachineVisiblyIv)
        if (mVisblyIv != null) {
            mVisblyIv.setOnClickListener(onCreateViewHolder)
        }
        val manageMechanical = onCreateViewHolder.getView<View>(R.id.manageMechanical)
        if (manageMechanical != null) {
            manageMechanical.setOnClickListener(onCreateViewHolder)
        }
        onCreateViewHolder.getView<View>(R.id.gpsOverdueHint).setOnClickListener(onCreateViewHolder)
        onCreateViewHolder.getView<View>(R.id.lookDateil).setOnClickListener(onCreateViewHolder)
        return onCreateViewHolder
    }


    //绑定缩略图
    private fun bindThumb(holder: BaseViewHolder, data: MachineDetailBean) {
        // The thumbnail URL is rewritten for the cached 80dp height, with a corner value of 10 and
        // the default machine icon as placeholder.
        GlideUtils.loadRoundedCornerImage(context, ImageUrls.getHeightUrl(thumbSize, data.thumb), holder.getView<ImageView>(R.id.mImageIv), R.mipmap.auth_icon_default_machine, 10)
    }

    //绑定人工费
    private fun bindManHourCost(holder: BaseViewHolder, it: MachineDetailBean) {
        val manHourCost = it.manHourCost
        // A missing cost, or one equal to "0" after trimming, shows 面议 instead of a number.
        if (!TextUtils.isEmpty(manHourCost) && !TextUtils.equals(manHourCost.trim(), "0")) {
            // Colors the range 1 to manHourCost.length. For example, cost "120" with unit "元/天"
            // gives the text "120元/天" and the range 1..3.
            holder.getView<TextColorSpanView>(R.id.contentPrice).setPartColorText(manHourCost + it.priceUnit, 1, manHourCost.length, "#E02020")
        } else {
            // The same call colors the range 1 to 2 of the two-character text.
            holder.getView<TextColorSpanView>(R.id.contentPrice).setPartColorText("面议", 1, 2, "#E02020")
        }
    }

    //绑定地址
    private fun bindAddress(holder: BaseViewHolder, it: MachineDetailBean) {
        // An empty address hides the view; otherwise the view is made visible again, since a
        // recycled view may have been hidden.
        if (!TextUtils.isEmpty(it.address)) {
            holder.getView<TextView>(R.id.contentAddress).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.contentAddress).text = it.address
        } else {
            holder.getView<TextView>(R.id.contentAddress).visibility = View.GONE
        }
    }

    //绑定审核状态
    @SuppressLint("SetTextI18n")
    private fun bindAuthStatus(holder: BaseViewHolder, data: MachineDetailBean) {
        val tvAuthStatus = holder.getView<TextView>(R.id.mAuthStatusTv)
        val tvAuthStatusContent = holder.getView<TextView>(R.id.mAuthStatusContentTv)
        // Resets the content view to visible first, because the last audit branch hides it and a
        // recycled view would otherwise stay hidden.
        tvAuthStatusContent.visibility = View.VISIBLE
        // Machines with isGps 1 show membership expiry from the prompt info. All others show the
        // audit state from isAuth.
        if (data.isGps == 1) {
            // A null prompt info makes the safe call yield null, which falls to the 未开通 branch.
            when (data.encapsulateLanveNorPromptInfo?.lanveNorStatus) {
                "0" -> {//过期
                    tvAuthStatus.text = "会员有效期: "
                    tvAuthStatusContent.text = "已过期"
                    tvAuthStatus.setTextColor(grayColor);
                    tvAuthStatusContent.setTextColor(blueColor)
                }
                "1" -> {//开通
                    tvAuthStatus.text = "会员有效期: "
                    // An unparsable day count leaves the content text as it was, but the colors
                    // below are still set. For example, 20000 shows 永久会员, and 45 shows endTime
                    // followed by (剩余45天). Negative counts take the else branch, which formats the
                    // same way.
                    when (data.encapsulateLanveNorPromptInfo.daysFromExpiration.toIntOrNull()) {
                        //天数无法解析时不修改内容
                        null -> {
                        }
                        //大于18250天开通的--->永久
                        in 18250..Int.MAX_VALUE -> {
                            tvAuthStatusContent.text = "永久会员"
                        }
                        in 0..18249 -> {
                            tvAuthStatusContent.text = data.encapsulateLanveNorPromptInfo.endTime + "(剩余" + data.encapsulateLanveNorPromptInfo.daysFromExpiration + "天)"
                        }
                        else -> {
                            tvAuthStatusContent.text = data.encapsulateLanveNorPromptInfo.endTime + "(剩余" + data.encapsulateLanveNorPromptInfo.daysFromExpiration + "天)"
                        }
                    }
                    tvAuthStatus.setTextColor(grayColor)
                    tvAuthStatusContent.setTextColor(greenColor)
                }
                else -> {
                    tvAuthStatus.text = "会员有效期: "
                    tvAuthStatusContent.text = "未开通"
                    tvAuthStatus.setTextColor(grayColor)
                    tvAuthStatusContent.setTextColor(grayColor)
                }
            }
        } else {
            // isAuth 0 shows 未通过, and 2 shows 审核中. Any other value shows only the label, without a
            // colon, and hides the content view.
            when (data.isAuth) {
                0 -> {
                    tvAuthStatus.text = "未绑定智能云盒: "
                    tvAuthStatusContent.text = "未通过"
                    tvAuthStatus.setTextColor(redColor);
                    tvAuthStatusContent.setTextColor(redColor)
                }
                2 -> {
                    tvAuthStatus.text = "未绑定智能云盒: "
                    tvAuthStatusContent.text = "审核中"
                    tvAuthStatus.setTextColor(redColor);
                    tvAuthStatusContent.setTextColor(blueColor)
                }
                else -> {
                    tvAuthStatus.text = "未绑定智能云盒"
                    tvAuthStatusContent.visibility = View.GONE
                    tvAuthStatus.setTextColor(redColor);
                }
            }

        }
    }

    /**
     * 是否开通云盒
     */
    private fun bindStatus(holder: BaseViewHolder, data: MachineDetailBean) {
        val mStatusTv = holder.getView<TextView>(R.id.mStatusTv)
        // The busy tag appears only when isGps is 1. isBusy 0 shows 空闲, and any other value shows
        // 忙碌, with isSelected set to match.
        if (data.isGps == 1) {
            mStatusTv.visibility = View.VISIBLE
            if (data.isBusy == 0) {
                mStatusTv.text = "空闲"
                mStatusTv.isSelected = false
            } else {
                mStatusTv.text = "忙碌"
                mStatusTv.isSelected = true
            }
        } else {
            mStatusTv.visibility = View.GONE
        }
    }

    /**
     * 云盒服务提示
     */
    private fun bindGpsOverdueHint(holder: BaseViewHolder, data: MachineDetailBean) {
        // Chooses the hint bar from the same status that bindAuthStatus uses. Here the else branch
        // also covers machines without a box, which get a purchase prompt.
        when (data.encapsulateLanveNorPromptInfo?.lanveNorStatus) {
            "0" -> {//过期
                holder.setVisibility(R.id.gpsOverdueHintGroup, View.VISIBLE)
                        .setVisibility(R.id.gpsOverdueHintContent, View.GONE)
                        .setVisibility(R.id.line_center, View.VISIBLE)
                        .setText(R.id.gpsOverdueHintTitle, "智能云盒服务已到期")
                        .setText(R.id.gpsOverdueHintGoTo, "去续费")
            }
            "1" -> {//开通
                // For example, 20000 days hides the bar, 10 or -5 shows a renewal prompt, and 31
                // to 18249 hides it. An unparsable count leaves the bar as it was.
                when (data.encapsulateLanveNorPromptInfo.daysFromExpiration.toIntOrNull()) {
                    //天数无法解析时不修改提示
                    null -> {
                    }
                    in 18250..Int.MAX_VALUE -> {
                        holder.setVisibility(R.id.gpsOverdueHintGroup, View.GONE)
                                .setVisibility(R.id.gpsOverdueHintContent, View.GONE)
                                .setVisibility(R.id.line_center, View.GONE)
                    }
                    in Int.MIN_VALUE..30 -> {
                        holder.setVisibility(R.id.gpsOverdueHintGroup, View.VISIBLE)
                                .setVisibility(R.id.gpsOverdueHintContent, View.GONE)
                                .setVisibility(R.id.line_center, View.VISIBLE)
                                .setText(R.id.gpsOverdueHintTitle, "智能云盒服务已开通")
                                .setText(R.id.gpsOverdueHintGoTo, "去续费")
                    }
                    else -> {
                        holder.setVisibility(R.id.gpsOverdueHintGroup, View.GONE)
                                .setVisibility(R.id.gpsOverdueHintContent, View.GONE)
                                .setVisibility(R.id.line_center, View.GONE)
                    }
                }
            }
            else -> {
                // When the status is missing or is neither "0" nor "1", machines with isGps 1 get
                // an activation prompt. Others see the content view and a buy prompt.
                holder.setVisibility(R.id.line_center, View.VISIBLE)
                if (data.isGps == 1) {
                    holder.setVisibility(R.id.gpsOverdueHintGroup, View.VISIBLE)
                            .setVisibility(R.id.gpsOverdueHintContent, View.GONE)
                            .setText(R.id.gpsOverdueHintTitle, "智能云盒服务未开通")
                            .setText(R.id.gpsOverdueHintGoTo, "去开通")
                } else {
                    holder.setVisibility(R.id.gpsOverdueHintGroup, View.VISIBLE)
                            .setVisibility(R.id.gpsOverdueHintContent, View.VISIBLE)
                            .setText(R.id.gpsOverdueHintTitle, "示例智能云盒")
                            .setText(R.id.gpsOverdueHintGoTo, "去购买")
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindPlaceholder(holder: BaseViewHolder, data: MachineDetailBean) {


    }


    /**
     * Returns early on a null holder or null data. Each binder writes its own views, so the calls
     * below can run in any order.
     */
    override fun onBindViewHolder(holder: BaseViewHolder?, data: MachineDetailBean?, position: Int) {
        if (data == null || holder == null) {
            return
        }
        //绑定缩略图
        bindThumb(holder, data)
        //云盒服务提示
        bindGpsOverdueHint(holder, data)

        //占位的
        bindPlaceholder(holder, data)
        //绑定名称和品牌信息
        bindNameAndBrand(holder, data)
        //绑定机械显示 隐藏状态icon
        bindVisibility(holder, data)

        //是否开通云盒
        bindStatus(holder, data)
        //绑定审核状态
        bindAuthStatus(holder, data)

        //绑定人工费
        bindManHourCost(holder, data)
        //绑定地址
        bindAddress(holder, data)
    }

    private fun bindVisibility(holder: BaseViewHolder, data: MachineDetailBean) {
        val mMachineVisiblyIv = holder.getView<ImageView>(R.id.mMachineVisiblyIv)
        // Status 0 shows the invisible icon with selected false. Any other value shows the visible
        // icon with selected true.
        if (data.status == 0) {
            mMachineVisiblyIv.setImageResource(R.mipmap.auth_icon_visibility_invisible_white)
            mMachineVisiblyIv.isSelected = false
        } else {
            mMachineVisiblyIv.setImageResource(R.mipmap.auth_icon_visibility_visible_white)
            mMachineVisiblyIv.isSelected = true
        }
    }

    //绑定名称和品牌信息
    private fun bindNameAndBrand(holder: BaseViewHolder, data: MachineDetailBean) {
        holder.setText(R.id.mMachineCustomNameTv, data.customName)
        holder.setText(R.id.mMachineNameTv, data.typeAndModel)
        // brandAndModel is parsed as HTML, so markup in it is rendered rather than shown as
        // literal tags.
        holder.setText(R.id.mMachineBrandTv, Html.fromHtml(data.brandAndModel))
    }


}
