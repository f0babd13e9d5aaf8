/*
 * Screen where the user picks a GPS membership price, the machines it covers, an optional coupon
 * and an optional coin deduction, then submits a VIP order. initView reads the arguments and sets
 * up both lists, initData asks the presenter for the center info, and showLanveNorCenter
 * preselects the price at menuPosition and fills the machine list, adding one placeholder item of
 * viewType 1 when there are none. Each change of price, coupon, coin box or machines goes through
 * refreshOrder, which builds a request with buildOrderRequest and asks for pay info;
 * showVipOrderPayInfo and updatePayInfo render the result, and showVipOrderError clears it.
 * payMoneyLoaded and submitPending tie submission to that cycle.
 */
package com.jalrelor.people.vipcentermodule.ui.fragment

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ActivityStackManager
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.people.vipcentermodule.R
import com.jalrelor.people.vipcentermodule.base.VipBaseFragment
import com.jalrelor.people.vipcentermodule.bean.CouponsBean
import com.jalrelor.people.vipcentermodule.bean.LanveNorCenterInfoBean
import com.jalrelor.people.vipcentermodule.bean.MachineBean
import com.jalrelor.people.vipcentermodule.bean.OpenLanveNorResultBean
import com.jalrelor.people.vipcentermodule.bean.RequestVipOrderInfoBean
import com.jalrelor.people.vipcentermodule.bean.VipOrderPayInfoBean
import com.jalrelor.people.vipcentermodule.bean.VipPayMoneyBean
import com.jalrelor.people.vipcentermodule.bean.VipPriceBean
import com.jalrelor.people.vipcentermodule.mvp.VipCenterPresenterImpl
import com.jalrelor.people.vipcentermodule.ui.activity.VipMachineListActivity
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import java.math.BigDecimal
import java.math.MathContext
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.vcm_ui_vip_machine_buy_layout.*
import vipcenter.ui.MachineAddAdapter
import vipcenter.ui.VipMachineAdapter
import vipcenter.ui.VipMenuAdapter

@Route(path = "/vipcenter/VipCenterGpsBuyFragment")
class VipMachineBuyFragment : VipBaseFragment() {

    companion object {
        /**
         * Used both to start VipMachineListActivity and to match its result in onActivityResult,
         * so both sides must keep using this same constant.
         */
        val requestCode = 0x3E9
    }


    /**
     * Passed unchanged to openGpsMembership on the first load and on retry.
     */
    var payType = 0
    /**
     * Null means no machine was preselected; initView maps a 0 argument to null.
     */
    var machineId: Long? = null
    /**
     * Index of the price to preselect; showLanveNorCenter resets it to 0 when it is past the end
     * of the price list, e.g. 5 with only 3 prices.
     */
    var menuPosition = 0

    /**
     * GPS会员价格菜单
     */
    private var gpsPriceAdapter: JacenMultiAdapter<VipPriceBean>? = null

    /**
     * 已选机械列表
     */
    private var machineAdapter: JacenMultiAdapter<MachineBean>? = null

    /**
     * Right-hand gap in pixels that createItemDecoration adds after every item except the last.
     */
    val itemSpacing = DensityUtils.dp2px(10f)

    // 选中的价格
    private var selectedPrice: VipPriceBean? = null

    // 算出来的支付信息
    private var payMoney: VipPayMoneyBean? = null

    /**
     * Current coupon, or null when none is chosen; its conNo goes into the order request, and it
     * is cleared whenever the price changes or the machines are reselected.
     */
    private var coupon: CouponsBean? = null
    /**
     * True only after updatePayInfo has run and false again after showVipOrderError; submit and
     * coupon taps check it before using payMoney.
     */
    private var payMoneyLoaded = false

    // 等待支付信息加载完成后提交订单的标志
    private var submitPending = false
    /**
     * Set after a machine reselection and consumed by the next buildOrderRequest, which then drops
     * the coupon and unticks the coin box.
     */
    var couponReset = false
    /**
     * Last pay-info result; updatePayInfo reads its coupon counts when no coupon discount applies.
     */
    private var orderPayInfo: VipOrderPayInfoBean? = null

