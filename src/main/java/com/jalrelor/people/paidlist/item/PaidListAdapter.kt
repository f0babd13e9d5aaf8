/*
 * Binds bidding list rows and wires their buttons. Each bind compares the logged-in user id with
 * the row's creator to decide whether the row belongs to the user. Own rows get dimmed, disabled
 * order and call buttons, a visible edit button and the rank-boost label. Other rows get a numeric
 * rank for the first five positions. Most button clicks go to the view holder, but the edit button
 * gets a per-row EditDescriptionClickListener that opens the description editor route. The message
 * view is handed to the router service's chat entry along with the row's user fields.
 */
package com.jalrelor.people.paidlist.item

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.paidlist.R
import com.jalrelor.people.paidlist.bean.PaidListBean
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.BaseViewHolder
import imageurl.ImageUrls
import net.evrirex.custom.RatingBar

/**
 * Desc 竞价列表
 *
 */
class PaidListAdapter : BaseMultiAdapter<PaidListBean, BaseViewHolder>() {
    override fun getViewHolderLayoutId(): Int {
        return R.layout.plm_item_paid_list
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: PaidListBean?, position: Int) {
        // 是否是自己
        val isSelf: Boolean = (NavigationHelper.getService(LoginService::class.java).getUserId() == data?.createdBy ?:  0L)
        val orderSendTv: View?  = holder?.getView<View>(R.id.mOrderSendTv)
        val mCallPhoneTv: View?  = holder?.getView<View>(R.id.mCallPhoneTv)
        val paidListEditTv: View?  = holder?.getView<View>(R.id.mPaidListEditTv)
        orderSendTv?.setOnClickListener(holder)
        mCallPhoneTv?.setOnClickListener(holder)
        holder?.getView<View>(R.id.mCallPhoneTv)?.setOnClickListener(holder)
        // Both branches set the enabled state and alpha explicitly, because a recycled holder
        // keeps whatever the previous row left on it.
        if (isSelf) {
            orderSendTv?.setEnabled(false)
            mCallPhoneTv?.setEnabled(false)
            mCallPhoneTv?.setAlpha(0.5f)
            orderSendTv?.setAlpha(0.5f)
        } else {
            orderSendTv?.setEnabled(true)
            mCallPhoneTv?.setEnabled(true)
            mCallPhoneTv?.setAlpha(1.0f)
            orderSendTv?.setAlpha(1.0f)
        }
        // The rank label is reset to visible before the branch below, which may hide it; otherwise
        // a recycled row once bound past position 4 would stay hidden.
        holder?.setVisibility(R.id.mPaidLevelTv, View.VISIBLE)
        // 竞价布局
        if (isSelf) {
            paidListEditTv?.setVisibility(View.VISIBLE)
            holder?.setText(R.id.mPaidLevelTv, "提升排名")
            holder?.setBackgroundRes(R.id.mPaidLevelTv, R.drawable.plm_shape_orange_bottom_10)

        } else {
            paidListEditTv?.setVisibility(View.GONE)
            // The rank is position plus one. Only positions 0 to 4 keep the label, so rows show 1
            // to 5, and position 5, which would read 6, is hidden.
            holder?.setText(R.id.mPaidLevelTv, (position + 1).toString())
            holder?.setBackgroundRes(R.id.mPaidLevelTv, R.drawable.plm_round_1_4)
            if (position > 4) {
                holder?.setVisibility(R.id.mPaidLevelTv, View.GONE)
            }
        }

        val imageUrl = ImageUrls.getBaseUrl(data?.thum) + data?.thum
        GlideUtils.loadImageWithPlaceholderAndError(context, imageUrl,
            holder?.getView(R.id.mImageIv) as ImageView?, R.mipmap.res_default_ico,
            R.mipmap.res_default_ico)
        holder?.setText(R.id.mTitleTv, data?.companyName)
        holder?.setText(R.id.mIntroTv, data?.content)
        holder?.setText(R.id.map_detail_machine_evaluate, data?.grade.toString() + "分")
        holder?.setText(R.id.mNavigateTv, data?.areaName)
        val ratingBar = holder?.getView(R.id.mRatingBar) as RatingBar?
        ratingBar?.setStar(data?.grade ?: 0f )
        holder?.getView<View>(R.id.mOrderSendTv)?.setOnClickListener(holder)
        holder?.getView<View>(R.id.mCallPhoneTv)?.setOnClickListener(holder)
        holder?.getView<View>(R.id.mPaidLevelTv)?.setOnClickListener(holder)

        // A new listener is made on every bind so the click carries this row's bean, not the bean
        // from an earlier bind of the recycled view.
        holder?.getView<View>(R.id.mPaidListEditTv)?.setOnClickListener(EditDescriptionClickListener(data, this))
        // 聊天接口
        NavigationHelper.getService(RouterService::class.java).openChat(context,
            false,
            holder?.getView<View>(R.id.mMessageTv),
            data?.userUnique,
            data?.nickName,
            if (data != null) data.realName else null)
    }

    /**
     * Keeps the row's bean for its bidding id and uses owner only for its context when starting
     * the route.
     */
    class EditDescriptionClickListener (val bean:PaidListBean?, val owner: PaidListAdapter) : View.OnClickListener {

        override fun onClick(v: View?) {
            // Taps that ClickUtils.isFastClick reports as fast repeats are ignored.
            if (ClickUtils.isFastClick()) return

            val bundle = Bundle().apply {
                // 竞价单id
                putString("orderId", bean?.biddingCompanyInfoId.toString())
            }

            NavigationHelper.startActionFromContextWithBundle(owner.context, "/paidList/EnterpriseEditDescriptionUI",
                bundle)
        }
    }
}
