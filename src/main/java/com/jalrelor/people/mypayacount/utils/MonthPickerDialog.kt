package com.jalrelor.people.mypayacount.utils

import android.content.Context
import android.graphics.Color
import com.jalrelor.people.mypayacount.R
import com.loper7.date_time_picker.dialog.CardDatePickerDialog

object MonthPickerDialog {



    /**
     * The listener fires only from the confirm button; the close button does nothing, so callers
     * get no callback when the picker is dismissed.
     */
    fun showMonthPicker(context: Context,onDatePickerSelectListener: OnDatePickerSelectListener) {


        val dialog = CardDatePickerDialog.p.a(context)
                .D("选择月份")
                .n(0, 1)
                .i(2)
                .i(R.drawable.shape_bg_dialog_custom)
                .K(false)
                .s(0)
                .A(R.layout.date_time_picker_layout)
                .u(0)
                .l(0)
                .E(true)
                .j(1)
                .H(false)
                .C(Color.parseColor("#3399FF"))
                .h(Color.parseColor("#333333"))
                .o(Color.parseColor("#DDDDDD"))
                .L(true)
                .M(false)
                .y("确定") {
                    //将所选时间拆分为年、月
                    val list = DateUtils.formatTime(it, "yyyy-MM").split("-")
                    // The "yyyy-MM" split always gives exactly two parts, a four-digit year and a
                    // zero-padded month, both passed as strings.
                    onDatePickerSelectListener.onMonthSelected(list[0],list[1])
                }
                .w("关闭") {



                }
                .a()

       dialog.show()
        // Set after show(), so the dialog cannot be hidden through its behavior once it is on
        // screen.
        dialog.behavior.isHideable = false


    }

    interface OnDatePickerSelectListener{
        /**
         * The month arrives as two digits with a leading zero, not as a number.
         */
        fun onMonthSelected(year:String,month:String)
    }



}
