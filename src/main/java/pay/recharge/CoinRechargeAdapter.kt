/*
 * Binds one CoinRechargeBean into a recharge item, filling in the coin count, the price and the
 * struck-through original price. The item is marked selected when its position equals
 * selectedPosition, and the discount label shows only for a discounted bean.
 */
package pay.recharge

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.jalrelor.people.paymodule.R
import com.jalrelor.people.paymodule.bean.CoinRechargeBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer

/**
 * 充值 adapter
 */
class CoinRechargeAdapter : MultiItemRenderer<CoinRechargeBean, BaseViewHolder>() {

    /**
     * Starts at 0, so the first item is selected; a change shows only when items are bound again.
     */
    var selectedPosition = 0

    override fun getViewHolderLayoutId(): Int {
        return R.layout.pm_item_coin_recharge
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: CoinRechargeBean?,
        position: Int
    ) {
        holder?.run {
            setText(R.id.mCoinCountTv, data?.coins)
            setText(R.id.mPayCountTv, data?.amount)
            setText(R.id.mOldPayTv, data?.originalAmount)
            (getView<TextView>(R.id.mOldPayTv)).paint.flags = (getView<TextView>(R.id.mOldPayTv)).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            itemView.isSelected = selectedPosition == position
            // 当前是否展示充值特惠按钮
            setVisibility(R.id.mDiscountTv, if (data?.isDiscountTag == true) View.VISIBLE else View.GONE)
        }
    }
}
