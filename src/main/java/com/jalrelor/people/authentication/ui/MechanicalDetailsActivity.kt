/*
 * Shows the details of one machine loaded by id and lets the user change its map visibility, share
 * it, edit it, open its location and extra parameters, or buy or renew the cloud box service.
 * initView injects the id, places the title, wires clicks, sets up the banner and sends the first
 * request. The presenter answers through showMachineDetail, which stores the bean in
 * mMachineDetailBean and fills the sections through configData and its helpers. Each click branch
 * reads that stored bean and does nothing until a detail has arrived. A TypeEvent of type 3 marks
 * the page stale so onResume reloads it, and a new intent re-injects the id and reloads at once.
 */
package com.jalrelor.people.authentication.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat

import app.banner2.BannerImageLoader
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import bridge.ServiceRegistry
import display.DensityUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.TypeEvent
import com.jalrelor.common.network.ServerUrls
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MachineDetailBean
import com.jalrelor.people.authentication.bean.MechanicalSharedBean
import com.jalrelor.people.authentication.bean.ShareBean
import com.jalrelor.people.authentication.mvp.certification.MachineDetailContract
import com.jalrelor.people.authentication.mvp.certification.MachineDetailPresenterImpl
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.view.TextColorSpanView
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService
import com.youth.banner.Banner
import com.youth.banner.Transformer

import kotlin.jvm.JvmField

import net.evrirex.custom.RatingBar
import net.evrirex.custom.component.SubmitButton

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import events.MachineStatusChangedEvent

/**
 * 描述 机械详情
 */
