/*
 * Renders one membership price option. The selected flag picks the highlighted background and tip
 * style. Prices are shown as integers, the discount tip appears only when priceName is non-empty,
 * and the standard price gets a strikethrough on its number part.
 */
package vipcenter.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrelor.people.vipcentermodule.R
import com.jalrelor.people.vipcentermodule.bean.VipPriceBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer
import numeric.NumberNormalizer

class VipMenuAdapter : MultiItemRenderer<VipPriceBean, BaseViewHolder>() {


    var itemClickListener: OnItemClickListener? = null


    /**
     * Callback contract receiving the tapped item view and its position.
     */
    interface OnItemClickListener {
        fun onItemClick(currentItemView: View, position: Int)
    }


    override fun getViewHolderLayoutId(): Int {
        return R.layout.vcm_item_vip_menu
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: VipPriceBean?, position: Int) {
        holder?.let { vh ->
            vh.itemView.isSelected = data?.isSelected ?: false
            val root = vh.getView<ConstraintLayout>(R.id.mVip_root)
            val discountTip = vh.getView<TextView>(R.id.mDisCountsTipsTv)
            // The root and tip backgrounds both switch together on isSelected.
            root.setBackgroundResource(if (data?.isSelected == true) R.drawable.vcm_shape_orange_shake_10_1 else R.drawable.vcm_shape_orange_shake_10)
            discountTip.setBackgroundResource(if (data?.isSelected == true) R.drawable.vcm_shape_orange_bottom_10 else R.drawable.vcm_shape_orange_normal_bottom_10)
            // 时长
            vh.setText(R.id.mVipTimeTv, data?.desc)

            // 商品总金额(标准价格，整型)
            val price = NumberNormalizer.formatToIntString(data?.price)
            // 商品售价金额(实际价格，整型)
            val realPrice = NumberNormalizer.formatToIntString(data?.realPrice)
            val priceName = data?.priceName
            // Empty or null priceName hides the tip entirely rather than showing a blank strip.
            if (TextUtils.isEmpty(priceName)) {
                vh.setVisibility(R.id.mDisCountsTipsTv, View.GONE)
            } else {
                vh.setVisibility(R.id.mDisCountsTipsTv, View.VISIBLE)
                vh.setText(R.id.mDisCountsTipsTv, priceName)
            }
            // 售价
            vh.setText(R.id.mVipPriceTv, "${realPrice}元")
            // 标准价格-删除线样式
            val originPrice = "原价：${price}元"
            vh.setText(R.id.mVipOldPriceTv, originPrice)
            // The span covers only the price and unit, not the "原价：" prefix.
            applyStrikeThrough(vh.getView<TextView>(R.id.mVipOldPriceTv), originPrice, "${price}元")
        }
    }

    /**
     * Strikes through the first occurrence of delLineText inside sourceText. It falls back to
     * plain text when either string is empty or the substring is absent.
     */
    private fun applyStrikeThrough(
        textView: TextView?,
        sourceText: String,
        delLineText: String
    ) {
        textView ?: return
        if (TextUtils.isEmpty(sourceText) || TextUtils.isEmpty(delLineText)) {
            textView.text = sourceText
            return
        }
        // Example: "原价：198元" with "198元" gives start 3 and end 7, so the four characters "198元"
        // are struck.
        val startIndex = sourceText.indexOf(delLineText)
        val endIndex = startIndex + delLineText.length
        // indexOf returns -1 when not found, which this guard catches.
        if (startIndex < 0 || endIndex < 0 || endIndex <= startIndex) {
            textView.text = sourceText
            return
        }
        val spannable = SpannableStringBuilder(sourceText).apply {
            setSpan(
                StrikethroughSpan(),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = spannable
    }
}
