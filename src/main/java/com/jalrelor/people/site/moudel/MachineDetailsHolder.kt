/*
 * Binds one machine's detail data to an existing view tree and handles its two tap actions. Views
 * are looked up lazily by id, and the init block wires the "more" button plus the address text and
 * icon, so those views are resolved at construction. bindMachine fills every field and stores the
 * machine in currentMachine, which the click handlers read. Until bindMachine has run, that field
 * is null and taps do nothing. Tapping the address opens a dialog that picks a map app for
 * navigating to the machine.
 */
package com.jalrelor.people.site.moudel

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import app.listeners.ClickGuard
import app.listeners.ClickGuardListener
import app.navigation.MapNavigator
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.customdialog.DialogUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.MachineDetailsBean
import com.jalrelor.toolslib.view.TextColorSpanView
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService

class MachineDetailsHolder(rootView: View) {
    /**
     * Each lazy lookup runs findViewById on first access only and reuses the result after that.
     */
    private val typeNameView by lazy {
        rootView.findViewById<TextView>(R.id.machineTypeName)
    }
    private val statusView by lazy {
        rootView.findViewById<TextView>(R.id.machineStatus)
    }
    private val distanceView by lazy {
        rootView.findViewById<TextView>(R.id.machineKm)
    }
    private val codeView by lazy {
        rootView.findViewById<TextView>(R.id.machineCode)
    }
    private val contentView by lazy {
        rootView.findViewById<TextColorSpanView>(R.id.machineContent)
    }
    private val certificationView by lazy {
        rootView.findViewById<TextView>(R.id.machineCertificationStatus)
    }
    private val addressView by lazy {
        rootView.findViewById<TextView>(R.id.machineAddress)
    }
    private val addressGroup by lazy {
        rootView.findViewById<Group>(R.id.machineAddressGroup)
    }
    private val moreView by lazy {
        rootView.findViewById<TextView>(R.id.machineMore)
    }

    /**
     * Holds the last bound machine so the click listeners always act on the data shown at tap
     * time.
     */
    private var currentMachine: MachineDetailsBean.MachineBean? = null

