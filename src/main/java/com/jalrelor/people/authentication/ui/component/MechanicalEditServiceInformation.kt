/*
 * Shows the service price, years of service and GPS code from the shared mechanical bean, and
 * opens the full edit screen when the section is tapped. initView must run after
 * mMechanicalSharedBean is set: it attaches the click handler and then renders through updateData,
 * which can be called again to refresh the texts. The edit screen receives the bean's clone
 * serialized to JSON, along with a flag marking it as a separate edit, and is started for result
 * with UPDATE_BASE_DETAILS.
 */
package com.jalrelor.people.authentication.ui.component

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MechanicalSharedBean
import com.jalrelor.people.authentication.ui.MechanicalBasisEditActivity
import app.listeners.ClickGuardListener
import app.util.IntentRouter

/**
 * Function：服务信息
 */
class MechanicalEditServiceInformation(val rootView: View) {


	private val mServiceInformationPrice: TextView = rootView.findViewById(R.id.serviceInformationPrice)
	private val mServiceInformationTime: TextView = rootView.findViewById(R.id.serviceInformationTime)
	private val mServiceInformationGps: TextView = rootView.findViewById(R.id.serviceInformationGps)
	private val mServiceInformationPriceSkip: View = rootView.findViewById(R.id.serviceInformationPriceSkip)
	private val mServiceInformationTimeSkip: View = rootView.findViewById(R.id.serviceInformationTimeSkip)
	private val mServiceInformationGpsSkip: View = rootView.findViewById(R.id.serviceInformationGpsSkip)


	internal lateinit var mMechanicalSharedBean: MechanicalSharedBean


	internal fun initView() {
		setClick()
		initData()
	}

	fun updateData() {

		// Each field shows its value, or, when null or empty, clears its text and shows its skip
		// view instead.
		if (mMechanicalSharedBean.price.isNullOrEmpty()) {

			mServiceInformationPrice.text = ""
			mServiceInformationPriceSkip.visibility = View.VISIBLE

		} else {

			mServiceInformationPrice.text = mMechanicalSharedBean.price
			mServiceInformationPriceSkip.visibility = View.GONE
		}

		if (mMechanicalSharedBean.time.isNullOrEmpty()) {

			mServiceInformationTime.text = ""
			mServiceInformationTimeSkip.visibility = View.VISIBLE

		} else {

			// The year count gets the 年 suffix, so "3" is shown as "3年".
			mServiceInformationTime.text = mMechanicalSharedBean.time + "年"
			mServiceInformationTimeSkip.visibility = View.GONE
		}

		if (mMechanicalSharedBean.gpsCode.isNullOrEmpty()) {

			mServiceInformationGps.text = ""
			mServiceInformationGpsSkip.visibility = View.VISIBLE

		} else {
			mServiceInformationGps.text = mMechanicalSharedBean.gpsCode
			mServiceInformationGpsSkip.visibility = View.GONE
		}
	}

	private fun setClick() {

		rootView.setOnClickListener(object : ClickGuardListener() {
			override
			fun onClick(view: View?) {
				super.onClick(view)

				if (lastViewId <= 0) return

				val context = view?.context

				val activity = context as Activity

				// The edit screen reads the bean JSON under "mechanical_details_key" and receives
				// "isSeparateEdit" set to true.
				val intent = IntentRouter.buildIntent("mechanical_details_key",

					JSON.toJSONString(mMechanicalSharedBean.clone()),

					"isSeparateEdit", true)

				intent.setClass(context, MechanicalBasisEditActivity::class.java)

				// The host activity gets the result under UPDATE_BASE_DETAILS and can then refresh
				// this section with updateData.
				activity.startActivityForResult(intent,
					UPDATE_BASE_DETAILS)
			}
		})
	}

	internal fun initData() {
		updateData()
	}

	companion object {
		const val UPDATE_BASE_DETAILS = 1105
	}
}
