/*
 * Shows and edits a machine's notification settings: initView reads the machine id from the
 * intent, asks the presenter to load the settings and shows a loading page until
 * showNotifySettings or showError answers. The loaded response is kept in machineNotifyData; it
 * fills two summary texts and a list of reminder switches. Tapping the abnormal-driving or speed
 * row opens a sub-screen with the current DTO and machine id. A returned result replaces that DTO
 * inside the stored response and refreshes its text. Each switch toggle is saved at once, and
 * onSwitchResult flips the switch back when the save fails.
 */
package com.jalrelor.people.machinemanager.ui

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.people.machinemanager.R
import com.jalrelor.people.machinemanager.bean.MachineNotifyResponseBean
import com.jalrelor.people.machinemanager.mvp.MachineNotifyContract
import com.jalrelor.people.machinemanager.mvp.MachineNotifyPresenter
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import holder.NotifySwitchHolder
import kotlinx.android.synthetic.main.m_m_ui_machine_notify_setting.*

class MachineNotifyUI : BaseStateBarActivity<MachineNotifyPresenter>(), MachineNotifyContract.View2 {

    // Set in initView, with 0 when the extra is absent, so the click handlers can unwrap it with
    // !!.
    var machineId:Long?=null

    // Patched in place by onActivityResult, so edits from the sub-screens show without a reload.
    var machineNotifyData:MachineNotifyResponseBean?=null

    var mAdapter:JacenMultiAdapter<MachineNotifyResponseBean.DataBean.VehicleReminderInfoDtoBean>?=null

    // These codes tell onActivityResult which sub-screen returned.
    val speedRequestCode=1000
    val abnormalRequestCode=1001

    private fun onAbnormalDrivingClick(view: View?){
        if(ClickUtils.isFastClick()){
            return
        }
        val intent = Intent(this,AbnormalTimeDrivingUI::class.java)
        // This extra is null until the settings have loaded.
        intent.putExtra("abnormalDrivingData",machineNotifyData?.data?.abnormalDrivingDto)
        intent.putExtra("machineId",machineId!!)
        startActivityForResult(intent,abnormalRequestCode)
    }

    override fun showAbnormalDriving(data: MachineNotifyResponseBean.DataBean.AbnormalDrivingDtoBean?) {
    }

    private fun refreshAbnormalDrivingText() {
        // The range shows only when the DTO exists and its status flag is true; for example start
        // 22 and end 6 give "22 - 6".
        if (machineNotifyData?.data?.abnormalDrivingDto != null && machineNotifyData!!.data?.abnormalDrivingDto!!.isAbnormalDrivingStatus) {
            mNotifyDrivingTv.text =
                machineNotifyData!!.data.abnormalDrivingDto.startTime.toString() + " - " + machineNotifyData!!.data.abnormalDrivingDto.endTime
        } else {
            mNotifyDrivingTv.text = ""
        }
    }

    private fun onSpeedDrivingClick(view: View?){
        if(ClickUtils.isFastClick()){
            return
        }
        val intent = Intent(this,SpeedDrivingNotifyUI::class.java)
        intent.putExtra("speedData",machineNotifyData?.data?.speedlimitDto)
        intent.putExtra("machineId",machineId!!)
        startActivityForResult(intent,speedRequestCode)
    }

    override fun showSpeedLimit(speedDataBean: MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean?) {
    }

    private fun refreshSpeedLimitText() {
        // For example a speedlimit of 60 shows as "60km/h"; a missing DTO or a false status flag
        // clears the text.
        if (machineNotifyData?.data?.speedlimitDto != null && machineNotifyData!!.data?.speedlimitDto!!.isSpeedingStatus) {
            mNotifySpeedTv.text = machineNotifyData!!.data.speedlimitDto.speedlimit.toString()+"km/h"
        } else {
            mNotifySpeedTv.text = ""
        }
    }

    // Runs when a switch save fails. The switch already shows the value the user tapped, so the
    // first item with a matching alertTypeId is set to the opposite of isChecked, and the loop
    // stops there. With a null alertTypeId no item changes, but the toast still shows.
    override fun onSwitchResult(msg: String?, alertTypeId: Long?, isChecked: Boolean?) {
        dismissLoading()
        //Cancel old value on error
        run loop@{
            (0 until mAdapter!!.itemCount).forEach { index ->
                val bean = mAdapter!!.getItem(index)
                if (alertTypeId!=null && bean.alertTypeId==alertTypeId){
                    bean.setVehicleReminderStatus(!isChecked!!)
                    return@loop
                }
            }
        }
        // This redraws the list so the restored switch state becomes visible.
        mAdapter?.notifyDataSetChanged()
        ToastUtils.showGrayIfNotEmpty("修改失败")
    }

    override fun showNotifySettings(data: MachineNotifyResponseBean?) {
        showNetLoadSuccess()
        machineNotifyData=data
        // The response is stored even when its data is null, but then the texts and the list keep
        // their previous content.
        if(data!=null && data.data!=null){
            refreshAbnormalDrivingText()
            refreshSpeedLimitText()
            mAdapter?.setData(machineNotifyData!!.data.vehicleReminderInfoDto)
        }
    }

    override fun showError(msg: String?) {
        showNetErrorMsg(msg)
    }

    // A successful save only hides the loading overlay, since the switch already shows the saved
    // value.
    override fun onAlertSaved(alertTypeId: Long?) {
        dismissLoading()
    }

    override fun getLayoutId(): Int {
        return R.layout.m_m_ui_machine_notify_setting
    }

    override fun initView() {
        machineId=intent.getLongExtra("machineId",0)
        val notifySwitchHolder=NotifySwitchHolder()
        // The loading overlay shown here stays until onAlertSaved or onSwitchResult hides it.
        notifySwitchHolder.setListener(object : NotifySwitchHolder.OnSwitchCheckedListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean, alertTypeId: Long?) {
                showLoading()
                mPresenter.saveBasicSettings(machineId, alertTypeId, isChecked)
            }
        })

        // The adapter starts with no data; showNotifySettings fills it.
        mAdapter= JacenMultiAdapter<MachineNotifyResponseBean.DataBean.VehicleReminderInfoDtoBean>(
            this,
            null,
            notifySwitchHolder
        )

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter=mAdapter

        mAbnormalDrivingLayout.setOnClickListener { view -> onAbnormalDrivingClick(view) }
        mSpeedDrivingLayout.setOnClickListener { view -> onSpeedDrivingClick(view) }

        showNetLoading()
        mPresenter.loadNotifySettings(machineId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled sub-screen changes nothing. If no settings were loaded, the ?. assignment is
        // skipped and the refresh clears the text.
        if (resultCode== RESULT_OK){
            when(requestCode){
                speedRequestCode->{
                    //回来刷新数据
                    machineNotifyData?.data?.speedlimitDto= data?.getParcelableExtra("speedData")
                    refreshSpeedLimitText()
                }
                abnormalRequestCode->{
                    //回来刷新数据
                    machineNotifyData?.data?.abnormalDrivingDto= data?.getParcelableExtra("abnormalDrivingData")
                    refreshAbnormalDrivingText()
                }
            }
        }
    }

    override fun createPresenter(): MachineNotifyPresenter {
        return MachineNotifyPresenter()
    }

    override fun onError(errorMsg: String?) {
        ToastUtils.showGrayIfNotEmpty(errorMsg)
    }

    override fun onRetryData() {
        mPresenter.loadNotifySettings(machineId)
    }
}
