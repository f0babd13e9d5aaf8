/*
 * Shows the details of one order inside a collapsing app bar and reacts to the presenter's
 * results. bindOrderDetails stores the order, sizes the header through setupToolbarLayout, then
 * hands each section of the bean to a view holder that is created on first use and reused on later
 * binds; if the views are not there yet, initData replays the stored order. While the user
 * scrolls, offsetChangedListener turns the AppBarLayout offset into a visible height and drives
 * text, background and progress animations, whose thresholds come from fields filled during layout
 * setup. Presenter callbacks end the host activity's loading state, notify
 * mOnStatusChangeListener, show toasts or a dialog, and post OrderActionEvent messages carrying an
 * order id on EventBus.
 */
package com.jalrelor.ordermodule.frag

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.util.MapBuilder
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.ui.utils.StatusBarUtils
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.OrderActionEvent
import com.jalrelor.common.network.normal.UpdatePresenterImpl
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.activity.ReleaseOrderReceiveDetailsActivity
import com.jalrelor.ordermodule.bean.MachineOrderStatusBean
import com.jalrelor.ordermodule.bean.OrderDetailsBean
import com.jalrelor.ordermodule.component.details.CloseMsgHolder
import com.jalrelor.ordermodule.component.details.OrderDetailsDescView
import com.jalrelor.ordermodule.component.details.OrderDetailsViewHolder
import com.jalrelor.ordermodule.component.details.OrderOperationMenu
import com.jalrelor.ordermodule.component.details.OrderProgressComponent
import com.jalrelor.ordermodule.component.details.StarRatingHolder
import com.jalrelor.ordermodule.component.details.UserInfoComponent
import com.jalrelor.ordermodule.mvp.presenter.impl.MachineOrderPresenter
import com.jalrelor.ordermodule.ui_utils.OrderDetailsEquipmentLayout
import com.jalrelor.toolslib.dialog.CommonDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import display.DensityUtils
import net.evrirex.custom.component.GesturesAnimationEffectsView
import order.view.OrderDetailView
import order.view2.MachineOrderStatusView
import org.greenrobot.eventbus.EventBus

class ReleaseOrderReceiveDetailsFragment : BaseMvpFragment<MachineOrderPresenter>(), MachineOrderStatusView {
    /**
     * Last bound order, set together with orderId and moduleType in bindOrderDetails so initData
     * can bind it once the view exists.
     */
    private var orderDetails: OrderDetailsBean? = null
    /**
     * Header mode: 0 uses the fixed-height collapsed layout and the fixed text fade, any other
     * value uses the screen-ratio layout with background and progress animations. It is read again
     * on every scroll event and in the progress height callback.
     */
    private var moduleType = 0
    private var projectDetails: OrderDetailsViewHolder? = null
    private var menuDetails: OrderOperationMenu? = null
    private var progressDetails: OrderProgressComponent? = null
    /**
     * Receives the toolbar background alpha, the animated view's getBgAlpha divided by 255, each
     * time updateBackgroundAlpha changes it; that method only runs when moduleType is not 0.
     */
    private var bgAlphaListener: OnBgAlphaChangedListener? = null
    interface OnBgAlphaChangedListener {
        fun onBgAlphaChanged(alpha: Float)
    }

    /**
     * Order id carried in every posted OrderActionEvent except the one from onOrderCancelled,
     * which uses the id handed back by the presenter.
     */
    private var orderId: String? = null

    // 布局参数
    private var scrollRange = 0 // 滚动范围
    /**
     * Set in setupToolbarLayout to 48dp plus the status bar height, and subtracted from the app
     * bar height on every scroll event.
     */
    private var toolbarHeight = 0 // 工具栏高度

    fun setBgAlphaChangedListener(listener: OnBgAlphaChangedListener?) {
        this.bgAlphaListener = listener
    }


    /**
     * Used as the toolbar's top padding and in the title's vertical padding, so the bar content
     * sits below the status bar.
     */
    private var statusBarHeight = 0 // 状态栏高度
    /**
     * Last height reported by OrderProgressComponent; it stays 0 until the first report, so before
     * that the alpha thresholds start at collapseThreshold alone.
     */
    private var progressHeight = 0 // 订单进度高度
    /**
     * In expanded mode setupExpandedLayout overwrites this with textFadeDistance on every bind; in
     * mode 0 it keeps whatever setCollapseThreshold last stored, starting at 0.
     */
    private var collapseThreshold = 0 // 折叠阈值，由文字渐变区域提供
    /**
     * 60dp in pixels: the fade length of the mode 0 title, the part of the expanded header left
     * out of scrollRange, and extra height for the mode 0 collapsing layout.
     */
    private var textFadeDistance = 0
    /**
     * 40dp in pixels; the expanded title starts moving this far before scrollRange.
     */
    private var triggerOffset = 0

