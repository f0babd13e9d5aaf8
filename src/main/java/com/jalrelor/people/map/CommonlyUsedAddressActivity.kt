/*
 * Shows the user's saved addresses in a list and hands a chosen location back to the caller as an
 * activity result. initView sets the adapter, wires the title-bar button and starts loading
 * through the presenter, which answers through showAddresses or showError. Tapping a row returns
 * that address at once. The delete button goes through the presenter, which answers with
 * onDeleteSuccess or showDeleteError. The title-bar button opens a location screen; its result is
 * combined into one address string and returned under the same keys as a row tap.
 */
package com.jalrelor.people.map

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.R
import com.jalrelor.people.been.CommonlyUsedAddressBean
import com.jalrelor.people.map.item.CommonlyUsedAddressAdapter
import com.jalrelor.people.map.mvp.AddressContract.AddressContractView
import com.jalrelor.people.map.mvp.AddressPresenter
import com.evrirex.arouter.NavigationHelper
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import kotlinx.android.synthetic.main.activity_commonly_used_address.*
import app.listeners.ClickGuardListener
import net.evrirex.custom.component.SlideRecyclerView
import app.util.BundleUtils
import app.util.IntentRouter

@Route(path = "/map/CommonlyUsedAddressActivity")
class CommonlyUsedAddressActivity : BaseStateBarActivity<AddressPresenter>(), AddressContractView {
    /**
     * The item binder and the adapter each hold the other. The delete callback gets a row index
     * and resolves it to an id through the adapter before asking the presenter to delete.
     */
    private fun createAdapter(): JacenMultiAdapter<CommonlyUsedAddressBean> {
        val addressItem = CommonlyUsedAddressAdapter()
        val adapter = JacenMultiAdapter<CommonlyUsedAddressBean>(this, ArrayList(), addressItem)
        addressItem.setAdapter(adapter)
        addressItem.mOnDeleteAddressListener = CommonlyUsedAddressAdapter.DeleteListener {
            showNetLoading()
            // The overlay is transparent here so the list stays visible while a delete runs. A
            // full load uses a white overlay instead.
            setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
            // The index comes from the row's last bind. The outcome arrives later in
            // onDeleteSuccess or showDeleteError.
            mPresenter.deleteAddress(adapter.getItem(it).id)
        }
        adapter.setOnClickListener { _, position ->
            val bean = adapter.getItem(position)
            // The keys "address", "lon" and "lat" are also used in onActivityResult, so the caller
            // reads both paths the same way.
            setResult(Activity.RESULT_OK, IntentRouter.buildIntent(
                    "address", bean.address,
                    "lon", bean.lon.toString(),
                    "lat", bean.lat.toString()))
            finish()
        }
        return adapter
    }

    /**
     * Used both for the first load and for retry.
     */
    private fun request() {
        showNetLoading()
        setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, null))
        mPresenter.loadAddresses()
    }

    /**
     * A null or empty list shows the empty state with retry turned off (false). Otherwise the
     * adapter's data is replaced. The cast depends on configRecyclerView having run first.
     */
    override fun showAddresses(beans: List<CommonlyUsedAddressBean>?) {
        if (beans.isNullOrEmpty()) {
            showNetLoadEmpty("暂无地址信息", R.mipmap.empty_seven, false)
        } else {
            showNetLoadSuccess()
            (recyclerView.adapter as JacenMultiAdapter<CommonlyUsedAddressBean>).setData(beans)
        }
    }

    /**
     * The order matters here: the adapter must be set before initData, because the presenter's
     * answers cast recyclerView.adapter.
     */
    override fun initView() {
        configRecyclerView()
        setClick()
        initData()
    }

    /**
     * This only hides the overlay; the list is left as it was.
     */
    override fun showDeleteError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only answers to the request launched in setClick are handled. A cancelled result or any
        // other request code leaves this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode && data != null) {
            // The key "proviceName" has to match the sender's spelling exactly.
            val provinceName = data.getStringExtra("proviceName")
            val cityName = data.getStringExtra("cityName")
            val areaName = data.getStringExtra("areaName")
            val address = data.getStringExtra("address")
            val latitudeId = data.getStringExtra("latitude")
            val longitudeId = data.getStringExtra("longitude")
            // The city is left out when it repeats the province name
            val result = provinceName + (if (TextUtils.equals(cityName, provinceName)) "" else cityName) + areaName + address
            setResult(Activity.RESULT_OK, IntentRouter.buildIntent("address", result, "lon", longitudeId, "lat", latitudeId))
            finish()
        }
    }

    override fun onRetryData() {
        super.onRetryData()
        request()
    }

    /**
     * The row is removed by id, not by position, so it does not matter if positions shifted after
     * the delete tap. If the id appears more than once, indexOfLast takes the last match. If the
     * id is missing, the list is left as it was.
     */
    override fun onDeleteSuccess(id: String) {
        val recyclerView = findViewById<SlideRecyclerView>(R.id.recyclerView)
        val mainAdapter = recyclerView.adapter as JacenMultiAdapter<CommonlyUsedAddressBean>
        val index = mainAdapter.list.indexOfLast { it.id == id }
        if (index > -1) {
            mainAdapter.removeItem(index)
        }
        // The empty state is shown once the last row is gone.
        if (mainAdapter.itemCount <= 0) {
            showNetLoadEmpty("暂无地址信息", R.mipmap.empty_seven, false)
        } else {
            showNetLoadSuccess()
        }
    }

    private fun configRecyclerView() {
        recyclerView.adapter = createAdapter()
    }

    private fun initData() {
        request()
    }

    private fun setClick() {
        // The location screen opens with the flag "isShowCommonlyUsedAddress" set to true. Its
        // answer comes back through onActivityResult under requestCode.
        mAppTitleLayout.appRightTv.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // The tap goes no further unless lastViewId is positive after the base handling.
                if (lastViewId <= 0) {
                    return
                }
                NavigationHelper.navigateForResult(this@CommonlyUsedAddressActivity, "/map/LocationAddressActivity",
                        BundleUtils.bundleOf("isShowCommonlyUsedAddress", true), requestCode)
            }
        })
    }

    override fun showError(msg: String?) {
        showNetLoadEmpty(msg, R.mipmap.net_error, true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_commonly_used_address
    }

    override fun createPresenter(): AddressPresenter {
        return AddressPresenter()
    }

    /**
     * The same code is used to launch the location screen and to check its result in
     * onActivityResult.
     */
    private val requestCode = 1002
}
