/*
 * Binds one worker VIP price plan card. The item's selected flag drives itemView.isSelected and
 * swaps the root and discount-tip backgrounds between two drawables each. The description, sale
 * price and struck-through original price are then written, and the discount tip is shown only
 * when priceName is non-empty. The context is set in init from the constructor argument. A null
 * holder skips binding, while a null item still binds as unselected with the tip hidden.
 */
package vipcenter.ui

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrelor.people.vipcentermodule.R
import com.jalrelor.people.vipcentermodule.bean.VipPriceBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer
import numeric.NumberNormalizer

/**
 * 说明：工人会员价格套餐
 */
class WorkerVipPriceRenderer(ctx: Context) : MultiItemRenderer<VipPriceBean, BaseViewHolder>() {

    init {
        context = ctx
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.vcm_item_vip_menu
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: VipPriceBean?, position: Int) {
        holder ?: return
        val selected = data?.isSelected ?: false
        holder.itemView.isSelected = selected
        holder.getView<ConstraintLayout>(R.id.mVip_root).setBackgroundResource(
            if (selected) R.drawable.vcm_shape_orange_shake_10_1 else R.drawable.vcm_shape_orange_shake_10
        )
        holder.getView<TextView>(R.id.mDisCountsTipsTv).setBackgroundResource(
            if (selected) R.drawable.vcm_shape_orange_bottom_10 else R.drawable.vcm_shape_orange_normal_bottom_10
        )
        // 时长
        holder.setText(R.id.mVipTimeTv, data?.desc)
        // 售价、原价(删除线)
        holder.setText(R.id.mVipPriceTv, "￥${NumberNormalizer.toPlainNumber(data?.realPrice)}")
        val oldPrice = holder.getView<TextView>(R.id.mVipOldPriceTv)
        oldPrice.text = "￥${NumberNormalizer.toPlainNumber(data?.price)}"
        // OR-ing adds strike-through while keeping the flags the view already has; because the
        // flag is only ever added, a recycled row keeps the line, which this view always wants.
        oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        if (TextUtils.isEmpty(data?.priceName)) {
            holder.setVisibility(R.id.mDisCountsTipsTv, View.GONE)
        } else {
            holder.setVisibility(R.id.mDisCountsTipsTv, View.VISIBLE)
            holder.setText(R.id.mDisCountsTipsTv, data?.priceName)
        }
    }
}