    init {
        moreView.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // The tap is dropped unless the inherited lastViewId is positive.
                if (lastViewId <= 0) return
                val machine = currentMachine
                if (machine != null) {
                    // Opens the parameters screen by passing typeId converted to Long along with
                    // the type, brand and model names.
                    NavigationHelper.getService(RouterService::class.java)
                        .openMachineParams(machine.typeId.toLong(), machine.typeName, machine.brandName, machine.modelName)
                }
            }
        })

        // One listener instance is shared by the address text and its icon, so both open the same
        // map dialog.
        val listener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                val machine = currentMachine
                if (machine != null) {
                    taskPop(rootView, machine)
                }
            }
        }
        addressView.setOnClickListener(listener)
        rootView.findViewById<ImageView>(R.id.machineAddressSrc).setOnClickListener(listener)
    }

    fun bindMachine(bean: MachineDetailsBean) {
        val machine = bean.machine
        currentMachine = machine

        // Joins the type and model type with a dash, e.g. "A" and "B" give "A-B".
        typeNameView.text = machine.typeName.plus("-").plus(machine.modelTypeName)

        // isBusy equal to 1 shows the busy label in red; any other value shows idle in green.
        when (machine.isBusy) {
            1 -> {
                statusView.text = "忙碌"
                statusView.setBackgroundResource(R.drawable.corners_1ae64338_solid5)
                statusView.setTextColor(ResourcesCompat.getColor(statusView.resources, R.color.color_e64338, null))
            }
            else -> {
                statusView.text = "空闲"
                statusView.setBackgroundResource(R.drawable.corners_e5f8f1_solid5)
                statusView.setTextColor(ResourcesCompat.getColor(statusView.resources, R.color.color_ff01ba72, null))
            }
        }

        // A null or empty code hides the view; otherwise it shows as "(ID:X)".
        if (machine.authenticationCode.isNullOrEmpty()) {
            codeView.visibility = View.GONE
        } else {
            codeView.visibility = View.VISIBLE
            codeView.text = "(ID:".plus(machine.authenticationCode).plus(")")
        }

        // The whole address group is hidden together, so the icon disappears along with the text.
        if (!TextUtils.isEmpty(machine.address)) {
            addressGroup.visibility = View.VISIBLE
            addressView.text = machine.address
        } else {
            addressGroup.visibility = View.GONE
        }

        distanceView.text = machine.distance

        // Builds up to three lines. Each section adds a newline only when text already exists, so
        // there are no blank leading lines. A model name with no brand name is never shown.
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(machine.brandName)) {
            builder.append("品牌型号：")
            builder.append(machine.brandName)
            if (!TextUtils.isEmpty(machine.modelName)) {
                builder.append("-")
                builder.append(machine.modelName)
            }
        }
        if (!TextUtils.isEmpty(machine.deliveryTime)) {
            if (builder.isNotEmpty()) builder.append("\n")
            builder.append("出厂时间：")
            builder.append(machine.deliveryTime)
        }
        // Stays -1 unless a price is present; it then marks the offset where the price digits
        // begin.
        var start = -1
        if (!TextUtils.isEmpty(machine.manHourCost)) {
            if (builder.isNotEmpty()) builder.append("\n")
            builder.append("期望服务价格：")
            // Example: with no brand or delivery time the builder holds "期望服务价格：", 7 characters,
            // so start is 7. A cost of "150" then covers characters 7 to 10, and "元/小时" lies
            // outside that range.
            start = builder.length
            builder.append(machine.manHourCost)
            builder.append("元/小时")
        }

        // Only the cost's own length goes to setRangeColorText, so the unit suffix keeps the
        // default color.
        if (start >= 0) {
            // 设置内容-颜色
            contentView.setRangeColorText(
                builder.toString(),
                start,
                machine.manHourCost.toString().length,
                "#cc0000",
                false
            )
        } else {
            contentView.text = builder.toString()
        }

        // Only the exact string "1" counts as verified; any other value, null included, shows the
        // unverified style.
        if (machine.isGps == "1") {
            certificationView.text = "已认证"
            certificationView.setBackgroundResource(R.drawable.corners_0a7efc_stroke_solid2)
            certificationView.setTextColor(ResourcesCompat.getColor(certificationView.resources, R.color.color_0a7efc, null))
        } else {
            certificationView.text = "未认证"
            certificationView.setBackgroundResource(R.drawable.corners_eeeeee_solid3)
            certificationView.setTextColor(ResourcesCompat.getColor(certificationView.resources, R.color.color_666666, null))
        }
    }

    /**
     * The branch values 0, 1 and 2 follow the order in which the three map names are added to the
     * list.
     */
    private fun taskPop(rootView: View, machine: MachineDetailsBean.MachineBean) {
        DialogUtils.showListDialog(rootView.context, java.util.ArrayList<String>().apply {
            add("高德地图")
            add("百度地图")
            add("腾讯地图")
        }, object : ClickGuard() {
            override fun checkClick(v: View?, position: Int) {
                super.checkClick(v, position)
                when (viewId) {
                    0 -> {
                        // Every branch first checks that its app is installed and shows a toast
                        // otherwise. Each call passes fixed zero coordinates and an empty string,
                        // together with the machine's lat, lon and address.
                        if (MapNavigator.isAmapInstalled()) {
                            MapNavigator.openAmap(rootView.context, 0.0, 0.0, "", machine.lat, machine.lon, machine.address)
                        } else {
                            ToastUtils.showGrayMessage("请下载安装高德地图")
                        }
                    }
                    1 -> {
                        if (MapNavigator.isBaiduMapInstalled()) {
                            MapNavigator.openBaiduMap(rootView.context, 0.0, 0.0, "", machine.lat, machine.lon, machine.address)
                        } else {
                            ToastUtils.showGrayMessage("请下载安装百度地图")
                        }
                    }
                    2 -> {
                        if (MapNavigator.isTencentMapInstalled()) {
                            MapNavigator.openTencentMap(rootView.context, 0.0, 0.0, "", machine.lat, machine.lon, machine.address)
                        } else {
                            ToastUtils.showGrayMessage("请下载安装腾讯地图")
                        }
                    }
                }
            }
        }).show()
    }
}