    companion object {
        /**
         * Takes no arguments; the order arrives later through bindOrderDetails.
         */
        fun createInstance(): ReleaseOrderReceiveDetailsFragment {
            return ReleaseOrderReceiveDetailsFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_release_order_receive_details
    }


    override fun createPresenter(): MachineOrderPresenter {
        return MachineOrderPresenter()
    }

    /**
     * Notified from onDataLoaded, onMachineRefresh, showMachineNotice, two codes in onRequestError
     * and the confirm button of the onStatusError dialog.
     */
    interface OnStatusChangeListener {
        fun onChange()
    }

    /**
     * Ends the host activity's loading state, notifies the status listener, then broadcasts
     * confirm_order with the stored orderId. The type check makes the activity step a no-op for
     * any other host.
     */
    override fun onDataLoaded(data: Any?) {
        if (activity is ReleaseOrderReceiveDetailsActivity) (activity as ReleaseOrderReceiveDetailsActivity).showNetLoadSuccess()
        mOnStatusChangeListener?.onChange()
        EventBus.getDefault().post(OrderActionEvent("confirm_order", MapBuilder.of("orderId", orderId)))
    }

    /**
     * Posts deleteReleaseOrder with the presenter's id before finishing the host activity.
     */
    override fun onOrderCancelled(cancelOrderId: String) {
        if (activity is ReleaseOrderReceiveDetailsActivity) (activity as ReleaseOrderReceiveDetailsActivity).showNetLoadSuccess()
        EventBus.getDefault().post(OrderActionEvent("deleteReleaseOrder", MapBuilder.of("orderId", cancelOrderId)))
        activity?.finish()
    }

    /**
     * For codes 7000012 and 7000050 the status listener is notified before the toast; any other
     * code only shows the message.
     */
    override fun onRequestError(errorCode: Int, errorMsg: String?) {
        if (activity is ReleaseOrderReceiveDetailsActivity) (activity as ReleaseOrderReceiveDetailsActivity).showNetLoadSuccess()
        if (errorCode == 7000012 || errorCode == 7000050) {
            mOnStatusChangeListener?.onChange()

        }
        ToastUtils.showGrayMessage(errorMsg)
    }

    /**
     * Replays an order that bindOrderDetails received before the view existed; when nothing was
     * bound yet, it does nothing.
     */
    override fun initData() {
        if (orderDetails != null && orderId != null) bindOrderDetails(orderId!!, orderDetails!!, moduleType)
    }

    /**
     * Removing the listener before adding it leaves one registration of offsetChangedListener even
     * if initView runs again on the same AppBarLayout.
     */
    override fun initView() {
        // 保持Fragment透明
        view?.setBackgroundColor(Color.TRANSPARENT)
        // 注册AppBarLayout滚动监听
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).removeOnOffsetChangedListener(
            offsetChangedListener
        )
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(
            offsetChangedListener
        )
    }

    private var appBarLayoutListener: AppBarLayout.OnOffsetChangedListener? = null


    fun setAppBarLayoutOnOffsetChangedListener(listener: AppBarLayout.OnOffsetChangedListener) {
        this.appBarLayoutListener = listener
    }


    var mOnStatusChangeListener: OnStatusChangeListener? = null


    /**
     * The toast is skipped for an empty message per ToastUtils, yet the loading state still ends
     * and release_confirm_completion is posted; the status listener is not notified here, unlike
     * showMachineNotice.
     */
    override fun showMessage(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)


        if (activity is ReleaseOrderReceiveDetailsActivity) (activity as ReleaseOrderReceiveDetailsActivity).showNetLoadSuccess()


