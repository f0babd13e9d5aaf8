/*
 * Binds NorsaNixAddressListBean items into rows that show name, phone, full address, a default
 * marker and an optional action area. Taps on four controls are forwarded to listeners registered
 * through the setters. The listeners are nullable fields, so taps before a setter is called do
 * nothing. Binding the default item also writes its address and contact to preferences.
 */
package com.jalrelor.people.authentication.mvp.norsanix.adapter

import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrelor.common.utils.PrefsUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.vipcentermodule.bean.NorsaNixAddressListBean
import android.widget.LinearLayout

class AddressAdapter(listData: List<NorsaNixAddressListBean>)  : BaseQuickAdapter<NorsaNixAddressListBean, BaseViewHolder>(R.layout.auth_item_cloud_box_address_list, listData) {

    interface EditListener{
        fun onEdit(data: NorsaNixAddressListBean?)
    }

    interface SelectListener{
        fun onSelect(view: AppCompatImageView, position: Int)
    }

    interface DeleteListener{
        fun onDelete(id: Int)
    }
    interface ConfirmListener{
        fun onConfirm(data: NorsaNixAddressListBean?)
    }

    private var editListener: EditListener? = null
    private var selectListener: SelectListener? = null
    private var deleteListener: DeleteListener? = null
    private var confirmListener: ConfirmListener? = null
    /**
     * For a null item the method logs and returns early, so a recycled row keeps the values it was
     * last bound with.
     */
    override fun convert(helper: BaseViewHolder, item: NorsaNixAddressListBean?) {
        if (item == null) {
            Log.e(TAG, "convert: data null")
            return
        }
        helper.setText(R.id.tv_box_name, item.memberName)
        helper.setText(R.id.tv_phone, item.phone)
        helper.setText(R.id.tv_all_address, item.addAll + item.addressInfo)
        // State 1 marks the default address, and any other value draws the unselected icon. The
        // stored string is the address, then "&", then name plus phone. For example, addAll "A",
        // addressInfo "B", memberName "N" and phone "1" give "AB&N1". It is rewritten on every
        // bind of a state-1 row.
        if (item.state == 1){
            helper.setVisible(R.id.tv_default_state, true)
            helper.setImageResource(R.id.item_select_def, R.drawable.ic_address_select)
            // Keep the default address under the "cbk" key
            PrefsUtils.putPrefsValue(
                mContext, "cbk",
                item.addAll + item.addressInfo + "&" + item.memberName + item.phone
            )
        }else{
            helper.setVisible(R.id.tv_default_state, false)
            helper.setImageResource(R.id.item_select_def, R.drawable.ic_address_un_select)
        }

        // The divider and the bottom action area both follow isShowCheckBoxLayout.
        helper.setVisible(R.id.layout_line, item.isShowCheckBoxLayout)
        helper.setVisible(R.id.layout_bottom, item.isShowCheckBoxLayout)

        val layoutSure: LinearLayout = helper.getView(R.id.layout_sure)
        val itemEdt: AppCompatImageView = helper.getView(R.id.item_edt)
        val itemSelectDef: AppCompatImageView = helper.getView(R.id.item_select_def)
        val itemDelete: AppCompatTextView = helper.getView(R.id.item_delete)
        // Listeners are reattached on every bind and capture the current item, so a recycled row
        // reports the item it now shows.
        layoutSure.setOnClickListener {
            confirmListener?.onConfirm(item)
        }
        itemEdt.setOnClickListener {
            editListener?.onEdit(item)
        }
        itemSelectDef.setOnClickListener {
            // adapterPosition is read at tap time. It can be RecyclerView.NO_POSITION (-1) while
            // the row is being removed.
            selectListener?.onSelect(itemSelectDef, helper.adapterPosition)
        }
        itemDelete.setOnClickListener {
            // Only the id is passed, so the handler must find the item itself.
            deleteListener?.onDelete(item.id)
        }

    }

    /**
     * Each setter replaces any earlier listener, so the adapter holds at most one listener of each
     * kind.
     */
    fun setOnConfirmListener(confirm: ConfirmListener) {
        confirmListener = confirm
    }

    fun setOnDeleteListener(delete: DeleteListener) {
        deleteListener = delete
    }

    fun setOnEditListener(edt: EditListener) {
        editListener = edt
    }

    fun setOnSelectListener(select: SelectListener) {
        selectListener = select
    }
}
