/*
 * Builds the behaviour of a custom start/end time picker layout for a driving-data list screen.
 * When the picker inflates its layout, customLayout fills the four date and time labels through
 * DrivingDataListUI and wires the click handlers. Tapping the start or end area highlights that
 * pair of labels and passes its text to ui.updateTrackRange. Confirming reads the labels back,
 * parses them with timeFormat, checks the range, then closes the picker and asks the UI to query
 * the track.
 */
package com.jalrelor.people.machinemanager.ui

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.people.machinemanager.R
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.evrirex.custom.pickerview.listener.CustomListener

/**
 * The constructor values are kept only so that customLayout can pass them to the static handlers
 * in the companion object; endTime sets the initial end labels.
 */
class TimePickerListener constructor(
    private val ui: DrivingDataListUI,
    private val dateFormat: SimpleDateFormat,
    private val endTime: Long,
    private val drivingDataList: ArrayList<String>,
    private val hours: ArrayList<String>,
    private val minutes: ArrayList<String>,
    private val timeFormat: SimpleDateFormat
) : CustomListener {
    companion object {
        /**
         * Marks the start pair as selected: it is reset through the UI, then made dark and bold,
         * while the end pair is dimmed and set to normal weight. The combined "date time" text of
         * the start labels is then passed to the UI with the wheel source lists.
         */
        private fun startTimeLayout(
            ui: DrivingDataListUI,
            mStartDataTv: TextView?,
            mStartTimeTv: TextView?,
            mEndDataTv: TextView?,
            mEndTimeTv: TextView?,
            drivingDataList: ArrayList<String>,
            hours: ArrayList<String>,
            minutes: ArrayList<String>,
            v: View?
        ) {
            // 选中开始时间样式
            ui.resetDateStyle(mStartDataTv)
            ui.resetTimeStyle(mStartTimeTv)

            mStartTimeTv?.setTextColor(ui.resources.getColor(R.color.m_m_333333))
            mStartDataTv?.setTextColor(ui.resources.getColor(R.color.m_m_333333))
            mStartTimeTv?.setTypeface(null, Typeface.BOLD)
            mStartDataTv?.setTypeface(null, Typeface.BOLD)
            mEndDataTv?.setTextColor(ui.resources.getColor(R.color.m_m_666666))
            mEndTimeTv?.setTextColor(ui.resources.getColor(R.color.m_m_666666))
            mEndDataTv?.setTypeface(null, Typeface.NORMAL)
            mEndTimeTv?.setTypeface(null, Typeface.NORMAL)

            // The date and time labels are joined with one space, the same layout the end value is
            // split on in customLayout.
            val start = "${mStartDataTv?.text} ${mStartTimeTv?.text}"
            ui.updateTrackRange(start, drivingDataList, hours, minutes)
        }

        /**
         * Mirror of startTimeLayout with the roles swapped: the end pair is highlighted, the start
         * pair is dimmed, and the end text is passed to updateTrackRange.
         */
        private fun endTimeLayout(
            ui: DrivingDataListUI,
            mEndDataTv: TextView?,
            mEndTimeTv: TextView?,
            mStartTimeTv: TextView?,
            mStartDataTv: TextView?,
            drivingDataList: ArrayList<String>,
            hours: ArrayList<String>,
            minutes: ArrayList<String>,
            v: View?
        ) {
            // 选中结束时间样式
            ui.resetDateStyle(mEndDataTv)
            ui.resetTimeStyle(mEndTimeTv)

            mEndTimeTv?.setTextColor(ui.resources.getColor(R.color.m_m_333333))
            mEndDataTv?.setTextColor(ui.resources.getColor(R.color.m_m_333333))
            mEndTimeTv?.setTypeface(null, Typeface.BOLD)
            mEndDataTv?.setTypeface(null, Typeface.BOLD)
            mStartTimeTv?.setTextColor(ui.resources.getColor(R.color.m_m_666666))
            mStartDataTv?.setTextColor(ui.resources.getColor(R.color.m_m_666666))
            mStartTimeTv?.setTypeface(null, Typeface.NORMAL)
            mStartDataTv?.setTypeface(null, Typeface.NORMAL)

            val end = "${mEndDataTv?.text} ${mEndTimeTv?.text}"
            ui.updateTrackRange(end, drivingDataList, hours, minutes)
        }

        /**
         * Closes the picker without validating or returning any data.
         */
        private fun onCancelClick(ui: DrivingDataListUI, v: View?) {
            ui.getPickerView()?.dismiss()
        }

        /**
         * Validates the chosen range and, if it passes, returns the picker data, dismisses the
         * picker and schedules the track query.
         */
        private fun onConfirmClick(
            mStartDataTv: TextView?,
            mStartTimeTv: TextView?,
            mEndDataTv: TextView?,
            mEndTimeTv: TextView?,
            timeFormat: SimpleDateFormat,
            ui: DrivingDataListUI,
            v: View?
        ) {
            //防止重复点击
            if (ClickUtils.isFastClick(1000)) {
                // A second tap within 1000 ms of the last one is ignored.
                return
            }

            val startDate = mStartDataTv?.text.toString()
            val startTime = mStartTimeTv?.text.toString()
            val endDate = mEndDataTv?.text.toString()
            val endTime = mEndTimeTv?.text.toString()
            // The labels hold minutes only, so ":00" seconds is appended, and dots in the date are
            // turned into dashes before timeFormat parses the text.
            val startText = "$startDate $startTime:00"
            val endText = "$endDate $endTime:00"
            val start =
                timeFormat.parse(startText.replace(".", "-")).time
            val end =
                timeFormat.parse(endText.replace(".", "-")).time

            // Only the first matching case runs, and each one shows a toast and stops, so the
            // picker stays open for correction.
            when {
                end < start -> {
                    ToastUtils.showGrayIfNotEmpty("开始时间不能晚于结束时间")
                    return
                }
                end == start -> {
                    ToastUtils.showGrayIfNotEmpty("开始时间和结束时间不能设置为相同时间")
                    return
                }
                // Example: with maxQueryDays 3 and millisPerDay 86,400,000 the limit is
                // 259,200,000 ms, so exactly three days passes but three days and one minute is
                // rejected.
                end - start > (ui.maxQueryDays() * ui.millisPerDay()) -> {
                    ToastUtils.showGrayIfNotEmpty("暂只支持同时查询${ui.maxQueryDays()}天的轨迹")
                    return
                }
            }
            GlobalScope.launch(Dispatchers.IO) {
                delay(200)
                launch(Dispatchers.Main) {
                    ui.queryDrivingTrack(timeFormat, start, end)
                }
            }
            ui.getPickerView()?.returnData()
            ui.getPickerView()?.dismiss()
        }

        private fun onRootClick(v: View?) {
        }
    }

    /**
     * Called with the picker's inflated layout; every lookup is null-safe, so a missing view only
     * skips its setup or listener.
     */
    override fun customLayout(v: View?) {
        val tvCancel = v?.findViewById<TextView>(R.id.tv_cancel)
        val tvSure = v?.findViewById<TextView>(R.id.tv_sure)
        val mStartTimeView = v?.findViewById<View>(R.id.mStartTimeView)
        val mEndTimeView = v?.findViewById<View>(R.id.mEndTimeView)

        val mStartDataTv = v?.findViewById<TextView>(R.id.mStartDataTv)
        val mStartTimeTv = v?.findViewById<TextView>(R.id.mStartTimeTv)

        val mEndDataTv = v?.findViewById<TextView>(R.id.mEndDataTv)
        val mEndTimeTv = v?.findViewById<TextView>(R.id.mEndTimeTv)

        val mRootView = v?.findViewById<View>(R.id.mRootView)

        // The start pair is reset first, then all four labels get their initial values from the
        // UI.
        ui.resetDateStyle(mStartDataTv)
        ui.resetTimeStyle(mStartTimeTv)

        ui.initStartDate(mStartDataTv)
        ui.initStartTime(mStartTimeTv)
        ui.initEndDate(mEndDataTv)
        ui.initEndTime(mEndTimeTv)

        // The formatted end time must contain a space: the part before it becomes the end date
        // label and the part after it becomes the end time label.
        val end = dateFormat.format(endTime).split(" ")
        mEndDataTv?.text = end[0]
        mEndTimeTv?.text = end[1]

        // Each handler captures these same TextView references, so the styling and the confirm
        // logic read the labels as they are currently shown.
        mStartTimeView?.setOnClickListener {
            startTimeLayout(
                ui,
                mStartDataTv,
                mStartTimeTv,
                mEndDataTv,
                mEndTimeTv,
                drivingDataList,
                hours,
                minutes,
                it
            )
        }

        mEndTimeView?.setOnClickListener {
            endTimeLayout(
                ui,
                mEndDataTv,
                mEndTimeTv,
                mStartTimeTv,
                mStartDataTv,
                drivingDataList,
                hours,
                minutes,
                it
            )
        }

        tvSure?.setOnClickListener {
            onConfirmClick(
                mStartDataTv,
                mStartTimeTv,
                mEndDataTv,
                mEndTimeTv,
                timeFormat,
                ui,
                it
            )
        }

        tvCancel?.setOnClickListener { onCancelClick(ui, it) }
        mRootView?.setOnClickListener { onRootClick(it) }
    }
}
