/*
 * Renders one coupon cell for a two-column grid. Each holder is widened at creation so that two
 * cells and three gaps fill the screen width. Each bind writes the coupon's value, name and limit
 * text, then switches the status button between "claim now" and "claimed" using the isSelected
 * flag.
 */
package vipcenter.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.people.vipcentermodule.R
import com.jalrelor.people.vipcentermodule.bean.CouponBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer

/**
 * 说明：优惠券
 */
class CouponAdapter : MultiItemRenderer<CouponBean, BaseViewHolder>() {

    /**
     * Gap in pixels used by the width formula; it is read only when a holder is created.
     */
    var gridSpacing = DensityUtils.dp2px(10f)

    override fun getViewHolderLayoutId(): Int {
        return R.layout.vcm_item_vip_coupon
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: CouponBean?, position: Int) {
        holder?.let {
            it.setText(R.id.mCouponPriceTv, data?.value)
            it.setText(R.id.mCouponDescTv, "(${data?.name})")
            it.setText(R.id.mCouponLimitTv, data?.priceDescribeStr)
            val statusView = it.getView<TextView>(R.id.mCouponStatusTv)
            val container = it.getView<LinearLayout>(R.id.linear)
            // The selected and enabled states are the inverse of isSelected. A claimed coupon, a
            // null bean or a null flag therefore gives an unselected, disabled button.
            statusView.isSelected = data?.isSelected?.not() ?: false
            statusView.text = if (data?.isSelected == true) "已领取" else "立即\n领取"
            statusView.isEnabled = data?.isSelected?.not() ?: false
            container.isSelected = data?.isSelected?.not() ?: false
        }
    }

    override fun onCreateViewHolder(ctx: Context?, parent: ViewGroup?): BaseViewHolder {
        val vh = super.onCreateViewHolder(ctx, parent)
        val lps = vh.itemView.layoutParams
        // Example: a 1080-pixel screen with a 30-pixel gap gives (1080 - 90) / 2 = 495 pixels.
        // With no context, the screen width counts as 0.
        lps.width =
            (((ctx?.resources?.displayMetrics?.widthPixels ?: 0) - gridSpacing * 3) / 2).toInt()
        vh.itemView.layoutParams = lps
        return vh
    }

}