        EventBus.getDefault()
            .post(OrderActionEvent("release_confirm_completion", MapBuilder.of("orderId", orderId)))
    }

    /**
     * Ends loading and shows the message; no event is posted and no listener is notified.
     */
    override fun showFailure(msg: String?) {
        if (activity is ReleaseOrderReceiveDetailsActivity) (activity as ReleaseOrderReceiveDetailsActivity).showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * Forwards to the host activity's empty state only when the host is
     * ReleaseOrderReceiveDetailsActivity.
     */
    override fun showEmptyState() {
        if (activity is ReleaseOrderReceiveDetailsActivity) (activity as ReleaseOrderReceiveDetailsActivity).showEmptyState()
    }

    /**
     * Ends loading, notifies the status listener, then posts order_offline_to_online_cancel with
     * the stored orderId.
     */
    override fun onMachineRefresh() {
        if (activity is ReleaseOrderReceiveDetailsActivity) (activity as ReleaseOrderReceiveDetailsActivity).showNetLoadSuccess()

        mOnStatusChangeListener?.onChange()


        EventBus.getDefault().post(
            OrderActionEvent(
                "order_offline_to_online_cancel",
                MapBuilder.of("orderId", orderId)
            )
        )
    }

    /**
     * Code 7000023 gets a dialog instead of a toast; every other code only shows the message as a
     * toast.
     */
    override fun onStatusError(code: Int, msg: String?) {
        if (activity is ReleaseOrderReceiveDetailsActivity) (activity as ReleaseOrderReceiveDetailsActivity).showNetLoadSuccess()
        // 该错误码弹窗提示，确认后刷新状态
        if (code == 7000023) {
            // Only the right button is shown and touching outside does not close the dialog; the
            // status listener and the order_offline_to_online_cant event run from that confirm
            // button.
            CommonDialog.Builder()
                .setTitleVisible(false)
                .setLeftVisible(false)
                .setCancelableOnTouchOutside(false)
                .setRightVisible(true)
                .setContent(msg)
                .setRightText("确认")
                .setRightListener {
                    mOnStatusChangeListener?.onChange()
                    EventBus.getDefault().post(
                        OrderActionEvent(
                            "order_offline_to_online_cant",
                            MapBuilder.of("orderId", orderId)
                        )
                    )
                }
                .createForFragment(this)
                .showWithTag("no_cancel_online_to_line")
            // Returning here keeps the toast from also showing for this code.
            return
        }
        ToastUtils.showGrayMessage(msg)
    }

    override fun onMachineError(errorMsg: String?, errorCode: Int?) {
    }

    override fun showMachineStatus(bean: MachineOrderStatusBean?, isShowToLocation: Boolean) {
    }

    /**
     * Same effects as showMessage without a toast, plus a notification to the status listener.
     */
    override fun showMachineNotice(noticeText: String?) {
        if (activity is ReleaseOrderReceiveDetailsActivity) (activity as ReleaseOrderReceiveDetailsActivity).showNetLoadSuccess()


        mOnStatusChangeListener?.onChange()


        EventBus.getDefault()
            .post(OrderActionEvent("release_confirm_completion", MapBuilder.of("orderId", orderId)))
    }

    override fun showMachineWarning(warningText: String?) {
    }

    override fun showOrderDetails(bean: OrderDetailsBean?) {
    }

    /**
     * Created on the first bind with non-null equipment data and reused afterwards.
     */
    private var equipmentLayout: OrderDetailsEquipmentLayout? = null
    private var closeDetails: CloseMsgHolder? = null
    private var evaluationDetails: StarRatingHolder? = null
    /**
     * Stores the arguments first so initData can replay them, then sizes the header and binds
     * every section in a fixed order.
     */
    fun bindOrderDetails(
        orderId: String,
        ongoingDetailBean: OrderDetailsBean,
        moduleType: Int
    ) {
        this.orderDetails = ongoingDetailBean
        this.orderId = orderId
        this.moduleType = moduleType
        // Before the fragment's view exists, view is null and this lookup yields null, so binding
        // stops after storing the data.
        if (view?.findViewById<View>(R.id.contactWay) == null) return
        // 1. 根据模块类型设置布局参数
        setupToolbarLayout(moduleType)
        // 2. 绑定各个区域数据
        bindPeopleDetails(ongoingDetailBean)
        bindMenuDetails(ongoingDetailBean)
        // Must follow setupToolbarLayout, which fills scrollRange and collapseThreshold that this
        // call hands to the progress component.
        bindOrderProgress(ongoingDetailBean, moduleType)
        bindProjectDetails(
            ongoingDetailBean.orderMsg,
            ongoingDetailBean.contactWay,
            ongoingDetailBean.detailMessage
        )
        bindEquipment(ongoingDetailBean.basicMsg, ongoingDetailBean.contactWay)
        bindDescribeDetails(ongoingDetailBean.itemsDesc)
        bindCloseDetails(ongoingDetailBean.closeMsg)
        bindEvaluationDetails(ongoingDetailBean.gradeMsg, ongoingDetailBean.orderMsg)
    }

    private var describeDetails: OrderDetailsDescView? = null
    /**
     * The holder wraps the desMsg view once and is rebound with each new description, null
     * included.
     */
    private fun bindDescribeDetails(itemsDescBean: OrderDetailsBean.ItemsDescBean?) {
        if (describeDetails == null) describeDetails =
            OrderDetailsDescView(requireView().findViewById<View>(R.id.desMsg))
        describeDetails!!.bindItemDesc(itemsDescBean)
    }

    /**
     * Null equipment data hides the section and returns before any holder is created or rebound.
     */
    private fun bindEquipment(equipContent: OrderDetailsBean.BasicMsgBean?, contactDetailBean: OrderDetailsBean.ContactWayBean?) {
        if (equipContent == null) {
            requireView().findViewById<View>(R.id.equipmentMsg).visibility = View.GONE
            return
        }

        requireView().findViewById<View>(R.id.equipmentMsg)
            .setBackgroundResource(R.drawable.corners_ffffff_solid10)
        requireView().findViewById<View>(R.id.equipmentMsg).visibility = View.VISIBLE
        // The holder captures the orderId current at its creation and registers its scroll
        // listener only then; later binds only call setData.
        if (equipmentLayout == null) equipmentLayout =
            OrderDetailsEquipmentLayout(
                requireView().findViewById<TextView>(R.id.moduleOrderEquipmentTitle),
                requireView().findViewById<AppCompatTextView>(R.id.moduleOrderEquipmentCertificationCode),
                requireView().findViewById<TextView>(R.id.moduleOrderEquipmentMsg),
                requireView().findViewById<RecyclerView>(R.id.moduleOrderEquipmentRecyclerView),
                requireView().findViewById<TextView>(R.id.moduleOrderEquipmentDes), this.orderId
            ).apply {
                addScrollListener()
            }

        // A null contact or status passes null; otherwise the status is converted with toInt().
        equipmentLayout!!.setData(equipContent, contactDetailBean?.status?.toInt())
    }

    private var peopleDetails: UserInfoComponent? = null
    private fun bindPeopleDetails(orderDetails: OrderDetailsBean?) {
        if (peopleDetails == null) peopleDetails =
            UserInfoComponent(requireView().findViewById<View>(R.id.contactWay))
        // The cast requires the presenter to implement OrderDetailView, otherwise it throws
        // ClassCastException.
        peopleDetails!!.bind(orderDetails, mPresenter as OrderDetailView)
    }

    private fun bindCloseDetails(contactDetailBean: OrderDetailsBean.CloseMsgBean?) {
        if (closeDetails == null) closeDetails =
            CloseMsgHolder(requireView().findViewById<View>(R.id.closeMsg))
        closeDetails!!.bind(contactDetailBean)
    }

    private fun bindProjectDetails(ongoingDetailBean: OrderDetailsBean.OrderMsgBean?, contactDetailBean: OrderDetailsBean.ContactWayBean?, detailMessageBean: OrderDetailsBean.DetailMessageBean?) {
        if (projectDetails == null) projectDetails =
            OrderDetailsViewHolder(requireView().findViewById<View>(R.id.projectMsg))
        projectDetails!!.bindOrder(ongoingDetailBean, contactDetailBean, detailMessageBean)
    }

    /**
     * Binds the grade data with the stored orderId.
     */
    private fun bindEvaluationDetails(gradeMsgBeanX: OrderDetailsBean.GradeMsgBeanX?, orderMsg: OrderDetailsBean.OrderMsgBean?) {
        if (evaluationDetails == null) evaluationDetails =
            StarRatingHolder(requireView().findViewById<View>(R.id.starMsg))
        evaluationDetails!!.bind(orderId, gradeMsgBeanX)
    }

    /**
     * The menu gets the whole bean along with the presenter.
     */
    private fun bindMenuDetails(orderDetails: OrderDetailsBean?) {
        if (menuDetails == null) menuDetails =
            OrderOperationMenu(requireView().findViewById<View>((R.id.menu)))
        menuDetails!!.setData(orderDetails, mPresenter)
    }

    /**
     * Creates the progress component once, attaches its height listener once, then on every call
     * pushes scroll geometry and the bean into it before asking it to watch its layout.
     */
    private fun bindOrderProgress(orderDetails: OrderDetailsBean?, type: Int) {
        if (progressDetails == null) progressDetails =
            OrderProgressComponent(requireView().findViewById<View>((R.id.orderProgress)))
        if (progressDetails == null) return
        // The null check keeps repeated binds from replacing the listener.
        if (progressDetails!!.mOnViewHeightListener == null) {
            progressDetails!!.mOnViewHeightListener = object : OrderProgressComponent.OnViewHeightListener {
                // Reads the moduleType field at callback time. In mode 0 with toolbarHeight 216, a
                // reported height of 200 and textFadeDistance 180, the collapsing layout becomes
                // 596 px tall; requestLayout applies the changed height in either mode.
                override fun onHeightChanged(height: Int) {
                    progressHeight = height
                    if (moduleType == 0) {
                        requireView().findViewById<CollapsingToolbarLayout>(
                            R.id.collapsingToolbarLayout
                        ).layoutParams.height = toolbarHeight + progressHeight + textFadeDistance
                    }
                    requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout)
                        .requestLayout()
                }
            }
        }

        // The header title shows the order's status name, or the default text when the name is
        // null; without orderMsg the title keeps the text set during layout setup.
        if (orderDetails?.orderMsg != null) requireView().findViewById<GesturesAnimationEffectsView>(
            R.id.gesturesAnimationEffectsViewText
        ).setText(orderDetails.orderMsg!!.statusName ?: "订单详情")
        // These come from setupToolbarLayout: scrollRange as total height and collapseThreshold, 0
        // in mode 0 unless set, as header height.
        progressDetails!!.totalHeight = scrollRange
        progressDetails!!.headerHeight = getCollapseThreshold()
        // Passes true for the expanded mode and false for mode 0.
        progressDetails!!.configModel(type != 0)
        progressDetails!!.bind(orderDetails)
        progressDetails!!.listenForLayout()
    }

    // AppBarLayout滚动监听器
    private val offsetChangedListener: AppBarLayout.OnOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        // verticalOffset is 0 when the bar is fully expanded and negative as it collapses, so
        // scrollHeight is the header height still visible below the toolbar. With a 1236 px bar
        // and toolbarHeight 216, offset 0 gives 1020 and offset -600 gives 420.
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            // Skips events before the bar is measured or before setupToolbarLayout has set
            // scrollRange, which starts at 0.
            if (appBarLayout!!.getHeight() <= 0 || scrollRange <= 0) return

            // 计算AppBarLayout当前可见的滚动高度
            val scrollHeight =
                appBarLayout.getHeight() - toolbarHeight + verticalOffset


            // The first two calls return at once in mode 0; only the title update runs in both
            // modes.
            updateChangeBgAlpha(scrollHeight, toolbarHeight)
            updateProgressOffset(scrollHeight, toolbarHeight)
            // 控制动画进度值，Text和bg
            updateTitleAlphas(scrollHeight, toolbarHeight)
        }
    }

    // 计算工具栏高度
    private fun setupToolbarLayout(type: Int) {
        // 获取状态栏高度
        statusBarHeight = StatusBarUtils.getStatusBarHeight()
        // 设置工具栏高度
        toolbarHeight = DensityUtils.dpToPx(context, 48f) + statusBarHeight

        // At density 3 this is 180 px, and triggerOffset is 120 px; with a 72 px status bar
        // toolbarHeight is 144 + 72 = 216.
        textFadeDistance = DensityUtils.dpToPx(context, 60f)

        triggerOffset = DensityUtils.dpToPx(context, 40f)


        // Mode 0 takes the fixed 200dp header; any other value sizes the header from the screen
        // height.
        if (type == 0) {
            // 设置固定滚动范围
            setupCollapsedLayout()
        } else {
            setupExpandedLayout()
        }
    }

    /**
     * 根据滚动距离更新标题Alpha值.
     *
     * @param scrollPosition 滚动距离.
     */
    private fun updateTitleAlphas(scrollPosition: Int, toolbarHeight: Int) {
        // 为0，直接变色和渐变透明
        if (moduleType == 0) updateTextAlphaFixed(scrollPosition, toolbarHeight)
        else { // 不为0 渐变到透明渐变
            // Expanded mode fades the title and the background together over the same scroll
            // positions.
            updateTextAlpha(scrollPosition, toolbarHeight)
            updateBackgroundAlpha(scrollPosition, toolbarHeight)
        }
    }


    /**
     * Maps the visible header height to the background animation's progress, then copies the
     * resulting background alpha to toolbarBg and to bgAlphaListener.
     */
    private fun updateBackgroundAlpha(scrollPosition: Int, toolbarHeight: Int) {
        val animView = requireView().findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewBg)
        // animView 不可见时，不执行渐变
        if (animView.visibility == View.GONE) return

        // With scrollRange 1056, toolbarHeight 216, progressHeight 200 and collapseThreshold 180,
        // heights above 840 count as expanded, heights of 380 or less as collapsed, and the range
        // between is the transition.
        when {
            // 完全展开状态
            scrollPosition > scrollRange - toolbarHeight -> {
                // Skipped while the view already reports alpha 0, so scroll events in the expanded
                // range do not repeat the update.
                if (animView.getBgAlpha() != 0) {
                    animView.updateProgress(1f)
                    val alpha = animView.getBgAlpha() / 255f
                    requireView().findViewById<View>(R.id.toolbarBg).alpha = alpha
                    bgAlphaListener?.onBgAlphaChanged(alpha)
                }
            }

            // 完全折叠状态
            scrollPosition <= progressHeight + collapseThreshold -> {
                // Skipped while the view already reports alpha 255, so scroll events in the
                // collapsed range do not repeat the update.
                if (animView.getBgAlpha() != 255) {
                    animView.updateProgress(0f)
                    val alpha = animView.getBgAlpha() / 255f
                    requireView().findViewById<View>(R.id.toolbarBg).alpha = alpha
                    bgAlphaListener?.onBgAlphaChanged(alpha)
                }
            }

            // 过渡阶段
            else -> {
                // With the numbers above the denominator is 1056 - 200 - 216 - 180 = 460, so a
                // height of 610 gives 230 / 460 = 0.5.
                val progress = (scrollPosition - progressHeight - collapseThreshold) / (scrollRange - progressHeight - toolbarHeight - collapseThreshold).toFloat()
                animView.updateProgress(progress)
                val alpha = animView.getBgAlpha() / 255f
                requireView().findViewById<View>(R.id.toolbarBg).alpha = alpha
                bgAlphaListener?.onBgAlphaChanged(alpha)
            }
        }
    }

    /**
     * 根据滚动距离更新文字渐变进度：
     * 不超过progressHeight时为0，超过scrollRange - toolbarHeight时为1，其间线性渐变
     */
    private fun updateTextAlpha(scrollPosition: Int, toolbarHeight: Int) {
        val animView = requireView().findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewText)
        // animView 不可见时，不执行渐变
        if (animView.visibility == View.GONE) return
        when {
            // 完全展开状态
            scrollPosition > scrollRange - toolbarHeight -> animView.updateProgress(1f)

            // 完全折叠状态
            scrollPosition <= progressHeight -> animView.updateProgress(0f)

            // 过渡阶段
            else -> {
                // With scrollRange 1056, progressHeight 200 and toolbarHeight 216 the range is
                // 640, so a height of 520 gives 320 / 640 = 0.5.
                val offset = scrollPosition - progressHeight
                val range = scrollRange - progressHeight - toolbarHeight
                animView.updateProgress((offset / range.toFloat()))
            }
        }
    }

    // 固定变色和透明数据

    private fun updateTextAlphaFixed(scrollPosition: Int, toolbarHeight: Int) {
        // Used only in mode 0, where the fade length is fixed and does not depend on scrollRange.
        val animView = requireView().findViewById<GesturesAnimationEffectsView>(
            R.id.gesturesAnimationEffectsViewText
        )
        // animView 不可见时，不执行渐变
        if (animView.getVisibility() == View.GONE) return

        // Progress rises by 1 for every textFadeDistance pixels past progressHeight. For example,
        // 90px past with a 180px distance gives 0.5. It is pinned to 1 beyond progressHeight
        // + textFadeDistance.
        if (scrollPosition > progressHeight + textFadeDistance) animView.updateProgress(1f)
        else if (scrollPosition <= progressHeight) animView.updateProgress(0f)
        else {
            val offset = (scrollPosition - progressHeight)
            val range = textFadeDistance
            animView.updateProgress((offset / range.toFloat()))
        }
    }

    /**
     * Mode 0 never moves the progress component with the scroll; other modes hand it the visible
     * height on every event.
     */
    private fun updateProgressOffset(scrollPosition: Int, toolbarHeight: Int) {
        if (moduleType == 0) return
        if (progressDetails == null) return
        progressDetails!!.updateOnScroll(scrollPosition, toolbarHeight)
    }

    /**
     * Fades changeBgView opposite to the background progress, using the same thresholds, and lets
     * it take clicks unless the header is fully expanded.
     */
    private fun updateChangeBgAlpha(scrollPosition: Int, toolbarHeight: Int) {
        if (moduleType == 0) return
        when {
            // 完全展开状态
            scrollPosition > scrollRange - toolbarHeight -> {
                // At full expansion the view is hidden and stops taking clicks; both checks avoid
                // repeating the writes on later events.
                if (requireView().findViewById<View>(R.id.changeBgView).alpha != 0f) {
                    requireView().findViewById<View>(
                        R.id.changeBgView
                    ).alpha = 0f
                }

                if (requireView().findViewById<View>(R.id.changeBgView).isClickable) {
                    requireView().findViewById<View>(
                        R.id.changeBgView
                    ).isClickable = false
                }
            }


            // Clickability is restored only together with the alpha change, when alpha was not
            // already 1.
            scrollPosition <= progressHeight + collapseThreshold -> {
                // 完全折叠状态-图标亮色背景可见
                if (requireView().findViewById<View>(R.id.changeBgView).alpha != 1f) {
                    requireView().findViewById<View>(
                        R.id.changeBgView
                    ).alpha = 1f
                    requireView().findViewById<View>(R.id.changeBgView).isClickable = true
                }
            }

            // 过渡阶段
            else -> {
                // With the numbers used for the background fade, totalHeight is 460 and a height
                // of 610 gives progress 0.5, so alpha 0.5.
                val totalHeight = scrollRange - progressHeight - toolbarHeight - collapseThreshold
                val offset = scrollPosition - progressHeight - collapseThreshold
                val progress = offset.toFloat() / totalHeight
                // 反向渐变：从1到0
                requireView().findViewById<View>(R.id.changeBgView).alpha = 1 - progress
                // 可点击逻辑
                if (!requireView().findViewById<View>(R.id.changeBgView).isClickable) requireView().findViewById<View>(
                    R.id.changeBgView
                ).isClickable = true
            }
        }
    }

    /**
     * Sizes the header to 0.618 of the screen height and places the toolbar, background animation
     * and title inside it, filling scrollRange and collapseThreshold used by the scroll handlers.
     */
    private fun setupExpandedLayout() {
        val screenHeight = DensityUtils.getScreenHeight(context as Activity)
        // A 2000 px screen gives 1236; with textFadeDistance 180, scrollRange becomes 1056 and
        // collapseThreshold 180.
        val ratioHeight = (screenHeight * 0.618).toInt()


        requireView().findViewById<Toolbar>(R.id.toolbar).layoutParams.height = toolbarHeight
        requireView().findViewById<Toolbar>(R.id.toolbar).setPadding(
            0,
            statusBarHeight,
            0,
            0
        )

        requireView().findViewById<View>(R.id.toolbarBg).isVisible = true

        requireView().findViewById<View>(R.id.toolbarBg).layoutParams.height = toolbarHeight


        scrollRange = ratioHeight - textFadeDistance
        collapseThreshold = textFadeDistance

        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout).layoutParams.height =
            ratioHeight


        // 设置动画宽度高度
        requireView().findViewById<GesturesAnimationEffectsView>(
            R.id.gesturesAnimationEffectsViewBg
        ).layoutParams.height = ratioHeight - toolbarHeight
        // The background animation sits below the toolbar and fills the rest of the header, 1236 -
        // 216 = 1020 px in the example.
        val params =
            requireView().findViewById<GesturesAnimationEffectsView>(
                R.id.gesturesAnimationEffectsViewBg
            ).layoutParams as CoordinatorLayout.LayoutParams
        params.setMargins(0, toolbarHeight, 0, 0)


        requireView().findViewById<GesturesAnimationEffectsView>(
            R.id.gesturesAnimationEffectsViewText
        ).setText("订单详情")
        requireView().findViewById<GesturesAnimationEffectsView>(
            R.id.gesturesAnimationEffectsViewText
        ).layoutParams.height = ratioHeight

        // Centers the title in the 48dp bar below the status bar: 72 + 144 / 2 = 144 px with the
        // example numbers.
        requireView().findViewById<GesturesAnimationEffectsView>(
            R.id.gesturesAnimationEffectsViewText
        ).setFontPaddingTop((statusBarHeight + (toolbarHeight - statusBarHeight) / 2f).toInt())


        // Half the bar height plus 30dp, 72 + 90 = 162 px at density 3.
        requireView().findViewById<GesturesAnimationEffectsView>(
            R.id.gesturesAnimationEffectsViewText
        ).setTextYIntervalHeight((toolbarHeight - statusBarHeight) / 2 + DensityUtils.dpToPx(context, 30f))

        //设置Text X\Y触发高度 和 消失高度

        // x y 开始变换位置
        requireView().findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewText).setTextMoveXTriggerHeight((scrollRange - triggerOffset))
        // Both moves start at scrollRange - triggerOffset, 1056 - 120 = 936 in the example, and
        // the fade ends at 1236 - 936 = 300.
        requireView().findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewText).setTextMoveYTriggerHeight((scrollRange - triggerOffset))
        // 文字消掉的结束位置
        requireView().findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewText).setTextAlphaEndHeight((ratioHeight - (scrollRange - triggerOffset)))
    }

    /**
     * Sets a fixed 200dp header for mode 0 and puts both animated views at full progress after
     * their first layout; the scroll handlers leave the background alone in this mode.
     */
    private fun setupCollapsedLayout() {

        // updateChangeBgAlpha returns early in mode 0, so this alpha stays at 1.
        requireView().findViewById<View>(R.id.changeBgView).alpha = 1f

        // At density 3 this is 600 px, so the collapsing layout starts at 216 + 600 = 816 px until
        // the progress height callback resizes it.
        val cardHeight = DensityUtils.dpToPx(context, 200f)
        // 设置固定滚动范围
        scrollRange = cardHeight

        // 设置CollapsingToolbarLayout高度
        requireView().findViewById<CollapsingToolbarLayout>(
            R.id.collapsingToolbarLayout
        ).layoutParams.height = toolbarHeight + scrollRange


        // 设置Toolbar高度
        requireView().findViewById<Toolbar>(R.id.toolbar).layoutParams.height =
            toolbarHeight
        requireView().findViewById<Toolbar>(R.id.toolbar).setPadding(
            0,
            statusBarHeight,
            0,
            0
        )


        requireView().findViewById<View>(R.id.toolbarBg).isVisible = true
        // updateBackgroundAlpha is never called in mode 0, so the toolbar background keeps full
        // opacity.
        requireView().findViewById<View>(R.id.toolbarBg).alpha = 1f
        requireView().findViewById<View>(R.id.toolbarBg).layoutParams.height = toolbarHeight


        // 设置动画宽度高度
        requireView().findViewById<GesturesAnimationEffectsView>(
            R.id.gesturesAnimationEffectsViewBg
        ).layoutParams.height = cardHeight

        val params =
            requireView().findViewById<GesturesAnimationEffectsView>(
                R.id.gesturesAnimationEffectsViewBg
            ).layoutParams as CoordinatorLayout.LayoutParams
        // As in the expanded layout, the background animation starts just below the toolbar.
        params.setMargins(0, toolbarHeight, 0, 0)

        // 设置动画
        requireView().findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewBg).setIsOperationBgAlpha(
            false
        )
        // 监听视图布局
        requireView().findViewById<GesturesAnimationEffectsView>(
            R.id.gesturesAnimationEffectsViewBg
        ).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Removes itself first, so the progress is set to 1 once after the first layout pass;
            // each bind adds a new listener.
            override fun onGlobalLayout() {
                requireView().findViewById<GesturesAnimationEffectsView>(
                    R.id.gesturesAnimationEffectsViewBg
                ).viewTreeObserver.removeOnGlobalLayoutListener(this)
                requireView().findViewById<GesturesAnimationEffectsView>(
                    R.id.gesturesAnimationEffectsViewBg
                ).updateProgress(1f)
            }
        })


        requireView().findViewById<GesturesAnimationEffectsView>(
            R.id.gesturesAnimationEffectsViewText
        ).setText("订单详情")

        // 设置视图高度
        requireView().findViewById<GesturesAnimationEffectsView>(
            R.id.gesturesAnimationEffectsViewText
        ).layoutParams.height = toolbarHeight + scrollRange

        // Same title centering as the expanded layout.
        requireView().findViewById<GesturesAnimationEffectsView>(
            R.id.gesturesAnimationEffectsViewText
        ).setFontPaddingTop((statusBarHeight + (toolbarHeight - statusBarHeight) / 2f).toInt())


        requireView().findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewText).setTextYIntervalHeight((toolbarHeight - statusBarHeight) / 2 + DensityUtils.dpToPx(context, 30f))

        // x y 开始变换位置

        requireView().findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewText).setTextMoveXTriggerHeight(0)
        // Zero trigger heights make the title moves start from the top of the scroll.
        requireView().findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewText).setTextMoveYTriggerHeight(0)


        // 设置动画
        requireView().findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewText).setIsOperationTextAlpha(false)
        // 监听视图布局
        requireView().findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewText).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Like the background listener, it runs once per bind and leaves the title at full
            // progress.
            override fun onGlobalLayout() {
                requireView().findViewById<GesturesAnimationEffectsView>(R.id.gesturesAnimationEffectsViewText).viewTreeObserver.removeOnGlobalLayoutListener(
                    this
                )
                requireView().findViewById<GesturesAnimationEffectsView>(
                    R.id.gesturesAnimationEffectsViewText
                ).updateProgress(1f)
            }
        })
    }

    fun getCollapseThreshold(): Int {
        return collapseThreshold
    }

    /**
     * setupExpandedLayout overwrites this value on every expanded bind, so a value set here lasts
     * in mode 0 or until the next expanded bind.
     */
    fun setCollapseThreshold(collapseThreshold: Int) {
        this.collapseThreshold = collapseThreshold
    }

    /**
     * Cancels requests through the shared UpdatePresenterImpl instance after the base class has
     * run its onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 清理网络请求
        UpdatePresenterImpl.getInstance().cancelRequests()
    }
}
