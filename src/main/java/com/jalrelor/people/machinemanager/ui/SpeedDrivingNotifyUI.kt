/*
 * Screen for editing one machine's speeding alert: a switch turns the alert on or off, and an
 * input holds the speed limit. initView fills both from the optional "speedData" bean passed in
 * the Intent. submitSpeedLimit writes them back into that same bean and hands it to the presenter
 * with machineId. showSpeedLimit returns a bean to the caller as the activity result and closes
 * the screen. Most other View2 callbacks are left empty here.
 */
package com.jalrelor.people.machinemanager.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.EditTextUtils
import com.jalrelor.people.machinemanager.R
import com.jalrelor.people.machinemanager.bean.MachineNotifyResponseBean
import com.jalrelor.people.machinemanager.mvp.MachineNotifyContract
import com.jalrelor.people.machinemanager.mvp.MachineNotifyPresenter

/**
 * 超速行驶通知设置界面
 */
class SpeedDrivingNotifyUI : BaseStateBarActivity<MachineNotifyPresenter>(),
    MachineNotifyContract.View2 {

    /**
     * Bean edited in place by submitSpeedLimit. initView always leaves it non-null, either the
     * passed bean or a fresh one, which the later !! uses rely on.
     */
    private var speedLimitData: MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean? = null
    /**
     * Read with a default of 0, so after initView it is 0 rather than null when the extra is
     * missing.
     */
    private var machineId: Long? = null

    override fun getLayoutId(): Int {
        return R.layout.m_m_ui_notify_speed_driving
    }

    override fun createPresenter(): MachineNotifyPresenter {
        return MachineNotifyPresenter()
    }

    override fun initView() {
        speedLimitData = intent.getParcelableExtra<MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean>("speedData")
        machineId = intent.getLongExtra("machineId", 0)

        val speedInput = findViewById<EditText>(R.id.mSpeedInputEt)
        EditTextUtils.setupInputFilter(speedInput)

        // The listener is attached before the initial setChecked below, so restoring a stored
        // state drives mSpeedLayout visibility whenever that call changes the switch.
        findViewById<Switch>(R.id.mSpeedSwitch).setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean -> toggleSpeedLayout(buttonView, isChecked) }
        findViewById<TextView>(R.id.mSubmitTv).setOnClickListener { view: View -> submitSpeedLimit(view) }

        // 初始化数据
        if (speedLimitData != null) {
            findViewById<Switch>(R.id.mSpeedSwitch).setChecked(speedLimitData!!.isSpeedingStatus)
            findViewById<EditText>(R.id.mSpeedInputEt).setText(speedLimitData!!.speedlimit.toString() + "")
        } else {
            // With no bean passed in, a new bean is created so submit has something to fill, and
            // the input is prefilled with 80.
            speedLimitData = MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean()
            findViewById<EditText>(R.id.mSpeedInputEt).setText("80")
        }
    }

    /**
     * Only isChecked matters: checked shows the limit layout and unchecked removes it from layout
     * (GONE).
     */
    private fun toggleSpeedLayout(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            findViewById<ConstraintLayout>(R.id.mSpeedLayout).setVisibility(View.VISIBLE)
        } else {
            findViewById<ConstraintLayout>(R.id.mSpeedLayout).setVisibility(View.GONE)
        }
    }

    private fun submitSpeedLimit(view: View) {
        val inputLimit = findViewById<EditText>(R.id.mSpeedInputEt).getText().toString()

        // An empty limit is rejected only while the alert is enabled. With the switch off, an
        // empty field is accepted.
        if (findViewById<Switch>(R.id.mSpeedSwitch).isChecked && TextUtils.isEmpty(inputLimit)) {
            ToastUtils.showGrayIfNotEmpty("请输入限速值")
            return
        }

        // Empty input becomes "0". For example, switch off and empty field gives speedlimit 0 and
        // status false, while switch on and "60" gives 60 and true.
        val speedLimit = if (TextUtils.isEmpty(inputLimit)) "0" else inputLimit
        speedLimitData!!.speedlimit = speedLimit.toInt()
        speedLimitData!!.setSpeedingStatus(findViewById<Switch>(R.id.mSpeedSwitch).isChecked)

        mPresenter.saveSpeedLimit(machineId, speedLimitData!!)
    }

    /**
     * Puts the given bean under the same "speedData" key that initView reads, sets RESULT_OK and
     * finishes.
     */
    override fun showSpeedLimit(speedDataBean: MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean?) {
        val intent = Intent()
        intent.putExtra("speedData", speedDataBean)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun showNotifySettings(data: MachineNotifyResponseBean?) {
    }

    override fun showAbnormalDriving(abnormalData: MachineNotifyResponseBean.DataBean.AbnormalDrivingDtoBean?) {
    }

    override fun onSwitchResult(msg: String?, alertTypeId: Long?, isActive: Boolean?) {
    }

    override fun showError(message: String?) {
    }

    override fun onAlertSaved(alertTypeId: Long?) {
    }

    fun getSpeedData(): MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean? {
        return speedLimitData
    }

    fun setSpeedData(speedData: MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean?) {
        this.speedLimitData = speedData
    }

    fun getMachineId(): Long? {
        return machineId
    }

    fun setMachineId(machineId: Long?) {
        this.machineId = machineId
    }

    /**
     * Errors only show a toast, so the screen stays open and the user can resubmit.
     */
    override fun onError(errorMessage: String?) {
        ToastUtils.showGrayIfNotEmpty(errorMessage)
    }
}
