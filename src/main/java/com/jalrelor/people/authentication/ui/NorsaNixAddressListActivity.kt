/*
 * Shows the current user's addresses and lets them add, edit, delete, mark one as default, or pick
 * one to hand back to the screen that opened this one. initView asks the presenter for the list,
 * and norsaNixAddressListCallBack passes the result to updateUi, which builds a fresh adapter and
 * wires its listeners. A successful delete, a successful save, or an OK result from the edit
 * screen each reload the list through that same path. Tapping an item returns the bean under
 * "address_data" and finishes. Selecting a default also writes a "cbk" preference, which the order
 * screen splits on "&".
 */
package com.jalrelor.people.authentication.ui

import android.annotation.SuppressLint
import android.content.Intent
import androidx.appcompat.widget.AppCompatImageView
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.router2.AppRouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.PrefsUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.mvp.norsanix.NorsaNixContract
import com.jalrelor.people.authentication.mvp.norsanix.NorsaNixPresenterImpl
import com.jalrelor.people.authentication.mvp.norsanix.adapter.AddressAdapter
import com.jalrelor.people.vipcentermodule.bean.NorsaNixAddressListBean
import kotlinx.android.synthetic.main.auth_layout_cloud_box_address_list.*

class NorsaNixAddressListActivity : BaseStateBarActivity<NorsaNixPresenterImpl>(), NorsaNixContract.NorsaNixView {
    // Both the add and edit launches use this one request code, so onActivityResult reloads after
    // either.
    private val EDT_ADDRESS_REQUESTCODE = 3012
    private var addressAdapter: AddressAdapter? = null
    // Sent as "edtType" to CloudEdtAddressActivity: this value for a new address, EDT_TYPE_UPDATA
    // for an edit.
    private var EDT_TYPE_ADD = 0
    private val EDT_TYPE_UPDATA = 1
    private var addressListData: List<NorsaNixAddressListBean>? = null
    // bt_take flips this, and the value is copied onto every loaded bean to show or hide its
    // checkbox layout.
    private var isShow: Boolean = false
    private var userId: String = AppRouter.getInstance().userId
    // Set from the tapped bean just before updateAddress. A state of 1 gives false, and 2 is sent;
    // any other state gives true, and 1 is sent.
    private var isSelectDefaultAddress = false

