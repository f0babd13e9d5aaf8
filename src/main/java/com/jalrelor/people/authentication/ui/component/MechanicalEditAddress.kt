/*
 * Controls the location-address section of the mechanical edit screen and keeps it in step with a
 * MechanicalSharedBean, which must be assigned before initView. Tapping the address background
 * opens the map screen for a result under LOCATION_ADDRESS_RESULT. updateAddress takes an Intent
 * carrying the address parts and coordinates, shows the joined text, stores the coordinates as
 * view tags and writes all three values back into the bean. updateData hides the whole section
 * when the bean has a gpsCode, and otherwise shows any address the bean already holds.
 */
package com.jalrelor.people.authentication.ui.component

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.listeners.ClickGuardListener
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MechanicalSharedBean
import com.evrirex.arouter.NavigationHelper

/**
 * @Description 机械编辑界面--位置地址相关的视图控制处理
 */
class MechanicalEditAddress(val rootView: View) {

    /**
     * Must be set before initView, updateAddress or updateData; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mMechanicalSharedBean: MechanicalSharedBean
    private val mAddressBg = rootView.findViewById<View>(R.id.addressBg)
    private val mAddressValue: TextView = rootView.findViewById(R.id.addressValue)

    internal fun initView() {
        setClick()
        initData()
    }

    /** 配置显示地址*/
    private fun configShowAddress(addressValue: String, latitude: String, longitude: String) {
        mAddressValue.text = addressValue
        // The coordinates are kept as tags so they travel with the text that is displayed.
        mAddressValue.setTag(R.id.ID_latitude, latitude)
        mAddressValue.setTag(R.id.ID_longitude, longitude)
    }

    fun updateAddress(intent: Intent) {
        val proviceName = intent.getStringExtra("proviceName")
        val cityName = intent.getStringExtra("cityName")
        val areaName = intent.getStringExtra("areaName")
        val address = intent.getStringExtra("address")
        val latitude = intent.getStringExtra("latitude")!!
        val longitude = intent.getStringExtra("longitude")!!
        // The city is left out when it equals the province, so "Beijing", "Beijing", "Chaoyang"
        // and "X Road" give "BeijingChaoyangX Road".
        val fullAddress = "${proviceName}${if (TextUtils.equals(cityName, proviceName)) "" else cityName}${areaName}${address}"
        configShowAddress(fullAddress, latitude, longitude)
        mMechanicalSharedBean.run {
            this.address = fullAddress
            this.lat = latitude.toDouble()
            this.lon = longitude.toDouble()
        }
    }

    /**
     * 数据更新
     */
    internal fun updateData() {
        // The section is shown only when there is no gpsCode, and an empty stored address leaves
        // the current text as it is.
        if (TextUtils.isEmpty(mMechanicalSharedBean.gpsCode)) {
            rootView.isVisible = true
            val address = mMechanicalSharedBean.address
            if (!TextUtils.isEmpty(address)) configShowAddress(address, mMechanicalSharedBean.lat.toString(), mMechanicalSharedBean.lon.toString())
        } else {
            rootView.isGone = true
        }
    }

    private fun setClick() {
        mAddressBg.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // Returns early when the inherited lastViewId is not positive, or when no view is
                // passed.
                if (lastViewId <= 0) return
                v ?: return


                // The view's context must be an Activity, because the cast fails otherwise.
                NavigationHelper.startActivityWithBundleForResult(
                    v.context as Activity, "/map/LocationAddressActivity", null, LOCATION_ADDRESS_RESULT
                )
            }
        })
    }

    /**
     * Only delegates to updateData.
     */
    internal fun initData() {
        updateData()
    }

    companion object {
        const val LOCATION_ADDRESS_RESULT = 0x3EA
    }

}
