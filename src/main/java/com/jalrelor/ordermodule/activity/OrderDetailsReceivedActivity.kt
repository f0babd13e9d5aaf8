/*
 * Shows the details of one received order, identified by an orderId that ARouter injects, and
 * reacts to the presenter's results for the operations started from it. initView sizes the status
 * bar, toolbar and collapsing header first, then reads the id, wires the click and AppBar offset
 * listeners, shows the loading view and calls mPresenter.removeItem. The details arrive in
 * showReceivedDetails, which stores receivedBean and hands each part of it to a section holder,
 * most of them created on first use. The other OrderOperationView callbacks mostly hide or show
 * the loading view, toast, post an OrderActionEvent and call removeItem again so the page is
 * rebuilt. As the header collapses, offsetListener turns the remaining header height into a title
 * progress between 0 and 1, starting past the height the progress holder reports.
 */
package com.jalrelor.ordermodule.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import app.listeners.ClickGuardListener
import app.util.MapBuilder
import app.util.NumberFormatUtils
import bridge.ServiceRegistry
import bridge.ShareBridge
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.bean.ShareBean
import com.jalrelor.common.base.ui.utils.StatusBarUtils
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.OrderActionEvent
import com.jalrelor.common.network.normal.UpdatePresenterImpl
import com.jalrelor.common.utils.DeviceInfo
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.AfterFeesIncomeBean
import com.jalrelor.ordermodule.bean.OrderDetailsReceivedBean
import com.jalrelor.ordermodule.component.details.OrderCloseMsgComponent
import com.jalrelor.ordermodule.component.details.OrderDetailsComponent
import com.jalrelor.ordermodule.component.details.OrderDetailsDescComponent
import com.jalrelor.ordermodule.component.details.OrderDetailsOperationMenu
import com.jalrelor.ordermodule.component.details.OrderInfoComponent
import com.jalrelor.ordermodule.component.details.OrderProgressHolder
import com.jalrelor.ordermodule.component.details.RatingComponent
import com.jalrelor.ordermodule.component.details.ReceivedUserInfoHolder
import com.jalrelor.ordermodule.mvp.presenter.impl.OrderDetailsPresenter
import com.jalrelor.ordermodule.ui_utils.OrderDetailsEquipmentLayout
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.dialog.CustomViewDialog
import com.jalrelor.toolslib.view.TextColorSpanView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import display.DensityUtils
import kotlinx.android.synthetic.main.activity_order_details_received.*
import net.evrirex.custom.component.GesturesAnimationEffectsView
import order.view2.OrderOperationView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ARouter opens this screen through the path on the annotation. The autowired orderId below is
 * filled from the launching intent's extras only when checkOrderId calls inject, so it is still
 * null during the sizing steps that run earlier in initView.
 */
@Route(path = "/ordermodule/OrderDetailsReceived")
class OrderDetailsReceivedActivity : BaseStateBarActivity<OrderDetailsPresenter>(), OrderOperationView {

    // ================== UI组件 ==================
    private lateinit var equipmentLayout: OrderDetailsEquipmentLayout
    private lateinit var descComponent: OrderDetailsDescComponent
    private lateinit var projectComponent: OrderDetailsComponent
    private lateinit var closeMsgComponent: OrderCloseMsgComponent
    private lateinit var ratingComponent: RatingComponent
    private lateinit var userInfoHolder: ReceivedUserInfoHolder
    private lateinit var orderInfoComponent: OrderInfoComponent
    private lateinit var menuComponent: OrderDetailsOperationMenu
    /**
     * Null until the first bindProgress call, which creates it once and reuses it, with its height
     * listener, for every later details response.
     */
    private var progressHolder: OrderProgressHolder? = null

    // ================== 尺寸数据 ==================
    private var fadeDistance = 0
    private var minTitleHeight = 0
    /**
     * Set to the 200dp animation height in setupToolbarAndHeader. While it is still 0,
     * offsetListener ignores offset changes, and bindProgress passes it to the holder as
     * contentHeight.
     */
    private var headerHeight = 0
    /**
     * 48dp plus the status bar height on non-tablets, e.g. 144px + 72px = 216px at a density of 3.
     * It sizes the toolbar and its background, and it is the top margin of the loading view and of
     * the background animation view.
     */
    private var toolbarHeight = 0
    private var statusBarHeight = 0
    /**
     * Last height reported by the progress holder. updateTitleAlpha starts fading the title only
     * once the scroll distance passes it, and the collapsing layout height is rebuilt from it.
     */
    private var progressHeight = 0

