/*
 * Binds editable price rows for house types and writes every edit back into the row's
 * HouseTypeBean, so the beans hold the entered prices. Each EditText keeps its current
 * PriceTextWatcher in its tag. bindPriceField swaps that watcher before setting the text, so a
 * recycled field only updates the bean it now shows.
 */
package com.jalrelor.people.authentication.item

import android.text.TextUtils
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.HouseTypeBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer

class HousePriceAdapter : MultiItemRenderer<HouseTypeBean, BaseViewHolder>() {

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_house_type_money
    }


    /**
     * The old watcher must be removed before setText. Otherwise setting this row's price would
     * fire the previous row's watcher and overwrite that bean's price with this row's value.
     */
    private fun bindPriceField(mHousePayPriceEt: EditText, data: HouseTypeBean) {
        val oldWatcher = mHousePayPriceEt.tag
        if (null != oldWatcher) {
            mHousePayPriceEt.removeTextChangedListener(oldWatcher as TextWatcher)
        }
        val newWatcher = PriceTextWatcher(mHousePayPriceEt, data)
        mHousePayPriceEt.addTextChangedListener(newWatcher)
        mHousePayPriceEt.tag = newWatcher
        // This runs after the new watcher is attached, so the watcher fires here too. It writes
        // the same price back and strips a leading zero, e.g. "05" is stored as "5".
        mHousePayPriceEt.setText(data.price)

    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: HouseTypeBean, position: Int) {
        holder.setText(R.id.mHouseTypeNameTv, "${data.showTypeParentName}-${data.typeName}")
        if (TextUtils.isEmpty(data.unit)) {
            holder.setText(R.id.mPriceUnitTv, "(元)")
        } else {
            // For example, unit "次" gives "(元/次)", and an empty unit gives "(元)" on the line
            // above.
            holder.setText(R.id.mPriceUnitTv, "(元/${data.unit})")
        }
        val mHousePayPriceEt = holder.getView<EditText>(R.id.mHousePayPriceEt)
        bindPriceField(mHousePayPriceEt, data)

    }

    class PriceTextWatcher(private val editText: EditText, val bean: HouseTypeBean) :
            TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (s != null){
                // Drops one leading zero when more characters follow: "07" becomes "7", while a
                // lone "0" stays. delete() makes afterTextChanged run again, so "007" is trimmed
                // to "07" and then to "7".
                if (s.toString().startsWith("0") && s.length > 1) {
                    s.delete(0, 1)
                    // Puts the cursor at the end after the deletion.
                    editText.setSelection(s.length)
                }
            }
            // Reads the field rather than s, and runs on every change, so the bean always holds
            // the current text.
            bean.price = editText.text.toString()
        }
    }

}