    // 是否使用默认选中的优惠券
    private var couponDefaultSelected = true

    // 箭头跟随滚动的监听
    private var arrowScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * First load: shows the loading state and requests the center info, with the preselected
     * machine as a one-item id list or null when there is none.
     */
    override fun initData() {
        // 展示加载中动画
        showNetLoading()

        var ids: ArrayList<Long>? = null

        if (machineId != null) {
            ids = arrayListOf(machineId!!)
        }

        // 获取会员中心信息
        (mPresenter as VipCenterPresenterImpl).openGpsMembership(payType, ids)
    }

    /**
     * Runs before the data load, so the arguments are read here. Bundle.getInt and getLong return
     * 0 for a missing key, so machineId is null only when there are no arguments or when it is 0.
     */
    override fun initView() {
        payType = arguments?.getInt("payType") ?: 0
        machineId = arguments?.getLong("machineId")
        menuPosition = arguments?.getInt("vipMenuPosition") ?: 0
        if (machineId != null && machineId == 0L) {
            machineId = null
        }
        // The item click listener set on VipMenuAdapter does nothing; price taps are handled by
        // the adapter-level listener in bindListeners.
        gpsPriceAdapter = JacenMultiAdapter(
            requireActivity(), null,
            VipMenuAdapter().apply {
                this.itemClickListener = PriceItemClickListener()
            },
        )
        // One adapter for both machine rows and the add placeholder, which has viewType 1.
        machineAdapter = JacenMultiAdapter(requireActivity(), null, VipMachineAdapter(), MachineAddAdapter())

        mLanveNorMenuListRecyclerView.adapter = gpsPriceAdapter
        mMachineListRecyclerView.adapter = machineAdapter

        // Each list gets its own decoration instance, which reads the item count of its own
        // adapter.
        mLanveNorMenuListRecyclerView.addItemDecoration(createItemDecoration())
        mMachineListRecyclerView.addItemDecoration(createItemDecoration())

        setAgreementText()

        bindListeners()
    }

    /**
     * Same request as initData but without showing the loading animation again.
     */
    override fun onRetryData() {
        val ids: ArrayList<Long>? = if (machineId != null) arrayListOf(machineId!!) else null
        (mPresenter as VipCenterPresenterImpl).openGpsMembership(payType, ids)
    }

    /**
     * Wires every click and check listener; each listener that changes price, coupon, coin box or
     * machines ends in refreshOrder.
     */
    private fun bindListeners() {
        // Opens the agreement page in the web view route, passing its URL and display flags in a
        // bundle.
        tv_agreement.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(
                "url_intent",
                "https://static.vip-portal.example/usertext/vip/membership-agreement.html"
            )
            bundle.putString("isLogin", "0")
            bundle.putInt("showNav", 0)
            bundle.putString("isShowBack", "1")
            NavigationHelper.startActionFromContextWithBundle(
                BaseApplication.getApplication(),
                "/homepage/LuchCircleWebViewActivity",
                bundle
            )
        }
        gpsPriceAdapter?.apply {
            // A tap always moves the arrow and shows or hides the detail text first; only a tap on
            // an unselected price changes the selection and fetches pay info again.
            this.setOnClickListener { currentItemView, position ->
                showDetail(currentItemView, position)

                val item = this.getItem(position)
                val content = item.content?.takeIf { it.isNotEmpty() }
                if (content != null) {
                    // Content may hold the two characters backslash and n; they are turned into
                    // real line breaks before display.
                    tv_detail.text = if (content.contains("\\n")) content.replace("\\n", "\n") else content
                    detail_container.visibility = View.VISIBLE
                } else {
                    detail_container.visibility = View.GONE
                }

                // Tapping the already selected price stops here, so no new pay-info request is
                // sent.
                if (item.isSelected) return@setOnClickListener
                // Marks only the tapped position selected, clears the coupon and calls
                // refreshOrder with the new selectedPrice; setData then redraws the marks.
                this.getList().forEachIndexed { i, vipPriceBean ->
                    vipPriceBean?.isSelected = i == position
                    if (i == position) {
                        selectedPrice = vipPriceBean
                        // 切换价格时重置优惠券，重新计算金额
                        coupon = null
                        couponDefaultSelected = true
                        refreshOrder()
                    }
                }
                setData(this.getList())

            }
        }
        machineAdapter?.apply {
            // Only the placeholder row (viewType 1) reacts: it opens the machine picker with an
            // empty selection, and a fast double tap is ignored.
            this.setOnClickListener { currentItemView, position ->
                val machine = this.getItem(position)
                if (machine != null){
                    if (machine.viewType == 1) {
                        if (ClickUtils.isFastDoubleClick()) {
                        } else {
                            VipMachineListActivity.startForResult(requireActivity(), VipMachineListActivity.SELECT_VALUE, VipMachineBuyFragment.requestCode, ArrayList<Int>())
                        }
                    }
                }


            }
        }

