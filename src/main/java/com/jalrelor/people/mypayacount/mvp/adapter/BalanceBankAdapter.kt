/*
 * Shows bank and 支付宝 accounts as selectable rows. convert writes the name and the card number,
 * then picks an icon from the type string. For the 支付宝账户 type only, it also shows the suggestion
 * text and a selected or unselected mark taken from isSelect. Rows are recycled, so convert first
 * hides the suggestion and clears the select mark, and only that branch turns them back on.
 * onCreateViewHolder casts the base holder to the inner ViewHolder so convert gets that type.
 */
package com.jalrelor.people.mypayacount.mvp.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.ClickGuardListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrelor.people.mypayacount.R
import com.jalrelor.people.mypayacount.bean.BankZfbBean

class BalanceBankAdapter(items: ArrayList<BankZfbBean>, itemLayoutId: Int = R.layout.item_balance_bank) :
    BaseQuickAdapter<BankZfbBean, BalanceBankAdapter.ViewHolder>(itemLayoutId, items) {

    var mOnSelectedListener: OnItemSelectedListener? = null
    var itemLayoutId: Int = 0

    init {
        this.itemLayoutId = itemLayoutId
    }

    override fun convert(helper: ViewHolder, data: BankZfbBean) {
        val imgIcon = helper.getView<AppCompatImageView>(R.id.img_icon)
        val imgSelect = helper.getView<AppCompatImageView>(R.id.img_select)
        val tvTypeBank = helper.getView<AppCompatTextView>(R.id.tv_type_bank)
        val tvSuggestion = helper.getView<AppCompatTextView>(R.id.tv_suggestion)
        val tvAccountNumber = helper.getView<AppCompatTextView>(R.id.tv_account_number)

        tvTypeBank.text = data.bankName
        tvAccountNumber.text = data.cardNo
        // Resets state left over from a reused row. If a 支付宝 row is rebound as a card row, it
        // would otherwise keep the suggestion and mark.
        tvSuggestion.visibility = View.GONE
        // Resource id 0 removes any background, so the select mark is blank unless the 支付宝 branch
        // sets one.
        imgSelect.setBackgroundResource(0)

        // iconResource has no initial value, so the compiler makes every branch of the when below
        // assign it before use.
        var iconResource: Int
        // Types are matched as exact strings. "储蓄卡" gets ic_bank_bank, "支付宝账户" gets ic_bank_zfb,
        // and any other value, including null or a different spelling, falls to icon_bank_card.
        when (data.type) {
            "储蓄卡" -> {
                iconResource = R.mipmap.ic_bank_bank
            }
            "支付宝账户" -> {
                iconResource = R.mipmap.ic_bank_zfb
                // tvSuggestion and imgSelect are shown only for the 支付宝账户 type. Other types
                // keep them hidden and cleared.
                tvSuggestion.visibility = View.VISIBLE
                // When isSelect is true the mark is ic_bank_select; otherwise it is
                // ic_bank_un_select.
                val selectResource = if (data.isSelect) R.mipmap.ic_bank_select else R.mipmap.ic_bank_un_select
                imgSelect.setBackgroundResource(selectResource)
            }
            else -> {
                iconResource = R.mipmap.icon_bank_card
            }
        }

        imgIcon.setBackgroundResource(iconResource)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return super.onCreateViewHolder(parent, viewType) as ViewHolder
    }

    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        init {
            val guardListener = object : ClickGuardListener() {
                override fun onClick(view: View?) {
                    super.onClick(view)
                }
            }
        }
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int, item: BankZfbBean)
    }
}