    // ================== 业务变量 ==================
    @Autowired(name = "orderId")
    @JvmField
    var orderId: String? = null
    /**
     * Latest non-null details from showReceivedDetails. The share click and the confirm button of
     * the offline-to-online dialog read it, and both do nothing while it is null.
     */
    private var receivedBean: OrderDetailsReceivedBean? = null
    /**
     * Set by onEvent and consumed in onRestart, so the reload waits until the screen is shown
     * again instead of running while it is hidden.
     */
    private var needRefresh = false

    /**
     * One instance serves the back, share and two mechanical-update views, and picks its action
     * from the id of the clicked view.
     */
    private val shareAndBackListener = ShareAndBackClickListener()

    /**
     * Registered on the AppBarLayout in setClick. Offset callbacks that arrive before the AppBar
     * has a height, or before setupToolbarAndHeader has set headerHeight, are ignored.
     */
    private val offsetListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout.height > 0 && headerHeight > 0) {
                // verticalOffset is 0 when the AppBar is fully expanded and becomes more negative
                // as it collapses, so scrollDistance is the header height still showing below the
                // toolbar. Example: height 900, toolbar 216 and offset -300 give 684 - 300 = 384,
                // and the value shrinks toward 0 while collapsing.
                val collapsedDistance = appBarLayout.height - toolbarHeight
                val scrollDistance = collapsedDistance + verticalOffset
                updateTitleAlpha(scrollDistance, toolbarHeight)
            }
        }

    // ================== 生命周期 ==================
    override fun createPresenter(): OrderDetailsPresenter {
        return OrderDetailsPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_details_received
    }

    override fun isStatusBar(): Boolean {
        return false
    }

    /**
     * The order matters. setupStatusBarHeight must fill toolbarHeight and statusBarHeight before
     * initDimensions sizes the header from them, and checkOrderId must inject orderId before the
     * first removeItem call. When the id is empty, finish() is requested but the rest of this
     * method still runs.
     */
    override fun initView() {
        setupStatusBarHeight()
        initDimensions()
        checkOrderId()
        setClick()
        showNetLoading()
        // 订单详情初始化
        orderId?.let { mPresenter.removeItem(it) }
    }

    override fun regEvent(): Boolean {
        return true
    }

    // ================== 初始化方法 ==================
    private fun initDimensions() {
        // 初始化尺寸数据
        fadeDistance = DensityUtils.dp2px(context, 60f)
        minTitleHeight = DensityUtils.dp2px(context, 40f)
        // This runs after setupStatusBarHeight, because every header size below is built from
        // toolbarHeight and statusBarHeight.
        setupToolbarAndHeader()
    }

    private fun checkOrderId() {
        //解析订单ID
        ARouter.getInstance().inject(this)
        // TextUtils.isEmpty covers both null and "". In either case the screen closes with a toast
        // instead of going on to request details.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.showGrayMessage("数据错误")
            finish()
        }
    }

    private fun setupStatusBarHeight() {
        toolbarHeight = DensityUtils.dp2px(context, 48f)
        // On tablets the status bar spacer is not resized and statusBarHeight stays 0, so the
        // toolbar is exactly 48dp and gets no extra top padding.
        if (!DeviceInfo.isTablet()) {
            statusBarHeight = StatusBarUtils.getStatusBarHeight()
            findViewById<View>(R.id.stateBar).layoutParams.height = statusBarHeight
            // From here on toolbarHeight includes the status bar. The loading view gets it as its
            // top margin, so it starts below the toolbar rather than behind it.
            toolbarHeight += statusBarHeight
        }
        (mNetLoadView.layoutParams as CoordinatorLayout.LayoutParams).setMargins(0, toolbarHeight, 0, 0)
    }

    /**
     * Lays out the header. The collapsing layout is the toolbar plus a 200dp animation area, the
     * background animation view sits under the toolbar through a top margin, and the title
     * animation view spans the whole collapsing area. bindProgress later replaces the collapsing
     * height once the progress view reports its own height.
     */
    private fun setupToolbarAndHeader() {
        val gesturesAnimationHeight =
            DensityUtils.dp2px(context, 200f)
        findViewById<Toolbar>(R.id.toolbar).apply {
            layoutParams.height = toolbarHeight
            // The top padding keeps the toolbar's content out of the status bar strip that
            // toolbarHeight now includes.
            setPadding(0, statusBarHeight, 0, 0)
        }
        findViewById<View>(R.id.toolbarBg).apply {
            visibility = View.VISIBLE
            alpha = 1f
            layoutParams.height = toolbarHeight
        }
        headerHeight = gesturesAnimationHeight
        findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout).layoutParams.height =
            (toolbarHeight + gesturesAnimationHeight)
        findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewBg).apply {
            layoutParams.height = gesturesAnimationHeight
            (layoutParams as CoordinatorLayout.LayoutParams).setMargins(0, toolbarHeight, 0, 0)

            setIsOperationBgAlpha(false)
            // Runs after the first layout pass only: it removes itself and then sets progress 1f,
            // so later layouts leave the progress set by the offset listener alone.
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewBg).viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                    findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewBg).updateProgress(
                        1f
                    )
                }
            })
        }
        findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewText).apply {
            setText("订单详情")
            layoutParams.height = (toolbarHeight + gesturesAnimationHeight)
            // Puts the title's top padding at the middle of the toolbar area below the status bar.
            // With toolbarHeight 216 and statusBarHeight 72 this is (216 - 72) / 2 + 72 = 144px.
            setFontPaddingTop(((toolbarHeight - statusBarHeight) / 2f + statusBarHeight).toInt())
            // Integer arithmetic: with the same numbers (216 - 72) / 2 = 72, and adding 30dp (90px
            // at a density of 3) gives 162px.
            setTextYIntervalHeight((toolbarHeight - statusBarHeight) / 2 + DensityUtils.dp2px(
                context,
                30f
            ))
            setTextMoveXTriggerHeight(0)
            setTextMoveYTriggerHeight(0)

            setIsOperationTextAlpha(false)
            // This is the same one-shot pattern as the background view: after the first layout,
            // the title view starts at full progress.
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewText).viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                    findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewText).updateProgress(
                        1f
                    )
                }
            })
        }
    }

    // ================== 组件绑定方法 ==================
    private fun bindProgress(bean: OrderDetailsReceivedBean?) {
        // Created on the first details response only. Later responses rebind the same holder.
        if (progressHolder == null) {
            progressHolder = OrderProgressHolder(findViewById(R.id.orderProgress))
        }
        progressHolder?.apply {
            if (mOnViewHeightListener == null) {
                mOnViewHeightListener =
                    object : OrderProgressHolder.OnViewHeightListener {
                        // Each reported height rebuilds the collapsing layout as toolbar +
                        // progress + fadeDistance, e.g. 216 + 300 + 180 = 696px. This overrides
                        // the toolbar + 200dp height from setupToolbarAndHeader, and requestLayout
                        // applies the change.
                        override fun onHeightChanged(height: Int) {
                            progressHeight = height
                            // 根据进度条的高度更新折叠标题的高度
                            findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout).apply {
                                layoutParams.height =
                                    toolbarHeight + progressHeight + fadeDistance
                                requestLayout()
                            }
                        }
                    }
            }

            // With orderInfo present, the header title becomes its status name, or the default
            // title when that name is null. Without orderInfo, the previous title stays.
            bean?.orderInfo?.let { orderInfo ->
                findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewText).setText(
                    orderInfo.orderStatusName ?: "订单详情"
                )
            }
            // 设置动画效果View的高度
            contentHeight = headerHeight
            // 设置title外移距离
            titleOffset = 0

            bind(bean, mPresenter, orderId)
            observeLayout()
        }
    }

    /**
     * The share button's visibility depends only on whether share data is present. onPayError and
     * onNewIntent pass null to hide it while no matching details are on screen.
     */
    private fun bindShare(bean: OrderDetailsReceivedBean.ShareBean?) {
        if (bean == null) {
            findViewById<LinearLayout>(R.id.mShareGroup).visibility = View.GONE
            return
        }
        findViewById<LinearLayout>(R.id.mShareGroup).visibility = View.VISIBLE
    }

    private fun bindProjectMsg(
        bean: OrderDetailsReceivedBean.ItemsMsgBean?,
        detailMessage: OrderDetailsReceivedBean.DetailMessageBean?
    ) {
        // Section holders are created on first use and kept, so each later response rebinds the
        // same holder. The bind methods below follow the same pattern, apart from the equipment
        // section.
        if (!::projectComponent.isInitialized) {
            projectComponent = OrderDetailsComponent(findViewById<View>(R.id.projectMsg))
        }
        projectComponent.bind(bean, detailMessage)
    }

    private fun bindEquipmentMsg(
        bean: OrderDetailsReceivedBean.BasicMsgBean?,
        contactBean: OrderDetailsReceivedBean.ContactWayBean?
    ) {
        // 设备信息
        bean?.let { basicMsg ->
            findViewById<View>(R.id.equipmentMsg).apply {
                setBackgroundResource(R.drawable.corners_ffffff_bottom_solid10)
                visibility = View.VISIBLE
            }
            // Unlike the other sections, a new equipment layout is built, and addScrollListener is
            // called on it, for every response that has basic data.
            equipmentLayout = OrderDetailsEquipmentLayout(
                findViewById<TextView>(R.id.moduleOrderEquipmentTitle),
                findViewById<AppCompatTextView>(R.id.moduleOrderEquipmentCertificationCode),
                findViewById<TextView>(R.id.moduleOrderEquipmentMsg),
                findViewById<RecyclerView>(R.id.moduleOrderEquipmentRecyclerView),
                findViewById<TextView>(R.id.moduleOrderEquipmentDes),
                orderId
            )
            equipmentLayout.addScrollListener()

            // The contact status goes through toInt() before it is passed. When contactWay or its
            // status is null, null is passed instead.
            equipmentLayout.setData(basicMsg, contactBean?.status?.toInt())
        } ?: run {
            // Without basic data the whole equipment section is hidden.
            findViewById<View>(R.id.equipmentMsg).visibility = View.GONE
        }
    }

    private fun bindOrderInfo(
        bean: OrderDetailsReceivedBean.OrderInfoBean?,
        basicBean: OrderDetailsReceivedBean.BasicMsgBean?,
        contactBean: OrderDetailsReceivedBean.ContactWayBean?
    ) {
        if (!::orderInfoComponent.isInitialized) {
            orderInfoComponent = OrderInfoComponent(findViewById(R.id.orderMsg))
        }
        orderInfoComponent.bind(bean, basicBean, contactBean)
    }

    private fun bindStarMsg(bean: OrderDetailsReceivedBean.GradeMsgBeanX?) {
        if (!::ratingComponent.isInitialized) {
            ratingComponent = RatingComponent(findViewById<View>(R.id.starMsg))
        }
        ratingComponent.bind(orderId, bean)
    }

    private fun bindMenu(bean: OrderDetailsReceivedBean) {
        if (!::menuComponent.isInitialized) {
            menuComponent =
                OrderDetailsOperationMenu(findViewById<View>(R.id.menu))
        }
        menuComponent.bind(bean, mPresenter, orderId)
    }

    private fun bindContactWay(bean: OrderDetailsReceivedBean?) {
        if (!::userInfoHolder.isInitialized) {
            userInfoHolder =
                ReceivedUserInfoHolder(findViewById<View>(R.id.contactWay))
        }
        userInfoHolder.bind(bean, mPresenter, orderId)
    }

    private fun bindCloseMsg(bean: OrderDetailsReceivedBean.CloseMsgBean?) {
        if (!::closeMsgComponent.isInitialized) {
            closeMsgComponent = OrderCloseMsgComponent(findViewById<View>(R.id.closeMsg))
        }
        closeMsgComponent.bind(bean)
    }

    private fun bindDescMsg(bean: OrderDetailsReceivedBean.ItemsDescBean?) {
        if (!::descComponent.isInitialized) {
            descComponent = OrderDetailsDescComponent(findViewById<View>(R.id.desMsg))
        }
        descComponent.bindDesc(bean)
    }

    // ================== 动画效果方法 ==================
    private fun updateTitleAlpha(scrollDistance: Int, minTitleHeight: Int) {
        // While the title view is gone there is nothing to animate, so no progress is set.
        if (findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewText).visibility == View.GONE) return
        val startFadeDistance = progressHeight + 0

        // Below progressHeight the title progress is 0, and above progressHeight + fadeDistance
        // it is 1. In between it is linear over fadeDistance. Example: progressHeight 300,
        // fadeDistance 180, scrollDistance 390 gives (390 - 300) / 180 = 0.5.
        when {
            scrollDistance > fadeDistance + startFadeDistance ->
                findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewText).updateProgress(
                    1f
                )

            scrollDistance <= startFadeDistance -> findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewText).updateProgress(
                0f
            )

            else -> {
                val progress = (scrollDistance - startFadeDistance) / fadeDistance.toFloat()
                findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewText).updateProgress(
                    progress
                )
            }
        }
    }

    private fun updateHeaderAlpha(scrollDistance: Int, minTitleHeight: Int) {
        progressHolder?.updateHeaderAlpha(scrollDistance, minTitleHeight)
    }

    /**
     * Called with 1f after each details bind. That gives a white back icon on a transparent title
     * bar.
     */
    private fun updateBackIcon(alpha: Float) {
        mTitleRl.setBackgroundColor(Color.TRANSPARENT)
        back.setImageDrawable(tintBackIcon(alpha, R.mipmap.base_black_back_icon))
    }

    @SuppressLint("RestrictedApi")
    private fun tintBackIcon(
        moveRatio: Float,
        @DrawableRes drawableId: Int
    ): Drawable {
        // ArgbEvaluator blends from black at 0 to white at 1, so 1f gives white, 0f black, and
        // 0.5f a grey between them.
        val color = ArgbEvaluator().evaluate(moveRatio, Color.BLACK, Color.WHITE) as Int

        // 2. 获取原始图标 Drawable
        val drawable = ResourcesCompat.getDrawable(resources, drawableId, null)

        // 3. 包装 Drawable（防止原生 Drawable 无法染色）
        val wrappedDrawable = DrawableCompat.wrap(drawable!!)

        // 4. 动态染色
        DrawableCompat.setTint(wrappedDrawable, color)

        // 5. 返回染色后的 Drawable
        return wrappedDrawable
    }

    // ================== 点击事件处理 ==================
    private fun setClick() {
        // All four views share one listener instance, which dispatches by view id.
        back.setOnClickListener(shareAndBackListener)
        mShareGroup.setOnClickListener(shareAndBackListener)
        moduleOrderDetailsOrderUpdateMechanical.setOnClickListener(shareAndBackListener)
        moduleOrderDetailsOrderUpdateMechanicalSkip.setOnClickListener(shareAndBackListener)
        findViewById<AppBarLayout>(R.id.appBarLayout).run {
            // 先移除可能存在的监听器（防止重复添加）
            removeOnOffsetChangedListener(offsetListener)
            addOnOffsetChangedListener(offsetListener)
        }
    }

    /**
     * Chooses its action from lastViewId, read after super.onClick(v) has run, rather than from v
     * directly.
     */
    private inner class ShareAndBackClickListener : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            when (lastViewId) {
                R.id.mShareGroup -> {
                    // Nothing is shared until details have loaded with share data. The content,
                    // title and url are copied into a ShareBean for the bridge.
                    receivedBean?.share?.let { share ->
                        ShareBean().apply {
                            content = share.content
                            title = share.title
                            webUrl = share.url
                        }.also {
                            // The callback's four methods are all empty, so share outcomes do not
                            // change this screen.
                            ServiceRegistry.shareBridge.share(
                                this@OrderDetailsReceivedActivity,
                                it,
                                EmptyShareCallback()
                            )
                        }
                    }
                }

                R.id.back -> finish()
            }
        }

        inner class EmptyShareCallback : ShareBridge.ShareListener {
            override fun onStart(platform: Int) {}
            override fun onResult(platform: Int) {}
            override fun onError(platform: Int) {}
            override fun onCancel(platform: Int) {}
        }
    }

    // ================== 网络请求回调 ==================
    override fun showReceivedDetails(bean: OrderDetailsReceivedBean?) {
        // A null bean only hides the loading view and leaves the previous details on screen. For a
        // non-null bean, receivedBean is stored first, so later share and settle clicks use these
        // details, and then every section is rebound from the same object.
        showNetLoadSuccess()
        bean?.let { p ->
            this.receivedBean = p
            bindShare(p.share)
            bindProgress(p)
            bindOrderInfo(p.orderInfo, p.basicMsg, p.contactWay)
            bindProjectMsg(p.itemsMsg, p.detailMessage)
            bindEquipmentMsg(p.basicMsg, p.contactWay)
            bindCloseMsg(p.closeMsg)
            bindContactWay(p)
            bindMenu(p)
            bindStarMsg(p.gradeMsg)
            bindDescMsg(p.itemsDesc)
            updateBackIcon(1f)
        }
    }

    /**
     * The data argument is not read. Only a fixed toast is shown after the loading view is hidden.
     */
    override fun showData(data: Any?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage("开工申请已发送")
    }

    override fun showFailure(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun showWarning(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * Reloads the screen's own orderId, shows a success toast and posts confirm_offline_to_online
     * with that id, so other subscribers can update too.
     */
    override fun onOrderFinished(orderId: String) {
        this.orderId?.let { mPresenter.removeItem(it) }
        ToastUtils.showGrayMessage("转换成线上交易成功")
        EventBus.getDefault().post(OrderActionEvent("confirm_offline_to_online", MapBuilder.mapOf("orderId", this.orderId)))
    }

    override fun onStatusError(code: Int, errorMsg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(errorMsg)
    }

    /**
     * Hides the share button and replaces the content with an empty state. Code 7000035 gets its
     * own image and false as the third argument, and every other code gets the network error
     * image.
     */
    override fun onPayError(code: Int, msg: String?) {
        bindShare(null)
        if (code == 7000035) {
            showNetLoadEmpty(msg, R.mipmap.empty_seven, false)
        } else {
            showNetLoadEmpty(msg, R.mipmap.net_error)
        }
    }

    /**
     * Shows a fixed vehicle-change success toast and reloads the details for orderId.
     */
    override fun hideLoading() {
        ToastUtils.showGrayMessage("车辆更换成功")
        orderId?.let { mPresenter.removeItem(it) }
    }

    override fun showOperationError(msg: String?) {
        showNetLoadSuccess()
        // A null message falls back to a fixed failure text. A non-null message is shown as given.
        if (msg == null) {
            ToastUtils.showGrayMessage("车辆更换失败")
            return
        }
        ToastUtils.showGrayMessage(msg)
    }


    override fun onRequestError(code: Int, errorMsg: String?) {
        showNetLoadSuccess()
        // For these two codes, setButtonColor(1) shows the loading view on a white background and
        // the details are reloaded. The error text is toasted for every code.
        if (code == 7000012 || code == 7000050) {
            setButtonColor(1)
            orderId?.let { mPresenter.removeItem(it) }
        }
        ToastUtils.showGrayMessage(errorMsg)
    }

    /**
     * Posts the deleteRecrivedOrder event with the screen's own orderId, then closes the screen.
     */
    override fun onOrderConfirmed(orderId: String) {
        showNetLoadSuccess()
        EventBus.getDefault().post(OrderActionEvent("deleteRecrivedOrder", MapBuilder.mapOf("orderId", this.orderId)))
        finish()
    }

    /**
     * A null response only hides the loading view.
     */
    override fun onOperationResult(response: BaseResp<String>?) {
        showNetLoadSuccess()
        response?.let { p ->
            if (p.code == 500024) {
                // Code 500024 opens a dialog titled with the response message and showing only the
                // right button. That button shows the loading view on white and reloads the
                // details so the latest amount is fetched.
                CommonDialog.Builder()
                    .setTitleVisible(true)
                    .setTitle(p.msg)
                    .setContentVisible(false)
                    .setLeftVisible(false)
                    .setRightVisible(true)
                    .setRightText("查看最新金额")
                    .setRightListener { dialog ->
                        setNetLoadingBackgroundColor(resources.getColor(R.color.color_ffffff))
                        this@OrderDetailsReceivedActivity.showNetLoading()
                        orderId?.let { mPresenter.removeItem(it) }
                    }
                    .createForActivity(this)
                    .showDialog("affirmUpdateError")
                return
            }
            // Any other code toasts the message, but only when it is not empty.
            ToastUtils.showGrayIfNotEmpty(p.msg)
        }
    }

    override fun onOperationSuccess() {
        orderId?.let { mPresenter.removeItem(it) }
        ToastUtils.showGrayMessage("已确认")
        EventBus.getDefault().post(OrderActionEvent("confirm_price_update", MapBuilder.mapOf("orderId", orderId)))
    }

    override fun onOrderCancelled(orderId: String) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage("完工申请已发送")
    }

    override fun showAfterFeesIncome(
        isRefreshDetails: Boolean,
        bean: AfterFeesIncomeBean?
    ) {
        showNetLoadSuccess()
        // clearIsRefresh starts as isRefreshDetails and decides whether dismissing the dialog
        // reloads the details with a transparent loading background. The left button, or any other
        // dismissal, keeps its value. The right button clears it because it starts a settle
        // request of its own.
        bean?.let { p ->
            var clearIsRefresh = isRefreshDetails
            CustomViewDialog.CustomViewBuilder()
                .setLayoutRes(R.layout.dialog_confirm_offline_to_online)
                .setDismissListener {
                    if (clearIsRefresh) {
                        orderId?.let {
                            setNetLoadingBackgroundColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.transparent,
                                    null
                                )
                            )
                            mPresenter.removeItem(it)
                        }
                    }
                }
                .setViewCreatedListener { dialog, view ->
                    val clickListener = object : ClickGuardListener() {
                        override fun onClick(v: View?) {
                            super.onClick(v)
                            // When lastViewId is not a positive id, neither button branch runs.
                            if (lastViewId <= 0) return

                            when (lastViewId) {
                                R.id.left -> dialog?.dismiss()
                                R.id.right -> {
                                    // Cleared before dismiss(), so the dismiss listener sees false
                                    // whenever it runs and does not start a reload alongside the
                                    // settle request.
                                    clearIsRefresh = false
                                    dialog?.dismiss()
                                    // This needs loaded details whose updateOnlineId is non-null,
                                    // even when isRefreshDetails picks changeId as the id to send.
                                    // Otherwise the click only closes the dialog.
                                    receivedBean?.itemsMsg?.let { itemsMsg ->
                                        if (itemsMsg.updateOnlineId == null) return
                                        mPresenter?.applyColorType(0)
                                        // Sends platformAmount as a string. The last argument is
                                        // this response's changeId when isRefreshDetails is true,
                                        // and the itemsMsg updateOnlineId otherwise.
                                        mPresenter?.settleOrder(
                                            orderId!!, p.platformAmount.toString(), if (isRefreshDetails)
                                                p.changeId
                                            else
                                                itemsMsg.updateOnlineId
                                        )
                                    }
                                }
                            }
                        }
                    }
                    view.run {
                        val left: TextView = findViewById(R.id.left)
                        val right: TextView = findViewById(R.id.right)
                        val title: TextView = findViewById(R.id.title)
                        val content: TextColorSpanView = findViewById(R.id.content)
                        val instructions: TextView = findViewById(R.id.instructions)
                        title.text = "确认将线下订单修改为线上订单"
                        // The sentence is the order amount prefix, then the after-fee income
                        // figure, then the currency unit, with each amount passed through
                        // formatFloatStripped.
                        val startText =
                            "订单金额" + NumberFormatUtils.formatFloatStripped(p.platformAmount) + "元，扣除支出手续费后预计收入"
                        val amountText =
                            NumberFormatUtils.formatFloatStripped(p.afterFeesIncome)
                        val amount: String = startText + amountText + "元"
                        // Passes the offset where the income figure starts and its length, so only
                        // that figure is coloured. For example, a 4-character figure after a
                        // 30-character prefix covers characters 30 to 33.
                        content.setClickableColorText(
                            amount,
                            startText.length,
                            amountText.length,
                            "#E64338"
                        )
                        instructions.text = "说明：线下交易的订单转线上交易后，将关闭原来的订单，重新生产一个新的订单"
                        left.setOnClickListener(clickListener)
                        right.setOnClickListener(clickListener)
                    }
                }
                .createForActivity(this)
                .showWithTag("confirm_offline_to_online")
        }
    }

    /**
     * Request 10001 acts only on RESULT_OK with data. A transparent loading view covers the page
     * while assignMachine gets the all_id extra, or "" when it is missing, and replace_mechanical
     * is posted with the orderId.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10001 -> {
                if (resultCode == RESULT_OK && data != null) {
                    setNetLoadingBackgroundColor(resources.getColor(R.color.transparent))
                    showNetLoading()
                    orderId?.let {
                        mPresenter.assignMachine(
                            it, data.getStringExtra("all_id") ?: ""
                        )
                    }
                    EventBus.getDefault().post(OrderActionEvent("replace_mechanical", MapBuilder.mapOf("orderId", orderId)))
                }
            }
        }
    }

    override fun onChangeOnlineFailed(
        orderId: String,
        money: String,
        changeId: String,
        code: Int,
        errorMsg: String?
    ) {
        showNetLoadSuccess()
        // Code 7000015 shows a title-only dialog with a single button. The button calls
        // applyColorType(0) and then asks the presenter for updated money with true, the current
        // orderId and 0f.
        if (code == 7000015) {
            com.jalrelor.toolslib.dialog.CommonDialog.Builder()
                .setTitleVisible(true)
                .setContentVisible(false)
                .setLeftVisible(false)
                .setRightVisible(true)
                .setTitle(errorMsg)
                .setRightText("查看最新金额并确认")
                .setRightListener { dialog ->
                    this@OrderDetailsReceivedActivity.orderId?.run {
                        mPresenter?.applyColorType(0)
                        mPresenter?.updateDetailMoney(true, this, 0f)
                    }
                }.createForActivity(this)
                .showDialog("price_once_again_update")
        } else if (code == 7000016) {
            // Codes 7000016, 7000017 and 7000024 show a title-only dialog whose dismissal shows a
            // transparent loading view, reloads the details and posts an event. 7000016 posts
            // cancel_offline_to_online_refresh.
            CommonDialog.Builder()
                .setTitleVisible(true)
                .setContentVisible(false)
                .setLeftVisible(false)
                .setRightVisible(true)
                .setTitle(errorMsg)
                .setRightText("确认")
                .setDismissListener {
                    // Inside run, this is the id string, so removeItem gets the id, while the
                    // posted map reads the activity's orderId explicitly.
                    this.orderId?.run {
                        setButtonColor(0)
                        mPresenter.removeItem(this)
                        EventBus.getDefault().post(OrderActionEvent("cancel_offline_to_online_refresh", MapBuilder.mapOf("orderId", this@OrderDetailsReceivedActivity.orderId)))
                    }
                }.createForActivity(this)
                .showDialog("cancel_update_offline_to_online")
        } else if (code == 7000017) {
            // 7000017 and 7000024 behave the same: the same dialog tag and the
            // passive_cancel_receive_order action.
            CommonDialog.Builder()
                .setTitleVisible(true)
                .setContentVisible(false)
                .setLeftVisible(false)
                .setRightVisible(true)
                .setTitle(errorMsg)
                .setRightText("确认")
                .setDismissListener {
                    this.orderId?.run {
                        setButtonColor(0)
                        mPresenter.removeItem(this)
                        EventBus.getDefault().post(OrderActionEvent("passive_cancel_receive_order", MapBuilder.mapOf("orderId", this@OrderDetailsReceivedActivity.orderId)))
                    }
                }.createForActivity(this)
                .showDialog("close_update_offline_to_online")
        } else if (code == 7000024) {
            CommonDialog.Builder()
                .setTitleVisible(true)
                .setContentVisible(false)
                .setLeftVisible(false)
                .setRightVisible(true)
                .setTitle(errorMsg)
                .setRightText("确认")
                .setDismissListener {
                    this.orderId?.run {
                        setButtonColor(0)
                        mPresenter.removeItem(this)
                        EventBus.getDefault().post(OrderActionEvent("passive_cancel_receive_order", MapBuilder.mapOf("orderId", this@OrderDetailsReceivedActivity.orderId)))
                    }
                }.createForActivity(this)
                .showDialog("close_update_offline_to_online")
        } else {
            // Every other code only toasts the error text.
            ToastUtils.showGrayMessage(errorMsg)
        }
    }

    /**
     * 0 gives a transparent loading background, so the current content shows through, and any
     * other value gives a white one. The loading view is shown in both cases, and the callers in
     * this class follow it with removeItem.
     */
    override fun setButtonColor(colorType: Int) {
        setNetLoadingBackgroundColor(
            resources.getColor(
                if (colorType == 0) R.color.transparent else R.color.color_ffffff
            )
        )
        showNetLoading()
    }

    // ================== 事件处理 ==================
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: OrderActionEvent?) {
        // Runs on the main thread. Only the two listed actions mark the details for refresh, and
        // other actions or a null message are ignored.
        msg?.let {
            when (it.action) {
                "cancelReceiveOrder" -> needRefresh = true
                "received_star_operation" -> needRefresh =
                    true
            }
        }
    }

    /**
     * Reports missing parameters when there is no intent or the intent lacks an orderId extra.
     * Otherwise the base class decides.
     */
    override fun isMissingNecessaryParameters(intent: Intent?): Boolean {
        if (intent == null) return true
        if (!intent.hasExtra("orderId")) return true
        return super.isMissingNecessaryParameters(intent)
    }

    /**
     * setIntent must come before checkOrderId, because ARouter injection reads the activity's
     * current intent. The share button stays hidden until the new details arrive.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        bindShare(null)
        checkOrderId()
        showNetLoading()
        //订单详情恢复
        orderId?.let { mPresenter.removeItem(it) }
    }

    /**
     * The flag is cleared before reloading, so several events while hidden lead to one reload. The
     * transparent loading view keeps the old details visible underneath.
     */
    override fun onRestart() {
        super.onRestart()
        if (needRefresh) {
            needRefresh = false
            this.orderId?.run {
                setButtonColor(0)
                mPresenter.removeItem(this)
            }
        }
    }

    /**
     * Cancels the requests held by the shared UpdatePresenterImpl instance when this screen is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        UpdatePresenterImpl.getInstance().cancelRequests()
    }

    /**
     * A retry shows the loading view on white and requests the details for orderId again.
     */
    override fun onRetryData() {
        super.onRetryData()
        setNetLoadingBackgroundColor(resources.getColor(R.color.color_ffffff))
        //订单详情恢复
        orderId?.let { mPresenter.removeItem(it) }
    }
}
