/*
 * Shows the tracking record for one order passed in the intent. initView starts a presenter
 * request keyed by receiver phone, waybill id and delivery id. The presenter answers through
 * showLogisticsDetails or showLogisticsFailure. On success the response fields are cached in this
 * activity and updateUI draws the courier logo, name and code plus a step view built from the
 * trace entries.
 */
package com.jalrelor.ordermodule.activity

import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.NorsaNixLogisticsDetailsBean
import com.jalrelor.ordermodule.bean.NorsaNixOrderBean
import com.jalrelor.ordermodule.mvp.norsanix.NorsaNixLogisticsContract
import com.jalrelor.ordermodule.mvp.norsanix.NorsaNixLogisticsPresenterImpl
import display.DensityUtils
import imageurl.ImageUrls
import kotlinx.android.synthetic.main.activity_cloud_box_logistics_details_layout.*
import app.router.AppRouter
import app.router.LogisticsData

class NorsaNixLogisticsDetailsActivity : BaseStateBarActivity<NorsaNixLogisticsPresenterImpl>(), NorsaNixLogisticsContract.NorsaNixLogisticsView {

    var boxOrder: NorsaNixOrderBean? = null
    private var userId: String = AppRouter.getInstance().getLoginUserId()
    private var descriptions: MutableList<String> = mutableListOf()
    private var stepItems: List<LogisticsData>? = null

    //物流包裹信息
    private var logisticsTrajectories: List<NorsaNixLogisticsDetailsBean.Trajectory.Details>? = null
    private var expressCode = ""
    private var expressCompanyName = ""
    private var expressCompanyLogo = ""
    private var waybillNumber = ""
    private var lastMessage = ""


    private fun initData() {
        // The order arrives as a Serializable under "boxOrderData". If it is absent, no request is
        // made and the views stay unfilled.
        boxOrder = intent.getSerializableExtra("boxOrderData") as NorsaNixOrderBean?;
        boxOrder?.let {
            // A null or empty id is replaced by an empty string before it is sent to the
            // presenter, because TextUtils.isEmpty is true for both.
            val waybillId = if (TextUtils.isEmpty(it.waybillId)) "" else it.waybillId
            val deliveryId = if (TextUtils.isEmpty(it.deliveryId)) "" else it.deliveryId
            val receiverPhone = if (TextUtils.isEmpty(it.receiverPhone)) "" else it.receiverPhone
            mPresenter.loadLogistics(receiverPhone, waybillId, deliveryId)
        }
    }

    private fun updateUI() {
        Log.d(TAG, "updateUI: ")
        // The logo URL is sized to the screen width through ImageUrls before Glide loads it with
        // full disk caching.
        val smallUrl = ImageUrls.getWidthUrl(DensityUtils.getScreenWidth(this), expressCompanyLogo)
        Glide.with(this)
            .load(smallUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .thumbnail(0.1f)
            .into(img_cm_icon)
        tv_cm_name.text = expressCompanyName
        tv_cm_des.text = expressCode
        //设置物流信息
        stepItems = mutableListOf()
        // Each trace entry becomes its desc, a CRLF, then the time formatted by the presenter.
        // descriptions is not cleared here, so each showLogisticsDetails call appends to the
        // entries already there.
        logisticsTrajectories!!.forEach {
            val description = "${it.desc}\r\n${mPresenter.formatTimestamp(it.time)}"
            descriptions.add(description)
            Log.d(TAG, description)
        }
        // The completing position is two less than the entry count. For example, 5 entries give 3,
        // and a single entry gives -1.
        step_view.setCompletingPosition(descriptions.size - 2)
            .setReverseDraw(true)
            .setStepTexts(descriptions)
            .setTextSize(10)
            .setLinePaddingProportion(1.4f)
            .setCompletedLineColor(resources.getColor(R.color.color_818181))
            .setUnCompletedLineColor(resources.getColor(R.color.color_040404))
            .setCompletedTextColor(resources.getColor(R.color.color_818181))
            .setUnCompletedTextColor(resources.getColor(R.color.color_040404))
            .setCompleteIcon(ContextCompat.getDrawable(this, R.drawable.ic_complted))
            .setDefaultIcon(ContextCompat.getDrawable(this, R.drawable.ic_default))
            .setAttentionIcon(ContextCompat.getDrawable(this, R.drawable.ic_attention))

    }

    private fun setClick() {

    }

    /**
     * A null response changes nothing. Otherwise every field is copied before updateUI, which
     * reads them.
     */
    override fun showLogisticsDetails(data: NorsaNixLogisticsDetailsBean?) {
        data?.let {
            expressCode = data.data.expressCode
            expressCompanyName = it.data.expressCompanyName
            expressCompanyLogo = it.data.expressCompanyLogo
            waybillNumber = it.data.number
            lastMessage = it.data.theLastMessage
            logisticsTrajectories = it.data.logisticsTraceDetails
            updateUI()
        }
    }

    /**
     * On failure only a toast is shown, and the views keep whatever they held.
     */
    override fun showLogisticsFailure() {
        ToastUtils.showGrayMessage("获取物流详情错误!")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_box_logistics_details_layout
    }

    override fun initView() {
        // The request starts as soon as the view is set up. setClick has no listeners.
        initData()
        setClick()
    }

    override fun createPresenter(): NorsaNixLogisticsPresenterImpl {
        return NorsaNixLogisticsPresenterImpl()
    }
}