    override fun initView() {
        initData()
        setClick()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setClick() {
        bt_add_address.setConditionListener {
            return@setConditionListener true
        }

        bt_add_address.setOnClickListener {
            startActivityForResult(Intent(context, CloudEdtAddressActivity::class.java).apply {
                putExtra("edtType", EDT_TYPE_ADD)
            }, EDT_ADDRESS_REQUESTCODE)
        }

        bt_take.setOnClickListener {
            // If no list has loaded yet, only the flag changes and nothing is refreshed.
            isShow = !isShow
            addressListData?.let { list ->
                list.forEach {
                    it.setShowCheckBoxLayout(isShow)
                }
                addressAdapter!!.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateUi(data: List<NorsaNixAddressListBean>?) {
        data?.let {
            Log.e(TAG, "updateUi: ${data.size}")
            addressListData = data

            // Every load replaces the layout manager and adapter and rewires all listeners, so no
            // adapter state survives a reload.
            recycler_address_list.layoutManager = LinearLayoutManager(this)
            addressAdapter = AddressAdapter(addressListData!!)
            recycler_address_list.adapter = addressAdapter
            addressAdapter?.setOnItemClickListener { _, _, position ->
                Intent().apply {
                    // The order screen reads this key back in its onActivityResult.
                    putExtra("address_data", addressListData?.get(position))
                }.also {
                    setResult(RESULT_OK, it)
                }
                finish()
            }

            // Deleting goes through the presenter. deleteAddressSuccess reloads the list, and
            // deleteAddressErr only shows a toast.
            addressAdapter?.setOnDeleteListener(object : AddressAdapter.DeleteListener { override fun onDelete(id: Int) {
                //执行删除操作
                mPresenter.deleteAddress(id)
            } })
            addressAdapter?.setOnEditListener(object : AddressAdapter.EditListener { override fun onEdit(data: NorsaNixAddressListBean?) {
                //执行跳转编辑操作
                startActivityForResult(Intent(context, CloudEdtAddressActivity::class.java).apply {
                    putExtra("edtData", data)
                    putExtra("edtType", EDT_TYPE_UPDATA)
                }, EDT_ADDRESS_REQUESTCODE)
            } })
            // The image view argument is unused. The row is found by position in the list held
            // when the adapter was built.
            addressAdapter?.setOnSelectListener(object : AddressAdapter.SelectListener { override fun onSelect(view: AppCompatImageView, position: Int) {
                val checkBean = addressListData?.get(position)
                checkBean?.let { bean ->
                    isSelectDefaultAddress = (bean.state != 1)
                    // Stores the address part, then "&", then name plus phone.
                    // NorsaNixSubmitOrderActivity uses the two halves to fill its address line
                    // before any pick.
                    PrefsUtils.putPrefsValue(context,"cbk", bean.addAll + bean.addressInfo + "&" + bean.memberName + bean.phone)
                    updateAddress(bean)
                }
            } })
            addressAdapter?.notifyDataSetChanged()
        } ?: run {
            Log.e(TAG, "data null")
        }
    }

    // Resends every field of the bean unchanged except the default flag. On success, edtSuccess
    // reloads the list.
    private fun updateAddress(edtData: NorsaNixAddressListBean) {
        val userId = AppRouter.getInstance().userId
        mPresenter.saveAddress(userId, edtData.id, edtData.memberName, edtData.provinceId, edtData.cityId, edtData.areaId, edtData.addAll, edtData.addressInfo, edtData.mobile, edtData.phone, edtData.email, edtData.zipCode, if (isSelectDefaultAddress) 1 else 2)
    }

    override fun norsaNixAddressListCallBack(bean: List<NorsaNixAddressListBean>?) {
        showNetLoadSuccess()
        // Only a null list reaches the empty state. A non-null empty list still goes through
        // updateUi.
        bean?.let { updateUi(it) } ?: run {
            bt_take.visibility = View.GONE
            layout_root.setBackgroundColor(resources.getColor(R.color.white))
            showNetLoadEmpty("暂无收货地址", R.mipmap.empty_ten, false)
        }
    }


    override fun norsaNixAddressListErrCallBack() {
        showNetErrorMsg("获取收货地址错误")
        Log.e(TAG, "norsaNixAddressListErrCallBack: ")
    }

    override fun getLayoutId(): Int = R.layout.auth_layout_cloud_box_address_list

    override fun createPresenter(): NorsaNixPresenterImpl = NorsaNixPresenterImpl()

    private fun initData() {
        userId?.let { mPresenter.loadAddressList(it) }

    }

    override fun beginCallBack() {
        showNetLoading()
    }

    override fun deleteAddressErr() {
        ToastUtils.showGrayMessage("删除异常")
        Log.e(TAG, "deleteAddressErr: ")
    }

    override fun deleteAddressSuccess() {
        Log.e(TAG, "deleteAddressSuccess: ")
        userId?.let { mPresenter.loadAddressList(it) }
    }

    override fun edtErrCallBack() {
        ToastUtils.showGrayMessage("设置默认地址异常")
        Log.e(TAG, "edtErrCallBack: ")
    }

    override fun edtSuccess() {
        Log.e(TAG, "edtSuccess: ")
        userId?.let { mPresenter.loadAddressList(it) }
    }

    // A cancel, or OK without data, leaves the list as it is.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                EDT_ADDRESS_REQUESTCODE -> {
                    userId?.let { mPresenter.loadAddressList(it) }
                }
            }
        }
    }
}
