/*
 * An activity for editing a machine's abnormal-driving time window. It reads the current settings
 * and the machine id from the launching intent. Missing times default to 22:00 and 06:00. The
 * start and end hours are picked from one shared hourly picker, which writes into whichever text
 * view was tapped last, held in timeTextView. Submitting copies the shown times and the switch
 * state into the settings object and passes it to the presenter. When the presenter calls
 * showAbnormalDriving, the saved data goes back to the caller as a RESULT_OK extra and the screen
 * closes.
 */
package com.jalrelor.people.machinemanager.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.machinemanager.R
import com.jalrelor.people.machinemanager.bean.MachineNotifyResponseBean
import com.jalrelor.people.machinemanager.mvp.MachineNotifyContract
import com.jalrelor.people.machinemanager.mvp.MachineNotifyPresenter

import kotlinx.android.synthetic.main.m_m_ui_notify_abnormal_time_driving.*

import net.evrirex.custom.pickerview.builder.OptionsPickerBuilder
import net.evrirex.custom.pickerview.view.OptionsPickerView

/**
 * Description:异常时间行驶
 */
class AbnormalTimeDrivingUI : BaseStateBarActivity<MachineNotifyPresenter>(), MachineNotifyContract.View2 {

    /**
     * One picker serves both time fields; its selection callback writes into timeTextView, so that
     * field must be set before the picker is shown.
     */
    var pickerView: OptionsPickerView<String>? = null
    var timeTextView: TextView? = null
    /**
     * Not null once initView has run: it is either read from the intent or created fresh, which
     * the non-null assertion on submit relies on.
     */
    var abnormalDrivingDto: MachineNotifyResponseBean.DataBean.AbnormalDrivingDtoBean? = null
    var machineId: Long? = null

    override fun getLayoutId(): Int = R.layout.m_m_ui_notify_abnormal_time_driving

    override fun createPresenter(): MachineNotifyPresenter = MachineNotifyPresenter()

    override fun initView() {
        abnormalDrivingDto = intent.getParcelableExtra("abnormalDrivingData")
        // A missing extra yields 0, not null.
        machineId = intent.getLongExtra("machineId", 0)

        // The listener is registered before the saved state is applied, so a change made by
        // restoring isChecked also updates the time layout's visibility.
        mAbnormalDrivingSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mTimeLayout.visibility = View.VISIBLE
            } else {
                mTimeLayout.visibility = View.GONE
            }
        }
        if (abnormalDrivingDto != null) {
            mAbnormalDrivingSwitch.isChecked = abnormalDrivingDto!!.isAbnormalDrivingStatus
        } else {
            abnormalDrivingDto = MachineNotifyResponseBean.DataBean.AbnormalDrivingDtoBean()
        }

        // Null or empty times fall back to 22:00 to 06:00, a window that crosses midnight.
        if (TextUtils.isEmpty(abnormalDrivingDto?.startTime)) {
            abnormalDrivingDto?.startTime = "22:00"
        }
        if (TextUtils.isEmpty(abnormalDrivingDto?.endTime)) {
            abnormalDrivingDto?.endTime = "06:00"
        }
        mStartTimeTv.text = abnormalDrivingDto?.startTime
        mEndTimeTv.text = abnormalDrivingDto?.endTime

        // 24 whole-hour labels, so a picker index equals the hour; for example, index 22 is
        // "22:00".
        val timeList = arrayListOf("00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00",
                "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00",
                "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00")
        // options1 is the selected index into timeList; the other levels are ignored because only
        // one list is given to the picker.
        pickerView = OptionsPickerBuilder(this@AbnormalTimeDrivingUI) { options1, _, _, _ ->
            //返回的分别是三个级别的选中位置
            timeTextView?.text = timeList[options1]
        }.setDecorView(mRootView).
                setTitleSize(15).setTitleColor(resources.getColor(R.color.m_m_666666)).setTitleBgColor(Color.WHITE).
                setCancelText("取消").
                setSubCalSize(16).setCancelColor(resources.getColor(R.color.m_m_333333)).
                setSubmitText("确定").setSubmitColor(resources.getColor(R.color.m_m_333333)).
                setTextColorCenter(resources.getColor(R.color.m_m_333333)).setLineSpacingMultiplier(2f).
                setDividerColor(resources.getColor(R.color.m_m_c3c3c3)).
                build<String>()
        pickerView?.setPicker(timeList)

        mStartTimeLinear.setOnClickListener {
            timeTextView = mStartTimeTv
            pickerView?.setTitleText("开始时间")
            // Preselects the entry that matches the field's current text; if that text is not one
            // of the hourly labels, the picker keeps its previous selection.
            selectCurrentTimeOption(timeList)
            pickerView?.show()
        }
        mEndTimeLinear.setOnClickListener {
            timeTextView = mEndTimeTv
            pickerView?.setTitleText("结束时间")
            selectCurrentTimeOption(timeList)
            pickerView?.show()
        }

        // The times are written to the dto before validation, so a rejected submit still leaves
        // them in the dto.
        mSubmitTv.setOnClickListener {
            val startTime = mStartTimeTv.getText().toString()
            val endTime = mEndTimeTv.getText().toString()
            abnormalDrivingDto?.startTime = startTime
            abnormalDrivingDto?.endTime = endTime
            // Equal times are rejected only while the switch is on; for example, 08:00 to 08:00
            // with the switch off is still saved.
            if (TextUtils.equals(startTime, endTime) && mAbnormalDrivingSwitch.isChecked) {
                ToastUtils.showGrayIfNotEmpty("开始时间和结束时间不能设置为相同时间")
                return@setOnClickListener
            }
            abnormalDrivingDto?.isAbnormalDrivingStatus = mAbnormalDrivingSwitch.isChecked
            // machineId is passed as is, which is 0 when the intent lacked it.
            mPresenter.saveAbnormalDriving(machineId, abnormalDrivingDto!!)
        }
    }

    /**
     * Linear scan that stops at the first match; timeTextView must already have been set by a
     * click handler, or the assertion throws.
     */
    private fun selectCurrentTimeOption(times: ArrayList<String>) {
        for ((index, item) in times.withIndex()) {
            if (TextUtils.equals(item, timeTextView!!.text.toString())) {
                pickerView?.setSelectOptions(index)
                break
            }
        }
    }

    override fun showNotifySettings(notifyInfo: MachineNotifyResponseBean?) {

    }

    /**
     * Success callback of the save: the data is returned under the same key that initView reads.
     */
    override fun showAbnormalDriving(data: MachineNotifyResponseBean.DataBean.AbnormalDrivingDtoBean?) {
        val intent = Intent()
        intent.putExtra("abnormalDrivingData", data)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showSpeedLimit(data: MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean?) {

    }

    override fun onSwitchResult(alertName: String?, alertTypeId: Long?, switchStatus: Boolean?) {

    }

    override fun onAlertSaved(alertTypeId: Long?) {

    }

    /**
     * Only onError shows its message; showError leaves it unshown.
     */
    override fun onError(errorMsg: String?) {
        ToastUtils.showGrayIfNotEmpty(errorMsg)
    }

    override fun showError(errorMsg: String?) {

    }
}
