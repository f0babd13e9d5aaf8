/*
 * Shows a machine's work record for an order: total working time, total drive distance, project
 * time and a list of per-day entries. initView reads machineId and orderId from the Intent, sets
 * up the RecyclerView with JacenMultiAdapter and DateItemProvider, shows loading and asks
 * MachinePresenter for the data. showMachineWork then fills the summary texts and the list.
 * Tapping a day opens TrackReplayUI for that day's start and end times. The title's right button
 * opens the machine track through RouterService and is shown only when orderId is 0.
 */
package com.jalrelor.people.machinemanager.ui

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.NumberFormatUtils
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.people.machinemanager.R
import com.jalrelor.people.machinemanager.bean.MachineWorkBean
import com.jalrelor.people.machinemanager.bean.MachineWorkBean.DatesDTO
import com.jalrelor.people.machinemanager.mvp.MachineContract
import com.jalrelor.people.machinemanager.mvp.MachinePresenter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import net.evrirex.custom.AppTitleLayout
import adapter.DateItemProvider

class WorkTimeUI : BaseStateBarActivity<MachinePresenter>(), MachineContract.MachineDetailView {

    /**
     * Both ids use getLongExtra with default 0, so they hold 0 instead of null when the extra is
     * missing. The !! uses below depend on that.
     */
    private var machineId: Long? = null
    private var orderId: Long? = null
    private var adapter: JacenMultiAdapter<DatesDTO>? = null

    override fun getLayoutId(): Int {
        return R.layout.m_m_ui_machine_work_time_list
    }

    override fun createPresenter(): MachinePresenter {
        return MachinePresenter()
    }

    override fun initView() {
        machineId = intent.getLongExtra("machineId", 0)
        orderId = intent.getLongExtra("orderId", 0)

        // The adapter starts with no data and is filled by showMachineWork.
        adapter = JacenMultiAdapter<DatesDTO>(this, null, DateItemProvider())
        findViewById<RecyclerView>(R.id.mRecyclerView).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.mRecyclerView).setAdapter(adapter)
        // The right title button stays hidden until showMachineWork decides whether this is the
        // no-order case.
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).getAppRightTv()
            .setVisibility(View.GONE)
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).getAppRightTv()
            .setOnClickListener { view: View -> onTrackButtonClick(view) }

        adapter?.setOnClickListener { view, i -> onDateItemClick(view, i) }

        showNetLoading()
        // onRetryData repeats this same call with the same arguments.
        mPresenter.fetchMachineWork(machineId, orderId, 0)
    }

    private fun onDateItemClick(view: View, pos: Int) {
        // Returns early when ClickUtils.isFastClick reports a fast click, so a quick repeat tap
        // does not start a second replay screen.
        if (ClickUtils.isFastClick()) {
            return
        }

        // The item at the tapped position supplies the day's range. If the adapter is null, dBean
        // is null and the time extras are put as null.
        val dBean = adapter?.getItem(pos)
        val intent = Intent(context, TrackReplayUI::class.java)

        intent.putExtra("machineId", machineId!!)
        intent.putExtra("startTime", dBean?.dayStartTime)
        intent.putExtra("endTime", dBean?.dayEndTime)
        intent.putExtra("orderId", orderId!!)
        startActivity(intent)
    }

    private fun onTrackButtonClick(view: View) {
        NavigationHelper.getService<RouterService>(RouterService::class.java)
            .startMachineTrack(machineId!!)
    }

    /**
     * Retry re-requests the same machine and order as initView.
     */
    override fun onRetryData() {
        mPresenter.fetchMachineWork(machineId, orderId, 0)
    }

    /**
     * Presenter errors are routed to the base activity's network-error state.
     */
    override fun showImageError(message: String?) {
        showNetErrorMsg(message)
    }

    override fun showMachineWork(machineWork: MachineWorkBean?) {
        // orderId is 0 when no order was passed. Only then does the track button appear, so a
        // record opened for a specific order hides it.
        if (orderId != null && orderId!! == 0L) {
            findViewById<AppTitleLayout>(R.id.mAppTitleLayout).getAppRightTv()
                .setVisibility(View.VISIBLE)
        }

        // Loading ends even when machineWork is null; in that case the texts and list are left
        // unchanged.
        showNetLoadSuccess()

        if (machineWork != null) {
            // The formatted string resource is parsed with Html.fromHtml, so markup in
            // m_m_order_machine_total_time is rendered rather than shown as text.
            findViewById<TextView>(R.id.mWorkTotalTimeTv).setText(
                Html.fromHtml(
                    getString(
                        R.string.m_m_order_machine_total_time,
                        NumberFormatUtils.trimTrailingZeros(machineWork.getTotalWorkingTime())
                    )
                )
            )
            findViewById<TextView>(R.id.mWorkTotalDistanceTv).setText(
                Html.fromHtml(
                    getString(
                        R.string.m_m_order_machine_total_distance,
                        NumberFormatUtils.trimTrailingZeros(machineWork.getTotalDriveDistance())
                    )
                )
            )
            findViewById<TextView>(R.id.mProjectTimeTv).setText("项目时间：" + machineWork.getItemTime())

            if (adapter != null) {
                // Replaces the list with this response's dates.
                adapter!!.setData(machineWork.getDates())
            }
        }
    }

    /**
     * Callbacks below are required by MachineDetailView but do nothing on this screen.
     */
    override fun showMachineDetail(machine: com.jalrelor.people.machinemanager.bean.MachineDetailBean?) {
    }

    override fun showMachineSummary(machine: com.jalrelor.people.machinemanager.bean.MachineDetailBean?) {
    }

    override fun showEmptyState() {
    }

    override fun showStatusError(msg: String?) {
    }

    override fun openUrl(url: String?) {
    }

    override fun showSuccessMessage(message: String?) {
    }

    override fun showGpsError(
        errorMessage: String?,
        isTimeout: Boolean
    ) {
    }

    override fun showMachineDetailUpdate(machine: com.jalrelor.people.machinemanager.bean.MachineDetailBean?) {
    }

    override fun showGpsWarning(
        warningMessage: String?,
        isTimeout: Boolean
    ) {
    }

    /**
     * Accessors over the adapter and ids. A setter replaces the value that later clicks and
     * retries use.
     */
    fun getMAdapter(): JacenMultiAdapter<DatesDTO>? {
        return adapter
    }

    fun setMAdapter(adapter: JacenMultiAdapter<DatesDTO>?) {
        this.adapter = adapter
    }

    fun getMachineId(): Long? {
        return machineId
    }

    fun getOrderId(): Long? {
        return orderId
    }

    fun setMachineId(machineId: Long?) {
        this.machineId = machineId
    }

    fun setOrderId(orderId: Long?) {
        this.orderId = orderId
    }
}
