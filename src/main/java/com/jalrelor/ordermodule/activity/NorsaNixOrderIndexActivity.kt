/*
 * Shows the details of one item, loaded by the int id in the intent. The presenter answers with
 * showIndexData or showIndexFailure. On success the views are filled, and orderId, discountPrice
 * and boxType are stored. The pay button sends these three values to the dashboard route and
 * closes this screen.
 */
package com.jalrelor.ordermodule.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.NorsaNixIndexBean
import com.jalrelor.ordermodule.mvp.norsanix.NorsaNixIndexContract
import com.jalrelor.ordermodule.mvp.norsanix.NorsaNixIndexPresenterImpl
import display.DensityUtils
import imageurl.ImageUrls
import kotlinx.android.synthetic.main.activity_cloud_box_order_index_layout.*
import app.router.AppRouter

/**
 * 云盲盒商品类型布局
 */
class NorsaNixOrderIndexActivity : BaseStateBarActivity<NorsaNixIndexPresenterImpl>(),
    NorsaNixIndexContract.NorsaNixIndexView {
    /**
     * This stays 7 until showIndexData replaces it with data.type.
     */
    private var boxType = 7
    private var orderId = ""
    private var discountPrice = ""

    private fun initData() {
        // getIntExtra returns 0 when the extra is absent. A missing id and a zero id are both
        // logged and nothing is loaded, which leaves the pay click showing its error toast.
        val id = intent.getIntExtra("id", 0)
        if (id == 0) {
            Log.e(TAG, "id null")
            return
        }
        mPresenter.loadIndex(id)
    }

    private fun setClick() {
        tv_do_pay.setOnClickListener { onPayClick(it) }
    }

    private fun onPayClick(it: View) {
        // Both values are filled only by a successful showIndexData. Before that, a click just
        // shows a toast.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(discountPrice)) {
            AppRouter.getInstance().openDashboard(orderId, discountPrice, boxType)
            finish()
        } else {
            ToastUtils.showGrayMessage("订单错误")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showIndexData(data: NorsaNixIndexBean?) {
        if (data == null) {
            Log.e(TAG, "data null: ")
            return
        }
        val smallUrl = ImageUrls.getWidthUrl(DensityUtils.getScreenWidth(this), data.img)
        Glide.with(this)
            .load(smallUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .thumbnail(0.1f)
            .into(img_box)
        tv_box_name.text = data.name
        tv_box_des.text = data.description
        tv_total_price.text = data.price.toString()
        if (data.status == 0 || data.status == 1) {
            tv_total_final_price.text = "0.00"
        } else {
            tv_total_final_price.text = data.discountPriceTotal.toString()
        }
        tv_code.text = data.orderId
        tv_create_time.text = data.createdTime
        tv_pay_time.text = data.payTime
        tv_address.text = data.address
        // The pay button is shown only for status 1. Every other status hides it.
        tv_do_pay.visibility = if (data.status == 1) View.VISIBLE else View.GONE
        // The dashboard gets data.id, while the code text view shows data.orderId.
        orderId = data.id.toString()
        discountPrice = data.discountPriceTotal.toString()
        boxType = data.type
        Log.d(TAG, "boxIndexSuccess: $orderId+$discountPrice")
    }

    /**
     * The stored fields keep their old values after a failure, so an earlier empty orderId still
     * blocks payment.
     */
    override fun showIndexFailure() {
        ToastUtils.showGrayMessage("获取商品详情错误")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_box_order_index_layout
    }

    override fun initView() {
        initData()
        setClick()
    }

    override fun createPresenter(): NorsaNixIndexPresenterImpl {
        return NorsaNixIndexPresenterImpl()
    }

}
