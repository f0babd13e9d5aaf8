/*
 * Binds one paid-listing card in a multi-type list: picture, company name, description, area,
 * grade and rating stars, plus action buttons. Whether the logged-in user created the listing
 * decides the card's mode. The creator sees dimmed contact buttons, an edit button and a fixed
 * label in the rank badge, while others see a numeric rank. Most taps go to the view holder as its
 * click listener, and the edit button uses the nested listener.
 */
package com.jalrelor.people.homepage.home.adapter.item

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.R
import com.jalrelor.people.homepage.home.activity.bean.MachineMapDetailBean
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils
import com.jalrelor.people.paidlist.bean.PaidListBean
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer
import imageurl.ImageUrls
import net.evrirex.custom.RatingBar

class PaidListItem : MultiItemRenderer<MachineMapDetailBean.SecondarySearchDataBean, BaseViewHolder>() {
    override fun getViewHolderLayoutId(): Int {
        return R.layout.plm_item_paid_list
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, item: MachineMapDetailBean.SecondarySearchDataBean?, position: Int) {
        val paidListBean = item?.paidListBean
        // A missing creator id is compared as 0L.
        val isUserId = LoginUtils.getUserId() == (paidListBean?.createdBy ?: 0L)
        val orderSendTv = holder?.getView<View>(R.id.mOrderSendTv)
        val mCallPhoneTv = holder?.getView<View>(R.id.mCallPhoneTv)
        val mMessageTv = holder?.getView<View>(R.id.mMessageTv)
        val mPaidListEditTv = holder?.getView<View>(R.id.mPaidListEditTv)
        orderSendTv?.setOnClickListener(holder)
        mCallPhoneTv?.setOnClickListener(holder)
        holder?.getView<View>(R.id.mCallPhoneTv)?.setOnClickListener(holder)
        holder?.getView<View>(R.id.mPaidListMoreTv)?.setOnClickListener(holder)
        // The more group shows only when the item is flagged as able to load more. A null item
        // hides it.
        holder?.setVisibility(
            R.id.mMoreGroup,
            if (item?.isCanLoadMore == true) View.VISIBLE else View.GONE
        )
        // Only recommendation types 1 and 2 show the order-send button. INVISIBLE rather than GONE
        // keeps its space, so the row does not shift.
        val isOrderSend =
            paidListBean?.recommendedType == 1 || paidListBean?.recommendedType == 2
        holder?.setVisibility(
            R.id.mOrderSendTv,
            if (isOrderSend) View.VISIBLE else View.INVISIBLE
        )
        // The creator's own contact buttons are disabled at half opacity. The else branch restores
        // them because holders are reused between items.
        if (isUserId) {
            orderSendTv?.isEnabled = false
            mCallPhoneTv?.isEnabled = false
            mMessageTv?.isEnabled = false
            mCallPhoneTv?.alpha = 0.5f
            orderSendTv?.alpha = 0.5f
            mMessageTv?.alpha = 0.5f
        } else {
            orderSendTv?.isEnabled = true
            mCallPhoneTv?.isEnabled = true
            mMessageTv?.isEnabled = true
            mCallPhoneTv?.alpha = 1f
            orderSendTv?.alpha = 1f
            mMessageTv?.alpha = 1f
        }
        if (isUserId) {
            mPaidListEditTv?.visibility = View.VISIBLE
            holder?.setText(R.id.mPaidLevelTv, "提升排名")
            holder?.setBackgroundRes(R.id.mPaidLevelTv, R.drawable.plm_shape_orange_bottom_10)
        } else {
            // Rank is the 1-based position, e.g. position 0 shows 1.
            holder?.setText(R.id.mPaidLevelTv, (position + 1).toString())
            holder?.setBackgroundRes(R.id.mPaidLevelTv, R.drawable.plm_round_1_4)
            mPaidListEditTv?.visibility = View.GONE
        }
        // The image URL is the base returned for thum followed by thum itself.
        GlideUtils.loadImageWithPlaceholderAndError(
            context, ImageUrls.getBaseUrl(paidListBean?.thum).plus(paidListBean?.thum),
            holder?.getView<ImageView>(R.id.mImageIv), R.mipmap.res_default_ico, R.mipmap.res_default_ico
        )
        holder?.setText(R.id.mTitleTv, paidListBean?.companyName)
        holder?.setText(R.id.mIntroTv, paidListBean?.content)
        holder?.setText(R.id.map_detail_machine_evaluate, "${paidListBean?.grade}分")
        holder?.setText(R.id.mNavigateTv, paidListBean?.areaName)
        // Stars fall back to 0 when grade is null.
        holder?.getView<RatingBar>(R.id.mRatingBar)?.setStar(
            paidListBean?.grade
                ?: 0f
        )
        holder?.getView<View>(R.id.mOrderSendTv)?.setOnClickListener(holder)
        holder?.getView<View>(R.id.mCallPhoneTv)?.setOnClickListener(holder)
        holder?.getView<View>(R.id.mPaidLevelTv)?.setOnClickListener(holder)
        holder?.getView<View>(R.id.mPaidListEditTv)?.setOnClickListener(EditDescriptionClickListener(paidListBean, this))
        // On each bind, passes the message view with the poster's unique id and names to the
        // router service's openChat.
        NavigationHelper.getService(RouterService::class.java).openChat(
            context,
            false, mMessageTv, paidListBean?.userUnique, paidListBean?.nickName,
            paidListBean?.realName
        )
    }

    /**
     * Opens the enterprise description edit screen for one listing, using the renderer's context.
     */
    class EditDescriptionClickListener(private val bean: PaidListBean?, private val item: PaidListItem) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Repeated taps inside the fast-click window are dropped.
            if (ClickUtils.isFastClick()) return
            Bundle().apply {
                putString("orderId", bean?.biddingCompanyInfoId.toString())
                NavigationHelper.startActionFromContextWithBundle(
                    item.context, "/paidList/EnterpriseEditDescriptionUI",
                    this
                )
            }
        }

    }
}