@Route(path = "/auth/mechanical_details")
class MechanicalDetailsActivity :
    BaseStateBarActivity<MachineDetailPresenterImpl>(),
    MachineDetailContract.MachineDetailView {

    /**
     * Filled from the "id" extra by ARouter injection in initView and again in onNewIntent, and
     * stays 0 when the extra is absent; every detail request sends this value.
     */
    @JvmField
    @Autowired(name = "id")
    var mMechanicalId: Long = 0

    /**
     * Set by onEvent and cleared by onResume just before it reloads, so an event received while
     * the page is in the background causes one reload when the page returns.
     */
    private var mIsRefresh = false

    /**
     * 机械详情
     */
    private var mMachineDetailBean: MachineDetailBean? = null
    /**
     * Status text colors resolved from resources by configStatus each time a detail is shown; they
     * stay 0 until then.
     */
    private var mColor_cc0000 = 0
    private var mColor_0a7efc = 0
    private var mColor_333333 = 0
    private var mCOlor_009900 = 0

    /**
     * One listener serves every view registered in setClick: it calls super.onClick first and then
     * branches on lastViewId, so a new clickable view needs both a setClick entry and a branch
     * here.
     */
    private val mToolOnClickListener: ClickGuardListener = object : ClickGuardListener() {
        override fun onClick(view: View?) {
            super.onClick(view)
            when (lastViewId) {
                R.id.back -> {
                    back()
                }

                // The machine's creator (createdBy equal to the logged-in user id) shares directly
                // through performShare; anyone else goes through activityBridge.open with the
                // machineId and the code 2.
                R.id.mRightShareTv -> {
                    val bean: MachineDetailBean? = mMachineDetailBean
                    if (bean == null) return

                    if (bean.createdBy == NavigationHelper.getService(LoginService::class.java)
                            .getUserId()
                    ) {
                        performShare()
                    } else {
                        ServiceRegistry.activityBridge.open(
                            this@MechanicalDetailsActivity,
                            bean.machineId,
                            2
                        )
                    }
                }
                R.id.status -> {
                    val bean: MachineDetailBean = mMachineDetailBean ?: return

                    // Status 0 means hidden on the map, so showing it again is requested at once,
                    // while hiding (any non-zero status) first asks for confirmation. Both paths
                    // show the loading overlay on a transparent background and end in
                    // showUpdateMachineStatusSuccess or showUpdateMachineStatusFailed.
                    if (bean.status == 0) {
                        showNetLoading()
                        setNetLoadingBackgroundColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.transparent,
                                null
                            )
                        )
                        //显示该设备在地图上
                        mPresenter.updateMachineStatus(bean.id, 1)
                    } else {
                        //隐藏该设备在地图上
                        CommonDialog.CommonDialogBuilder()
                            .setLeftVisible(true)
                            .setRightVisible(true)
                            .setTitleVisible(false)
                            .setContentVisible(true)
                            .setCloseVisible(false)
                            .setContent("确定将\"" + bean.customName + " (" + bean.typeAndModel + ")" + "\"在地图中隐藏吗？")
                            .setLeftText("取消")
                            .setRightText("确定")
                            .setRightListener { dialog ->
                                showNetLoading()
                                setNetLoadingBackgroundColor(
                                    ResourcesCompat.getColor(
                                        resources,
                                        R.color.transparent,
                                        null
                                    )
                                )
                                // Uses the bean captured when the dialog was built, so the request
                                // keeps that id even if a reload has replaced mMachineDetailBean
                                // meanwhile.
                                mPresenter.updateMachineStatus(bean.id, 0)
                            }
                            .createForActivity(this@MechanicalDetailsActivity)
                            .showWithTag("show_and_hint_dialog")
                    }
                }

                R.id.contentOtherParameter -> {
                    val bean: MachineDetailBean = mMachineDetailBean ?: return

                    // Builds the more-parameters page address from the message base URL, a hash
                    // route and a query string; the three names pass through Uri.encode so spaces,
                    // ampersands or Chinese characters cannot split the query, while typeId is
                    // appended as it is.
                    val stringBuilder: StringBuilder = StringBuilder()
                    stringBuilder.apply {
                        append(ServerUrls.UrlBuilder.getMessageUrl())
                            .append("#/moreParams?")
                            .append("machineTypeId=")
                            .append(bean.typeId)
                            .append("&machineTypeName=")
                            .append(Uri.encode(bean.typeName))
                            .append("&machineBrandName=")
                            .append(Uri.encode(bean.brandName))
                            .append("&machineModelName=")
                            .append(Uri.encode(bean.modelName))
                    }

                    // Opens the web view route with isLogin "0" and the built address under
                    // url_intent.
                    NavigationHelper.startActivityWithBundle(
                        this@MechanicalDetailsActivity,
                        "/homepage/LuchCircleWebViewActivity",
                        BundleUtils.bundleOf(
                            "isLogin",
                            "0",
                            "url_intent",
                            stringBuilder.toString()
                        )
                    )
                }

                // The tag icon and the address text open the same location display with the stored
                // address and coordinates.
                R.id.contentAddressTagImage, R.id.contentAddress -> {
                    val bean: MachineDetailBean = mMachineDetailBean ?: return
                    ServiceRegistry.dialogBridge.showLocation(
                        this@MechanicalDetailsActivity,
                        bean.address,
                        bean.lat,
                        bean.lon,
                    )
                }

                // The action depends only on isGps: 1 opens the renewal page with openType 3 and
                // the id as a string, anything else opens the purchase page. The button's label is
                // chosen separately in configGPS from lanveNorStatus first, so label and action
                // read different fields.
                R.id.edit_buy_state -> {
                    val bean: MachineDetailBean = mMachineDetailBean ?: return

                    //是否开通了云盒硬件
                    if (bean.isGps == 1) {
                        //续费
                        NavigationHelper.startActivityWithBundle(
                            this@MechanicalDetailsActivity,
                            "/vip/OpenLanveNorPage",
                            BundleUtils.bundleOf("machineId", bean.id.toString(), "openType", 3)
                        )

                    } else {
                        //去购买
                        NavigationHelper.startActionFromContext(
                            this@MechanicalDetailsActivity.context,
                            "/authenticationmodule/NorsaNixOActivity"
                        )
                    }
                }

                R.id.edit -> {
                    val bean: MachineDetailBean = mMachineDetailBean ?: return

                    // canUpdate 1 blocks editing and only toasts canUpdateMessage; any other value
                    // copies the detail into a MechanicalSharedBean and opens the edit page with
                    // it.
                    if (bean.canUpdate == 1) {
                        //修改禁用
                        ToastUtils.showGrayIfNotEmpty(bean.canUpdateMessage)
                    } else {
                        //修改
                        val mechanicalSharedBean = MechanicalSharedBean()
                        mechanicalSharedBean.editId = bean.id.toString()
                        mechanicalSharedBean.mechanicalTypeName = bean.typeName
                        mechanicalSharedBean.mechanicalTypeId = bean.typeId.toString()
                        mechanicalSharedBean.mechanicalBranchId = bean.brandId.toString()
                        mechanicalSharedBean.mechanicalBranchName = (bean.brandName)
                        mechanicalSharedBean.mechanicalSpecificationsId = (bean.modelId.toString())
                        mechanicalSharedBean.mechanicalSpecificationsName = (bean.modelName)
                        mechanicalSharedBean.mechanicalModelId = (bean.model)
                        mechanicalSharedBean.mechanicalModelName = (bean.modelTypeName)
                        mechanicalSharedBean.price = (bean.manHourCost)
                        // Delivery time goes to the edit page as a bare year: a value containing 年
                        // keeps its first four characters, e.g. "2019年" becomes "2019", a value
                        // without 年 passes unchanged, and an empty or null one becomes null.
                        var certificationTime: String? = if (!TextUtils.isEmpty(bean.deliveryTime)) {
                            if (bean.deliveryTime.contains("年")) {
                                bean.deliveryTime.substring(0, 4)
                            } else {
                                bean.deliveryTime
                            }
                        } else {
                            null
                        }
                        mechanicalSharedBean.time = (certificationTime)
                        mechanicalSharedBean.gpsCode = (bean.gpsId)
                        mechanicalSharedBean.address = (bean.address)
                        mechanicalSharedBean.lon = (bean.lon)
                        mechanicalSharedBean.lat = (bean.lat)
                        mechanicalSharedBean.nameplateImages = (bean.nameplateImage)
                        mechanicalSharedBean.name = (bean.customName)
                        mechanicalSharedBean.mechanicalPics = (bean.machineImage)
                        mechanicalSharedBean.introduction = (bean.intro)
                        // This count is not part of the detail; it comes from the intent that
                        // launched this page and defaults to 0.
                        mechanicalSharedBean.nowCertificationCount = intent.getIntExtra(
                            "nowCertificationCount",
                            0
                        )

                        // The whole bean travels as one fastjson string under
                        // mechanical_details_key.
                        NavigationHelper.startActivityWithBundle(
                            this@MechanicalDetailsActivity,
                            "/auth/mechanical_certification_type_edit_details",
                            BundleUtils.bundleOf(
                                "mechanical_details_key",
                                JSON.toJSONString(mechanicalSharedBean)
                            )
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Order matters: the id must be injected before initData sends the first request, and clicks
     * wired before any data arrives fall through the null-bean returns.
     */
    override fun initView() {
        ARouter.getInstance().inject(this)
        configTitle()
        setClick()
        configBanner()
        initData()
    }

    /**
     * Runs on the main thread; only type 3 marks the page for a reload, other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TypeEvent) {
        if (event.type == 3) {
            mIsRefresh = true
        }

    }

    override fun onResume() {
        super.onResume()
        if (mIsRefresh) {
            mIsRefresh = false
            request()
        }
    }

    /**
     * Replacing the activity's intent first makes the injection read the id from the new intent
     * instead of the original one, then the page reloads right away.
     */
    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)

        intent = newIntent
        ARouter.getInstance().inject(this)

        request()
    }

    /**
     * Called from configData, so the back arrow turns white only after the first detail arrives.
     */
    private fun configBackColor() {
        findViewById<AppCompatImageButton>(R.id.back)
            .imageTintList = ColorStateList.valueOf(Color.WHITE)
    }

    /**
     * Reloads through request(false), which skips showNetLoading and the overlay background
     * change.
     */
    override fun onRetryData() {
        super.onRetryData()
        request(false)
    }

    /**
     * A null detail shows the empty state and leaves mMachineDetailBean as it was, so click
     * handlers keep using any earlier detail.
     */
    override fun showMachineDetail(data: MachineDetailBean?) {
        showNetLoadSuccess()
        if (data == null) {
            showNetLoadEmpty("暂无数据", R.mipmap.empty_ten, false)
            return
        }
        configData(data)
    }

    override fun showMachineDetailFailed(msg: String?) {
        showNetLoadEmpty(msg, R.mipmap.net_error, true)
    }

    /**
     * Only clears the overlay and toasts the message; the icon and the stored status stay as they
     * were.
     */
    override fun showUpdateMachineStatusFailed(msg: String) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * Writing the new status into the stored bean makes the next tap on the status icon take the
     * opposite branch, and MachineStatusChangedEvent carries the status and machine id to other
     * subscribers.
     */
    override fun showUpdateMachineStatusSuccess(machineId: Long, status: Int) {
        showNetLoadSuccess()
        this.configShowAndHiddenStatus(status)
        ToastUtils.showGrayIfNotEmpty(if (status == 0) "已在地图中隐藏" else "已恢复在地图中显示")
        mMachineDetailBean?.status = status
        EventBus.getDefault().post(MachineStatusChangedEvent(status, machineId))
    }

    override fun createPresenter(): MachineDetailPresenterImpl? {
        return MachineDetailPresenterImpl()
    }

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_mechanical_details
    }

    override fun isStatusBar(): Boolean {
        return false
    }

    /**
     * Routes the system back press through back(), so it also finishes with RESULT_OK.
     */
    override fun onBackPressed() {
        back()
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Configures the banner before it has images; configData adds them and starts it, and pages
     * advance every 3000 ms.
     */
    private fun configBanner() {
        findViewById<Banner>(R.id.mBanner)
            .setBannerStyle(2)
            .setImageLoader(BannerImageLoader(0))
            .setBannerAnimation(Transformer.Default)
            .setDelayTime(3000)
            .setIndicatorGravity(7)
    }

    private fun initData() {
        request()
    }

    /**
     * Always returns RESULT_OK with an empty intent, whether or not anything changed on this page.
     */
    private fun back() {
        setResult(
            Activity.RESULT_OK,
            Intent()
        )
        this.finish()
    }

    @SuppressLint("SetTextI18n")
    private fun configData(data: MachineDetailBean) {
        // Stored before any view work, so click handlers act on the same detail that is displayed.
        mMachineDetailBean = data
        configBackColor()
        findViewById<Banner>(R.id.mBanner)
            .setImagesUpdate(data.machineImage)
            .start()

        findViewById<TextView>(R.id.nickName)
            .text = data.customName

        configShowAndHiddenStatus(data.status)

        findViewById<RatingBar>(R.id.mRatingBar).setStar(data.grade)
        findViewById<TextView>(R.id.starScore).text = data.gradeAndComment
        findViewById<TextView>(R.id.contentType).text = data.typeAndModel
        // The when both styles the view and yields its text: isBusy 0 gives 空闲 with the green
        // style, 1 gives 忙碌 with the red style, and in both the badge shows only when gpsId is
        // non-empty; any other value hides it with empty text.
        findViewById<TextView>(R.id.contentStatus).text = when (data.isBusy) {
            0 -> {
                if (!TextUtils.isEmpty(data.gpsId)) {
                    findViewById<TextView>(R.id.contentStatus).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.contentStatus)
                        .setBackgroundResource(R.drawable.corners_e5f8f1_solid2)
                    findViewById<TextView>(R.id.contentStatus)
                        .setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_01ba72, null
                            )
                        )
                } else {
                    findViewById<TextView>(R.id.contentStatus).visibility =
                        View.GONE
                }
                "空闲"
            }

            1 -> {
                if (!TextUtils.isEmpty(data.gpsId)) {
                    findViewById<TextView>(R.id.contentStatus).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.contentStatus)
                        .setBackgroundResource(R.drawable.corners_fad9d6_solid2)
                    findViewById<TextView>(R.id.contentStatus)
                        .setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.color_e64338, null
                            )
                        )
                } else {
                    findViewById<TextView>(R.id.contentStatus).visibility =
                        View.GONE
                }
                "忙碌"
            }

            else -> {
                findViewById<TextView>(R.id.contentStatus).visibility =
                    View.GONE
                ""
            }
        }

        findViewById<TextView>(R.id.contentModel).text = data.brandAndModel
        // The ID suffix appears only for a non-empty authenticationCode, e.g. "ABC" shows
        // "(ID:ABC)".
        if (data.authenticationCode.isNullOrEmpty()) {
            findViewById<TextView>(R.id.contentNumber).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.contentNumber).visibility = View.VISIBLE
            findViewById<TextView>(R.id.contentNumber).text =
                "(ID:" + data.authenticationCode + ")"
        }

        // The serial number row follows gpsId, the same field that gates the busy badge.
        if (TextUtils.isEmpty(data.gpsId)) {
            findViewById<TextView>(R.id.serialNumberTitle).visibility =
                View.GONE
            findViewById<TextView>(R.id.serialNumber).visibility =
                View.GONE
        } else {
            findViewById<TextView>(R.id.serialNumberTitle).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.serialNumber).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.serialNumber).text =
                data.gpsId
        }
        this.configTime(data.deliveryTime)
        // An empty or null price, or one that trims to "0", shows 面议 with arguments 1 and 2;
        // otherwise the untrimmed price plus priceUnit is shown with 1 and the price length, e.g.
        // "200" passes 1 and 3.
        val jsPrice = data.manHourCost
        if (!TextUtils.isEmpty(jsPrice)) {
            // TextUtils.isEmpty returned false above, so jsPrice is non-null here.
            if (TextUtils.equals(jsPrice!!.trim(), "0")) {
                findViewById<TextColorSpanView>(R.id.contentPrice).setPartColorText(
                    "面议", 1, 2, "#E02020"
                )
            } else {
                findViewById<TextColorSpanView>(R.id.contentPrice).setPartColorText(
                    jsPrice + data.priceUnit, 1, jsPrice.length, "#E02020"
                )
            }

        } else {
            findViewById<TextColorSpanView>(R.id.contentPrice).setPartColorText(
                "面议", 1, 2, "#E02020"
            )
        }

        if (!TextUtils.isEmpty(data.address)) {
            findViewById<Group>(R.id.contentAddressGroup).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.contentAddress).text =
                data.address
        } else {
            findViewById<Group>(R.id.contentAddressGroup).visibility =
                View.GONE
        }
        findViewById<TextView>(R.id.introduction).text =
            if (TextUtils.isEmpty(data.intro)) "暂无简介" else data.intro
        // isAuth 0 shows refuseMsg in the feedback group; every other value hides it.
        if (data.isAuth == 0) {
            findViewById<Group>(R.id.feedbackGroup).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.feedback).text =
                data.refuseMsg
        } else {
            findViewById<Group>(R.id.feedbackGroup).visibility =
                View.GONE
        }
        // The cloud box status, the buy or renew button and the share entry each read isAuth,
        // isGps and the prompt info on their own.
        configStatus(data)
        //设置GPS按钮显示
        configGPS(data)
        configRightTopShare(data.isAuth, data.share)
    }

    /**
     * 添加右上角分享功能
     */
    private fun configRightTopShare(isAuth: Int, share: ShareBean?) {
        // Sharing is offered only with share data and isAuth other than 0 or 2, the values
        // configStatus labels 未通过 and 审核中.
        if (share == null || isAuth == 0 || isAuth == 2) {
            findViewById<Group>(R.id.mRightShareGroup).visibility =
                View.GONE
            return
        }

        findViewById<Group>(R.id.mRightShareGroup).visibility =
            View.VISIBLE
        findViewById<AppCompatImageView>(R.id.mRightShareImage)
            .setImageResource(R.mipmap.icon_share_black)
        findViewById<TextView>(R.id.mRightShareText).text = "分享"
    }

    /**
     * 机械详情按钮显示
     */
    private fun configGPS(data: MachineDetailBean) {
        // The label comes from lanveNorStatus, and only when that is neither "0" nor "1" from
        // isGps.
        val lanveNorPromptInfo = data.encapsulateLanveNorPromptInfo

        // lanveNorStatus "0" means the membership has expired and "1" means it is active. Any other
        // value, or missing prompt info, is treated as not activated.
        if (lanveNorPromptInfo?.lanveNorStatus == "0") {//0过期
            findViewById<SubmitButton>(R.id.edit_buy_state).visibility =
                View.VISIBLE
            findViewById<SubmitButton>(R.id.edit_buy_state)
                .text = "去续费"
        } else if ("1" == lanveNorPromptInfo?.lanveNorStatus) { //1开通
            //是否到期
            val temp: Int = data.encapsulateLanveNorPromptInfo.daysFromExpiration.toIntOrNull() ?: return
            // A daysFromExpiration that does not parse as an integer returns before this line,
            // leaving the button's visibility and label as they were.
            findViewById<SubmitButton>(R.id.edit_buy_state).text = "去续费"
            // 18250 or more days counts as permanent and hides the button, e.g. 30 keeps it
            // visible with 去续费.
            if (temp >= 18250) {
                //则显示永久，不显示按钮
                findViewById<SubmitButton>(R.id.edit_buy_state).visibility =
                    View.GONE
            } else {
                //则只显示续费，不显示到期时间，日期显示在到期文字面。显示按钮。
                findViewById<SubmitButton>(R.id.edit_buy_state).visibility =
                    View.VISIBLE
            }
        } else {
            //没有开通
            if (data.isGps == 1) {
                //已经购买过
                findViewById<SubmitButton>(R.id.edit_buy_state).visibility =
                    View.VISIBLE
                // Not activated: isGps 1 offers 去开通, any other value 去购买, with the button visible
                // in both cases.
                findViewById<SubmitButton>(R.id.edit_buy_state).text = "去开通"
            } else {
                //没有购买过
                findViewById<SubmitButton>(R.id.edit_buy_state).visibility =
                    View.VISIBLE
                findViewById<SubmitButton>(R.id.edit_buy_state).text = "去购买"
            }
        }
    }


    /**
     * 配置状态颜色显示
     *
     * @param data detail
     */
    @SuppressLint("SetTextI18n")
    private fun configStatus(data: MachineDetailBean) {
        // The colors are looked up again on every call, before the branches that use them.
        mColor_cc0000 = ResourcesCompat.getColor(
            resources,
            R.color.color_cc0000,
            null
        )
        mColor_0a7efc = ResourcesCompat.getColor(
            resources,
            R.color.color_0a7efc,
            null
        )
        mColor_333333 = ResourcesCompat.getColor(
            resources,
            R.color.color_666666,
            null
        )
        mCOlor_009900 = ResourcesCompat.getColor(
            resources,
            R.color.color_009900,
            null
        )
        //是否购买了云盒
        if (data.isGps == 1) {
            // 如果已经购买
            val lanveNorStatus = data.encapsulateLanveNorPromptInfo?.lanveNorStatus
            // Expired: the pay label is hidden and only the description shows, in the red color.
            if ("0" == lanveNorStatus) {// 云盒已过期
                findViewById<TextView>(R.id.tv_cloud_box_state_pay).visibility =
                    View.GONE
                findViewById<TextView>(R.id.tv_cloud_box_state_des)
                    .text = "智能云盒服务已到期"
                findViewById<TextView>(R.id.tv_cloud_box_state_pay)
                    .setTextColor(mColor_333333)
                findViewById<TextView>(R.id.tv_cloud_box_state_des)
                    .setTextColor(mColor_cc0000)
            } else if ("1" == lanveNorStatus) {// 云盒已开通
                // Active: the description reads 永久会员 for 18250 or more days, otherwise endTime
                // followed by the remaining days, e.g. 30 gives endTime + "(剩余30天)". An
                // unparseable count leaves the description text unchanged but still recolors it.
                findViewById<TextView>(R.id.tv_cloud_box_state_pay).text = "会员有效期: "
                //是否到期
                val temp: Int? =
                    data.encapsulateLanveNorPromptInfo.daysFromExpiration.toIntOrNull()
                if (temp != null) {
                    if (temp >= 18250) {
                        findViewById<TextView>(R.id.tv_cloud_box_state_des).text = "永久会员"
                    } else {
                        findViewById<TextView>(R.id.tv_cloud_box_state_des).text =
                            data.encapsulateLanveNorPromptInfo.endTime + "(剩余" + data.encapsulateLanveNorPromptInfo.daysFromExpiration + "天)"
                    }
                }
                findViewById<TextView>(R.id.tv_cloud_box_state_pay)
                    .setTextColor(mColor_333333)
                findViewById<TextView>(R.id.tv_cloud_box_state_des)
                    .setTextColor(mCOlor_009900)
            } else {
                // Any other status: only the pay label reports that the service is not activated,
                // in red.
                findViewById<TextView>(R.id.tv_cloud_box_state_pay).text =
                    "智能云盒服务未开通"
                findViewById<TextView>(R.id.tv_cloud_box_state_pay)
                    .setTextColor(mColor_cc0000)
            }
        } else {
            // No cloud box bought: isAuth 0 shows 未通过 in red, 2 shows 审核中 in blue, and other
            // values hide the description.
            if (data.isAuth == 0) {
                findViewById<TextView>(R.id.tv_cloud_box_state_pay).text =
                    "未绑定智能云盒: "
                findViewById<TextView>(R.id.tv_cloud_box_state_des).text =
                    "未通过"
                findViewById<TextView>(R.id.tv_cloud_box_state_pay)
                    .setTextColor(mColor_cc0000)
                findViewById<TextView>(R.id.tv_cloud_box_state_des)
                    .setTextColor(mColor_cc0000)
            } else if (data.isAuth == 2) {
                findViewById<TextView>(R.id.tv_cloud_box_state_pay).text =
                    "未绑定智能云盒: "
                findViewById<TextView>(R.id.tv_cloud_box_state_des).text =
                    "审核中"
                findViewById<TextView>(R.id.tv_cloud_box_state_pay)
                    .setTextColor(mColor_cc0000)
                findViewById<TextView>(R.id.tv_cloud_box_state_des)
                    .setTextColor(mColor_0a7efc)
            } else {
                findViewById<TextView>(R.id.tv_cloud_box_state_pay).text =
                    "未绑定智能云盒"
                findViewById<TextView>(R.id.tv_cloud_box_state_des).visibility =
                    View.GONE
                findViewById<TextView>(R.id.tv_cloud_box_state_pay)
                    .setTextColor(mColor_cc0000)
            }
        }
    }

    /**
     * 配置显示与隐藏状态
     *
     * @param statusInt status
     */
    private fun configShowAndHiddenStatus(statusInt: Int) {
        // 0 sets the hidden icon and background and any other value the shown pair; called from
        // configData and after each successful status change.
        if (statusInt == 0) {
            findViewById<ImageView>(R.id.status)
                .setBackgroundResource(R.drawable.corners_6d7278_lb_lt_solid10)
            findViewById<ImageView>(R.id.status)
                .setImageResource(R.mipmap.icon_certification_hide)
        } else {
            findViewById<ImageView>(R.id.status)
                .setBackgroundResource(R.drawable.corners_0a7efc_lb_lt_solid10)
            findViewById<ImageView>(R.id.status)
                .setImageResource(R.mipmap.icon_certification_show)
        }
    }

    /**
     * 配置出场时间
     */
    private fun configTime(deliveryTime: String?) {
        // An empty time hides both the title and the value; otherwise 年 is appended unless
        // present, e.g. "2019" shows "2019年".
        if (TextUtils.isEmpty(deliveryTime)) {
            findViewById<TextView>(R.id.contentTime).visibility =
                View.GONE
            findViewById<TextView>(R.id.contentTimeTitle).visibility =
                View.GONE
        } else {
            findViewById<TextView>(R.id.contentTime).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.contentTimeTitle).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.contentTime).text =
                if (deliveryTime!!.contains("年")) deliveryTime else "${deliveryTime}年"
        }
    }

    /**
     * Sets the back button's top margin to the status bar height; the layout params must be
     * ConstraintLayout ones or the cast throws.
     */
    private fun configTitle() {
        val layoutParams = findViewById<AppCompatImageButton>(R.id.back).layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).setMargins(0, DensityUtils.getStatusBarHeight(this), 0, 0)
    }

    /**
     * Copies the detail's share data into the common ShareBean, url into webUrl and thumb into
     * imageUrl; without share data only a toast appears.
     */
    private fun performShare() {
        val shareData = this.mMachineDetailBean?.share
        if (shareData != null) {
            val sData = com.jalrelor.common.base.bean.ShareBean()
            sData.webUrl = shareData.url
            sData.title = shareData.title
            sData.content = shareData.content
            sData.imageUrl = shareData.thumb

            ServiceRegistry.shareBridge.share(
                this@MechanicalDetailsActivity,
                sData,
                null
            )
            return
        }
        ToastUtils.showGrayIfNotEmpty("分享信息获取失败，请稍后再试")
    }

    /**
     * By default the overlay gets a white background, while status changes use a transparent one;
     * the request always sends mMechanicalId.
     */
    private fun request(isShowLoading: Boolean = true) {
        if (isShowLoading) {
            showNetLoading()
            setNetLoadingBackgroundColor(
                ResourcesCompat.getColor(resources, R.color.white, null)
            )
        }
        mPresenter.loadMachineDetail(this.mMechanicalId)
    }

    /**
     * Every tap goes through the one guarded listener; the two SubmitButtons get a condition
     * listener that always returns true before their click listener.
     */
    private fun setClick() {
        findViewById<View>(R.id.back).setOnClickListener(this.mToolOnClickListener)
        findViewById<View>(R.id.mRightShareTv).setOnClickListener(this.mToolOnClickListener)
        findViewById<View>(R.id.status).setOnClickListener(this.mToolOnClickListener)
        findViewById<View>(R.id.contentOtherParameter).setOnClickListener(this.mToolOnClickListener)
        findViewById<View>(R.id.contentAddressTagImage).setOnClickListener(this.mToolOnClickListener)
        findViewById<View>(R.id.contentAddress).setOnClickListener(this.mToolOnClickListener)
        findViewById<SubmitButton>(R.id.edit).setConditionListener { true }
        findViewById<SubmitButton>(R.id.edit).setOnClickListener(this.mToolOnClickListener)
        findViewById<SubmitButton>(R.id.edit_buy_state)
            .setConditionListener { true }
        findViewById<SubmitButton>(R.id.edit_buy_state)
            .setOnClickListener(this.mToolOnClickListener)
    }
}
