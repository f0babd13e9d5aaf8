/*
 * Shows a list of BankZfbBean rows, each with the bank name, the card number and a default tag.
 * convert fills the text and shows the tag only when isDefault equals 1. onCreateViewHolder casts
 * the base holder to the inner ViewHolder, so convert gets that type. The row layout defaults to
 * item_au_bank, and callers can pass another through the constructor.
 */
package com.jalrelor.people.mypayacount.mvp.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.ClickGuardListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrelor.people.mypayacount.R
import com.jalrelor.people.mypayacount.bean.BankZfbBean

class AuthenticationBankAdapter(items: ArrayList<BankZfbBean>, itemLayoutId: Int = R.layout.item_au_bank) :
    BaseQuickAdapter<BankZfbBean, AuthenticationBankAdapter.ViewHolder>(itemLayoutId, items) {

    var mOnSelectedListener: OnItemSelectedListener? = null
    /**
     * Gets the constructor's itemLayoutId in init, so the initial 0 never stays.
     */
    var itemLayoutId: Int = 0

    init {
        this.itemLayoutId = itemLayoutId
    }

    override fun convert(helper: ViewHolder, data: BankZfbBean) {
        val tvBankName = helper.getView<AppCompatTextView>(R.id.tv_bank_name)
        val tvBankCode = helper.getView<AppCompatTextView>(R.id.tv_bank_code)
        val tvDefault = helper.getView<AppCompatTextView>(R.id.tv_default)

        tvBankName.text = data.bankName
        tvBankCode.text = data.cardNo
        // Only the value 1 shows the tag. Any other value, such as 0 or 2, sets GONE, so the tag
        // takes no space in the row.
        tvDefault.visibility = if (data.isDefault == 1) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The cast throws ClassCastException if the base adapter builds a holder that is not this
        // inner ViewHolder.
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
