/*
 * Shows a month-only picker dialog and passes the chosen month to a caller-supplied listener as
 * separate year and month strings; closing the dialog passes nothing back.
 */
package com.jalrelor.people.mypayacount.utils

import android.content.Context
import android.graphics.Color
import com.jalrelor.people.mypayacount.R
import com.loper7.date_time_picker.dialog.CardDatePickerDialog

object MonthPickerDialog {



    fun showMonthPicker(context: Context,onDatePickerSelectListener: OnDatePickerSelectListener) {


        val dialog = CardDatePickerDialog.builder(context)
                .setTitle("选择月份")
                .setDisplayType(0, 1)
                .setBackGroundModel(2)
                .setBackGroundModel(R.drawable.shape_bg_dialog_custom)
                .showBackNow(false)
                .setDefaultTime(0)
                .setPickerLayout(R.layout.date_time_picker_layout)
                .setMaxTime(0)
                .setMinTime(0)
                .showDateLabel(true)
                .setChooseDateModel(1)
                .showFocusDateInfo(false)
                .setThemeColor(Color.parseColor("#3399FF"))
                .setAssistColor(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#DDDDDD"))
                .setWrapSelectorWheel(true)
                .setTouchHideable(false)
                .setOnChoose("确定") {
                    //将所选时间拆分为年、月
                    val list = DateUtils.formatTime(it, "yyyy-MM").split("-")
                    // The pattern yyyy-MM makes the split give a four-digit year and a zero-padded
                    // month such as 03, both kept as strings.
                    onDatePickerSelectListener.onMonthSelected(list[0],list[1])
                }
                .setOnCancel("关闭") {



                }
                .build()

       dialog.show()
        // This runs after show() and keeps the dialog's behavior from being hidden, alongside
        // setTouchHideable(false).
        dialog.behavior.isHideable = false


    }

    /**
     * The confirm handler is the only caller of this; the close action never calls it.
     */
    interface OnDatePickerSelectListener{
        fun onMonthSelected(year:String,month:String)
    }



}
