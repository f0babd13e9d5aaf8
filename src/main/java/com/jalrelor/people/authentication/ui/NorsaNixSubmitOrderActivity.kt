/*
 * Confirms an order for the single product passed in as the serializable "norsaNix" extra. It
 * shows the product, a quantity stepper and totals based on discountPrice, plus a delivery address
 * line. The address comes first from the "cbk" preference written by NorsaNixAddressListActivity
 * and is replaced when the user picks one from that screen. The commit button checks for a product
 * and an address, then calls createOrder. On success the stack is trimmed through
 * ActivityStackManager and the order dashboard opens with the order id, money and ORDER_TYPE.
 */
package com.jalrelor.people.authentication.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.util.Log
import app.banner2.DecimalUtils
import app.router2.AppRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ActivityStackManager
import com.jalrelor.common.utils.PrefsUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.mvp.norsanix.NorsaNixOrderContract
import com.jalrelor.people.authentication.mvp.norsanix.NorsaNixCreatePresenterImpl
import com.jalrelor.people.vipcentermodule.bean.NorsaNixAddressListBean
import com.jalrelor.people.vipcentermodule.bean.NorsaNixCreatePayOrderBean
import com.jalrelor.people.vipcentermodule.bean.NorsaNixProductBean
import display.DensityUtils
import imageurl.ImageUrls
import kotlinx.android.synthetic.main.auth_layout_cloud_box_submit_order.*

class NorsaNixSubmitOrderActivity : BaseStateBarActivity<NorsaNixCreatePresenterImpl>(), NorsaNixOrderContract.NorsaNixOrderView {
    // The reduce button holds this at 1 or above. No upper bound is enforced.
    private var number = 1
    // Recomputed on every updateUi. This is the total passed to createOrder.
    private var commitTotalPrice = 0.0
    private val ADDRESS_REQUESTCODE = 2012
    private var norsaNix: NorsaNixProductBean? = null
    private var addressData: NorsaNixAddressListBean? = null
    private val ORDER_TYPE = 7
    // The commit button compares tv_address against this text to detect that no address was
    // chosen.
    private var defaultText = "请选择收货地址"
    // Appended directly to the address text in createOrder, with no separator. It stays empty
    // until the preference or a pick supplies it.
    private var nameAndPhoneDes = ""
    override fun createPresenter(): NorsaNixCreatePresenterImpl = NorsaNixCreatePresenterImpl()

    override fun getLayoutId(): Int = R.layout.auth_layout_cloud_box_submit_order

    override fun initView() {
        initData()
        setClick()
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // Because of as?, a missing or mismatched extra gives null. initData then returns before
        // any view is filled, and updateUi and commit log and return.
        norsaNix = intent.getSerializableExtra("norsaNix") as? NorsaNixProductBean
        norsaNix?.let {
        } ?: run {
            Log.e(TAG, "norsaNix null:")
            return
        }

        Glide.with(context)
                .load(ImageUrls.getWidthUrl(DensityUtils.getScreenWidth(this), norsaNix!!.img))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .thumbnail(0.1f)
                .into(imv_tag)
        tv_box_des.text = norsaNix!!.name + "  " + norsaNix!!.description
        tv_old_price.text = "\u00A5" + DecimalUtils.format(norsaNix!!.price.toString())
        tv_old_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tv_old_price.paint.isAntiAlias = true
        if (addressData == null) {
            // Example: the stored value "addrX&nameY1" splits into ["addrX", "nameY1"], which
            // fills the address line and nameAndPhoneDes. With nothing stored, the default text
            // has no "&", so the size is 1 and the placeholder shows.
            val split = PrefsUtils.getPrefsValue(context, "cbk", defaultText).toString().split("&")
            if (split.isEmpty() || split.size <= 1) {
                tv_address.text = defaultText
            } else {
                tv_address.text = split[0]
                nameAndPhoneDes = split[1]
            }
        }
        updateUi()
    }

    private fun setClick() {
        img_reduce.setOnClickListener {
            if (number == 1) return@setOnClickListener
            --number
            updateUi()
        }
        img_plus.setOnClickListener {
            ++number
            updateUi()
        }

        layout_address.setOnClickListener {
            // The picked address arrives in onActivityResult under ADDRESS_REQUESTCODE.
            startActivityForResult(Intent(this, NorsaNixAddressListActivity::class.java), ADDRESS_REQUESTCODE)
        }

        bt_commit_order.setOnClickListener {
            norsaNix?.let { } ?: run {
                Log.e(TAG, "norsaNix null:")
                return@setOnClickListener
            }
            if (TextUtils.equals(tv_address.text, defaultText)) {
                ToastUtils.showGrayMessage("请填写收货地址")
                return@setOnClickListener
            }


            // Sends the product fields, the last computed total, the quantity, and the address
            // text joined with name and phone.
            mPresenter.createOrder(norsaNix!!.name, norsaNix!!.img, norsaNix!!.price, commitTotalPrice,
                    norsaNix!!.description, number, tv_address.text.toString() + nameAndPhoneDes, norsaNix!!.status, 2, norsaNix!!.type)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUi() {
        norsaNix?.let { } ?: run {
            Log.e(TAG, "norsaNix null:")
            return
        }
        tv_num.text = number.toString()
        // Example: with discountPrice 20 and number 3, this line shows "¥20 x3", and the two
        // totals below show 60.
        tv_new_price.text = "\u00A5" + DecimalUtils.format(norsaNix!!.discountPrice.toString()) + " x" + number
        tv_total_price.text = "\u00A5" + DecimalUtils.format((norsaNix!!.discountPrice * number).toString())
        commitTotalPrice = (norsaNix!!.discountPrice * number).toDouble()
        tv_commit_total_price.text = "\u00A5" + DecimalUtils.format(commitTotalPrice.toString())
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                ADDRESS_REQUESTCODE -> {
                    // A picked address overwrites whatever the preference supplied. The bean is
                    // only held long enough to fill the two text values and is then cleared.
                    addressData = data.getSerializableExtra("address_data") as NorsaNixAddressListBean

                    tv_address.text = addressData!!.addAll + addressData!!.addressInfo
                    nameAndPhoneDes = addressData!!.memberName + addressData!!.phone
                    addressData = null
                }
            }
        }
    }

    override fun createOrderCallBack(bean: NorsaNixCreatePayOrderBean?) {
        // A null response only logs, so the user sees no message and stays on this screen.
        bean?.let { } ?: run {
            Log.d(TAG, "NorsaNixCreatePayOrderBean null: ")
            return
        }
        ActivityStackManager.getInstance().popUntilClass(NorsaNixSubmitOrderActivity::class.java)
        AppRouter.getInstance().openOrderDashboard(bean.orderId.toString(), bean.money.toString(), ORDER_TYPE)
    }


    override fun createOrderErrCallBack() {
        Log.e(TAG, "createOrderErrCallBack: ")
        ToastUtils.showGrayMessage("服务器繁忙,请稍后重试")
    }
}