        // Opens the picker with the ids of the real machines already chosen, skipping the
        // placeholder, so they show as selected there.
        mEditTv?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            val selectedMachines = ArrayList<Int>()
            machineAdapter?.getList()?.forEach {
                if (it.viewType != 1) {
                    selectedMachines.add(it.id)
                }
            }
            VipMachineListActivity.startForResult(requireActivity(), VipMachineListActivity.SELECT_VALUE, VipMachineBuyFragment.requestCode, selectedMachines)
        }
        // 监听勾选的变化
        mCoinSelectedCb.setOnCheckedChangeListener { _, _ ->
            refreshOrder()
        }

        // A placeholder in the first row means no machine is chosen, so the tap only shows a
        // toast.
        mSubmitTv.setOnClickListener {
            val isNoSelectMachine = machineAdapter?.getItem(0)?.viewType == 1
            if (isNoSelectMachine) {
                ToastUtils.showGrayIfNotEmpty("请选择机械")
                return@setOnClickListener
            }

            // While pay info is not loaded, a tap only marks the submit as pending and asks for
            // pay info again; updatePayInfo creates the order once the result arrives. A failed
            // load keeps payMoneyLoaded false and drops the pending submit.
            if (!payMoneyLoaded) {
                // The order is not sent here; updatePayInfo sends it once payMoneyLoaded becomes
                // true.
                submitPending = true
                refreshOrder()
                return@setOnClickListener
            }

            // Built from the current price, machines, coupon and coin box; on this path pay info
            // has already loaded.
            val requestInfoBean = buildOrderRequest()

            // 创建VIP订单
            mPresenter.createVipOrder(requestInfoBean)
        }

        // With real machines and no pay info yet, the tap only re-requests pay info and the dialog
        // is not shown.
        mCouponUseTv.setOnClickListener {
            val hasMachine = machineAdapter?.getItem(0)?.viewType == 0

            if (!payMoneyLoaded && hasMachine) {
                refreshOrder()
                return@setOnClickListener
            }

            // DecimalFormat("#.##") drops trailing zeros, e.g. 120.50 gives "120.5" and 100.00
            // gives "100"; without machines the dialog gets "0" and a count of 0.
            val money = if (hasMachine) DecimalFormat("#.##").format(payMoney?.totalMoney) else "0"
            // When the first row is a real machine the list holds no placeholder, so itemCount
            // equals the number of machines.
            val machineCount = if (hasMachine) machineAdapter?.itemCount ?: 0 else 0

            NavigationHelper.getService(DialogService::class.java).showCouponDialog(
                money,
                machineCount,
                JSON.toJSON(coupon)?.toString(),
                this,
                object : DialogService.Callback {
                    // A coupon picked by hand turns off couponDefaultSelected, which
                    // buildOrderRequest sends as isCouponDefaultSelectedStatus.
                    override fun onCouponSelected(position: Int, listResult: Fragment?, couponBeanString: String?) {
                        couponDefaultSelected = false
                        coupon = JSON.parseObject(couponBeanString, CouponsBean::class.java)
                        refreshOrder()
                    }

                    // Clearing in the dialog leaves coupon as it is here.
                    override fun onCouponCleared(couponsBean: String?) {}
                })
        }

    }

    /**
     * Slides the arrow under the tapped price, keeps it following that item while the list
     * scrolls, and floats the detail panel up.
     */
    private fun showDetail(clickedView: View, position: Int) {
        // 箭头指向点击项
        val loc = IntArray(2)
        clickedView.getLocationOnScreen(loc)
        val itemCenterX = loc[0] + clickedView.width / 2
        val screenWidth = resources.displayMetrics.widthPixels
        val arrowHalfW = iv_arrow.width / 2
        // Clamps the arrow centre to the screen, e.g. screen 1080 px, arrow 40 px wide and item
        // centre at 1070 gives 1060, so the arrow's left edge goes to 1040.
        val arrowX = when {
            itemCenterX < arrowHalfW -> arrowHalfW
            itemCenterX > screenWidth - arrowHalfW -> screenWidth - arrowHalfW
            else -> itemCenterX
        }
        iv_arrow.animate().x((arrowX - arrowHalfW).toFloat()).setDuration(150)
            .setInterpolator(AccelerateDecelerateInterpolator()).start()

        // 横向滚动时箭头跟随
        arrowScrollListener?.let { mLanveNorMenuListRecyclerView.removeOnScrollListener(it) }
        arrowScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val currentLoc = IntArray(2)
                clickedView.getLocationOnScreen(currentLoc)
                val cx = currentLoc[0] + clickedView.width / 2
                iv_arrow.animate().x((cx - iv_arrow.width / 2).toFloat()).setDuration(150).start()
            }
        }
        mLanveNorMenuListRecyclerView.addOnScrollListener(arrowScrollListener!!)

        // 上浮
        ObjectAnimator.ofFloat(detail_container, "translationY", 20f, 0f)
            .setDuration(400).start()
    }

    /**
     * View callback for the center info: preselects a price, fills both lists and asks for pay
     * info.
     */
    override fun showLanveNorCenter(lanveNorCenterInfoBean: LanveNorCenterInfoBean?) {
        showNetLoadSuccess()
        if (!lanveNorCenterInfoBean?.lanveNorPrices.isNullOrEmpty() && lanveNorCenterInfoBean != null) {
            val gpsPrices = lanveNorCenterInfoBean.lanveNorPrices

            if (gpsPrices != null) {
                try {
                    // Out-of-range menuPosition falls back to the first price; the catch guards
                    // the index and assignment.
                    if (gpsPrices.size <= menuPosition) menuPosition = 0
                    gpsPrices[menuPosition].isSelected = true
                    selectedPrice = gpsPrices[menuPosition]
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The price at menuPosition is marked selected here. Its detail text is
        // shown, the coupon is reset and pay info is requested.
        lanveNorCenterInfoBean?.lanveNorPrices?.forEachIndexed { i, vipPriceBean ->
            vipPriceBean.isSelected = i == menuPosition
            if (vipPriceBean.isSelected){
                val content = vipPriceBean.content?.takeIf { it.isNotEmpty() }
                if (content != null) {
                    tv_detail.text = if (content.contains("\\n")) content.replace("\\n", "\n") else content
                    detail_container.visibility = View.VISIBLE
                } else {
                    detail_container.visibility = View.GONE
                }

                selectedPrice = vipPriceBean
                // 切换价格时重置优惠券，重新计算金额
                coupon = null
                couponDefaultSelected = true
                // On first load the machine adapter is still empty here, so this refreshOrder only
                // resets the pay fields; the call after the machine list is set fetches the
                // amount.
                refreshOrder()
            }
        }
        gpsPriceAdapter?.setData(lanveNorCenterInfoBean?.lanveNorPrices)

        // 滚动到指定的菜单位置
        if (0 != menuPosition ) mLanveNorMenuListRecyclerView.layoutManager?.scrollToPosition(menuPosition - 1)

        // 没有机械的，显示添加状态
        if (lanveNorCenterInfoBean?.vipOpenList.isNullOrEmpty()) {
            // With no machines the list becomes a single placeholder and the edit button is
            // hidden, since there is nothing to edit.
            lanveNorCenterInfoBean?.vipOpenList = ArrayList()
            val addItem = MachineBean()
            addItem.viewType = 1
            lanveNorCenterInfoBean?.vipOpenList?.add(addItem)

            mEditTv.visibility = View.GONE
        }

        machineAdapter?.setData(lanveNorCenterInfoBean?.vipOpenList)

        // 有机械时请求支付金额
        if (!lanveNorCenterInfoBean?.vipOpenList.isNullOrEmpty()) {
            refreshOrder()
        }
    }

    override fun showLanveNorCenterError(errorMsg: String?) {
        showNetErrorMsg(errorMsg)
    }

    /**
     * Order creation failed: closes the loading dialog and shows the message.
     */
    override fun showOpenLanveNorError(errorMsg: String?) {
        dismissLoading()
        showNetErrorMsg(errorMsg)
        ToastUtils.showGrayIfNotEmpty(errorMsg)
    }

    override fun onOpenLanveNorSuccess(result: OpenLanveNorResultBean?) {

        // Returns to HomeActivity before opening the dashboard with the order id and amount as
        // strings.
        ActivityStackManager.getInstance().popUntilName("HomeActivity")

        NavigationHelper.getService(RouterService::class.java).openDashboardWithOrder(result?.orderId?.toString(), result?.money?.toString(), 3)
    }

    /**
     * Returns null when no price is selected or the machine list is empty. With the placeholder in
     * the first row, gpsIds and payNames stay empty strings.
     */
    private fun buildOrderRequest(): RequestVipOrderInfoBean? {
        // 创建订单信息
        if (selectedPrice != null && !machineAdapter?.getList().isNullOrEmpty()) {
            // 重新选择机械后重置优惠券和匠币
            if (couponReset) {
                // couponReset is cleared first because unticking the box fires its change
                // listener, which runs refreshOrder and so this method again.
                couponReset = false
                coupon = null
                mCoinSelectedCb.isChecked = false
            }
            val requestInfoBean = RequestVipOrderInfoBean()
            requestInfoBean.priceId = selectedPrice?.id ?: 0L
            val builderId = StringBuilder()
            val builderName = StringBuilder()
            // Joins each machine's gpsId and typeName with commas, e.g. gpsIds 11 and 12 give
            // "11,12" once the trailing comma is removed.
            if (!machineAdapter?.getList().isNullOrEmpty() && machineAdapter?.getList()!![0].viewType != 1) {
                for (i in machineAdapter?.getList()!!.indices) {
                    builderId.append(machineAdapter?.getList()!![i].gpsId).append(',')
                    builderName.append(machineAdapter?.getList()!![i].typeName).append(',')
                }
            }

            // 去除末尾的,
            if (builderName.endsWith(",")) {
                builderName.deleteCharAt(builderName.lastIndexOf(","))
            }

            if (builderId.endsWith(",")) {
                builderId.deleteCharAt(builderId.lastIndexOf(","))
            }
            requestInfoBean.gpsIds = builderId.toString()
            requestInfoBean.payNames = builderName.toString()
            requestInfoBean.isCouponDefaultSelectedStatus = couponDefaultSelected
            // Coins are sent only while the box is ticked, as the full canUseCoinNum from the last
            // pay info; otherwise 0.
            requestInfoBean.coinNum =
                if (mCoinSelectedCb.isChecked) payMoney?.canUseCoinNum ?: 0 else 0
            requestInfoBean.couponConNos = coupon?.conNo

            return requestInfoBean
        } else {
            return null
        }

    }

    /**
     * Also called by refreshOrder with null to blank the amounts; it drops any pending submit, so
     * the next submit tap starts the cycle again.
     */
    override fun showVipOrderError(errorMsg: String?) {
        payMoneyLoaded = false
        submitPending = false
        ToastUtils.showGrayIfNotEmpty(errorMsg)

        mVipPayCountTv.text = "￥0.00"
        mTotalMoneyTv.text = "￥0.00"

        mCouponUseTv.text = "无可用"
        mSavePayMoneyTv.text = ""

        mCoinGroup.visibility = View.GONE
    }

    /**
     * A coupon in the result replaces the current one; when it is absent the coupon chosen before
     * is kept.
     */
    override fun showVipOrderPayInfo(bean: VipOrderPayInfoBean?) {
        orderPayInfo = bean
        if (bean?.presentCoupon != null) {
            coupon = bean.presentCoupon
        }
        updatePayInfo(bean?.orderMoneyDto)
    }

    /**
     * Renders pay info and marks it loaded; a null payInfo shows zero amounts and hides nothing
     * but the coin deduction.
     */
    private fun updatePayInfo(payInfo: VipPayMoneyBean?) {
        payMoney = payInfo

        val df = DecimalFormat("0.00")

        payMoneyLoaded = true

        payMoney = payInfo

        // 扣减金额
        if (payInfo != null && payInfo.couponDisMoney > 0) {
            mCouponUseTv.text = Html.fromHtml(
                resources.getString(
                    R.string.vcm_vip_deduction_money,
                    df.format(payInfo.couponDisMoney)
                )
            )
        } else {
            val couponNum = orderPayInfo!!.couponNum
            val availableCouponNum = orderPayInfo!!.availableCouponNum
            if (couponNum > 0) {
                mCouponUseTv.text = String.format("%d张可用", couponNum)
            } else if (availableCouponNum > 0) {
                mCouponUseTv.text = String.format("%d张可领取", availableCouponNum)
            } else {
                mCouponUseTv.text = "无可用"
            }
        }

        // 可用匠币
        val canUseCoinAmount = BigDecimal(payInfo?.canUseCoinNum ?: 0)
            .divide(BigDecimal(selectedPrice!!.exchangeRate), MathContext.DECIMAL128).toFloat()
        val canUseCoinAmountPrice = df.format(canUseCoinAmount)

        // When coins cannot be used the box is unticked; if it was ticked, its change listener
        // requests pay info again.
        if (payInfo == null || payInfo.coinUseableChange == 1) mCoinSelectedCb.isChecked = false

        // Ticked shows the deduction on the box; unticked shows coins and their value in the label
        // instead.
        if (mCoinSelectedCb.isChecked) {
            mCoinTextTv.text = "匠币"
            mCoinSelectedCb.text = String.format("-¥%s", canUseCoinAmountPrice)
        } else {
            mCoinTextTv.text = Html.fromHtml(
                this.getString(
                    R.string.vcm_vip_people_money,
                    payInfo?.canUseCoinNum ?: "0",
                    canUseCoinAmountPrice
                )
            )
            mCoinSelectedCb.text = ""
        }

        // 是否显示匠币位置
        if (payInfo != null && payInfo.canUseCoinNum > 0) {
            mCoinGroup.visibility = View.VISIBLE
        } else {
            mCoinGroup.visibility = View.INVISIBLE
        }


        // 需付金额
        val needMoney = payInfo?.needMoney ?: 0f
        val originMoney = payInfo?.totalMoney ?: 0f
        val economizeMoney = payInfo?.originalPackageEconomizeTotalMoney ?: 0f

        // Float.toString gives e.g. "99.0" for 99, which is cut to "99"; "99.5" is kept as it is.
        var payMoney = needMoney.toString()
        if (payMoney.endsWith(".0")) {
            payMoney = payMoney.split(".0")[0]
        }

        if (payMoney.endsWith(".00")) {
            payMoney = payMoney.split(".00")[0]
        }

        var originMoneyStr = originMoney.toString()
        if (originMoneyStr.endsWith(".0")) {
            originMoneyStr = originMoneyStr.split(".0")[0]
        }

        if (originMoneyStr.endsWith(".00")) {
            originMoneyStr = originMoneyStr.split(".00")[0]
        }

        var economizeMoneyStr = economizeMoney.toString()
        if (economizeMoneyStr.endsWith(".0")) {
            economizeMoneyStr = economizeMoneyStr.split(".0")[0]
        }

        if (economizeMoneyStr.endsWith(".00")) {
            economizeMoneyStr = economizeMoneyStr.split(".00")[0]
        }

        mVipPayCountTv.text = "¥ $payMoney"

        mTotalMoneyTv.text = "¥ $originMoneyStr"
        // The saving line is shown only when the saving is non-zero.
        if (economizeMoney != 0f) {
            mSavePayMoneyTv.text = "已省¥ $economizeMoneyStr"
        } else {
            mSavePayMoneyTv.text = ""
        }

        // 提交被挂起时，支付信息加载完成后创建订单
        if (submitPending) {
            submitPending = false
            showLoading()
            mPresenter.createVipOrder(buildOrderRequest())
        }
    }

    /**
     * Central path for recalculating the amount; with an empty list or only the placeholder it
     * clears the amounts instead of sending a request.
     */
    private fun refreshOrder() {
        // 只有一条，并且为添加机械的，则不请求获取支付金额
        if ((machineAdapter?.itemCount ?: 0) == 0 || machineAdapter?.getItem(0)?.viewType == 1) {
            showVipOrderError(null)
            return
        }
        // 请求接口
        mPresenter.cancelRequests()

        // cancelRequests runs before every new pay-info request; the request is null when no price
        // is selected yet.
        mPresenter.initVipOrder(buildOrderRequest())
    }

    /**
     * Only an OK result with this fragment's requestCode changes the machine list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                VipMachineBuyFragment.requestCode -> {
                    // 优惠券重置
                    couponDefaultSelected = true
                    couponReset = true
                    var selectedMachines =
                        VipMachineListActivity.getSelectedMachines(data)
                    if (null == selectedMachines) {
                        selectedMachines = ArrayList()
                    }
                    // An empty or missing selection becomes the single placeholder row, and the
                    // edit button is hidden.
                    if (selectedMachines.isEmpty()) {
                        mEditTv.visibility = View.GONE
                        val addItem = MachineBean()
                        addItem.viewType = 1
                        selectedMachines.add(addItem)
                    } else {
                        mEditTv.visibility = View.VISIBLE
                    }
                    machineAdapter?.setData(selectedMachines)

                    // 请求支付金额
                    refreshOrder()
                }
            }
        }
    }

    /**
     * Underlines and colours the text from the opening to the closing title mark; setSpan's end is
     * exclusive, so end + 1 includes the closing mark.
     */
    private fun setAgreementText() {
        val agreementStr = "充值即代表同意《会员服务协议》"

        val ss = SpannableString(agreementStr)

        val start = agreementStr.indexOf("《")
        val end = agreementStr.indexOf("》")
        ss.setSpan(UnderlineSpan(), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without a context the text is left unset.
        context?.let {
            val colorSpan =
                ForegroundColorSpan(ContextCompat.getColor(it, R.color.color_333333))
            ss.setSpan(colorSpan, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            tv_agreement.text = ss
        }
    }

    /**
     * Adds itemSpacing to the right of every item except the last, e.g. with 3 items positions 0
     * and 1 get the gap and 2 does not.
     */
    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val itemCount = parent.adapter?.itemCount ?: 0
                // 最后一条没间隔
                if (position != itemCount - 1) {
                    outRect.right = itemSpacing
                }

            }
        }
    }


    /**
     * Layout whose views the synthetic imports expose, such as mSubmitTv and tv_detail.
     */
    override fun getLayoutId(): Int {
        return R.layout.vcm_ui_vip_machine_buy_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * 价格菜单 Item 点击事件，无操作
     */
    class PriceItemClickListener: VipMenuAdapter.OnItemClickListener {
        /**
         * Kept empty; price taps are handled by the listener set in bindListeners.
         */
        override fun onItemClick(currentItemView: View, position: Int) {

        }

    }
}
