/*
 * Shows one order's details, opened by route path with an "id" extra, as a details fragment plus
 * an optional map fragment. initView injects orderId, sizes the status bar and wires clicks, then
 * loadDetails passes the id to the presenter. The showOrderDetails callback stores the bean,
 * toggles the share group and picks position 1 when distance info should show, else 0. Scroll
 * alpha from the details fragment recolors the title icons, and a status change in either fragment
 * reloads the order. Order-action and refresh events only set needRefresh, which triggers one
 * reload on the next onRestart.
 */
package com.jalrelor.ordermodule.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.bean.ShareBean
import com.jalrelor.common.base.ui.utils.StatusBarUtils
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.OrderActionEvent
import com.jalrelor.common.eventbugmsg.RefreshEvent
import com.jalrelor.common.utils.DeviceInfo
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.MachineOrderStatusBean
import com.jalrelor.ordermodule.bean.OrderDetailsBean
import com.jalrelor.ordermodule.frag.ReleaseOrderReceiveDetailsFragment
import com.jalrelor.ordermodule.frag.ReleaseOrderReceiveDetailsMapFragment
import com.jalrelor.ordermodule.mvp.presenter.impl.MachineOrderPresenter
import com.google.android.material.appbar.AppBarLayout
import app.listeners.ClickGuardListener
import app.util.MapBuilder
import bridge.ServiceRegistry
import display.DensityUtils
import order.view2.MachineOrderStatusView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/ordermodule/OrderPostDetails")
class ReleaseOrderReceiveDetailsActivity : BaseStateBarActivity<MachineOrderPresenter>() ,
    MachineOrderStatusView {
    /**
     * Created on the first bind and added once to frameLayoutDetails; later loads reuse it.
     */
    private var fragment: ReleaseOrderReceiveDetailsFragment? = null
    /**
     * Created only when position is non-zero; hidden rather than removed when position goes back
     * to 0.
     */
    private var mapFragment: ReleaseOrderReceiveDetailsMapFragment? = null
    /**
     * A 48dp title bar, plus the status bar height on phones.
     */
    private var titleBarHeight: Int = 0

    /**
     * 订单id
     */
    @Autowired(name = "id")
    @JvmField
    var orderId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_release_order_receive_details
    }

    override fun isVisibleStateBar(): Boolean {
        return false
    }

    /**
     * -1 selects the default: white on API 23 and above, state_bar_color below that. Any other
     * value goes straight to setBackgroundColor as a color int, not a resource id.
     */
    private fun setStateBarColor(colorResId: Int) {
        if (colorResId == -1) {
            if (Build.VERSION.SDK_INT >= 23) {
                findViewById<View>(R.id.stateBar).setBackgroundColor(
                    BaseApplication.getApplication().resources.getColor
                        (R.color.white))
            } else {
                findViewById<View>(R.id.stateBar).setBackgroundColor(
                    BaseApplication.getApplication().resources.getColor(
                        R.color.state_bar_color))
            }
        } else {
            findViewById<View>(R.id.stateBar).setBackgroundColor(colorResId)
        }
    }

    @SuppressLint("RestrictedApi")
    private fun evaluateArgb(fraction: Float, startValue: Int, endValue: Int): Int {
        // Fraction 0 yields startValue and 1 yields endValue; values in between blend each
        // channel.
        return ArgbEvaluator().evaluate(fraction, startValue, endValue) as Int
    }

    @SuppressLint("RestrictedApi")
    private fun tintDrawable(color: Int, @DrawableRes drawableResId: Int): Drawable {
        // The !! throws if the resource cannot be loaded.
        val drawable = ResourcesCompat.getDrawable(resources, drawableResId, null)!!
        // Wrapping lets DrawableCompat.setTint work across API levels, and the wrapper is
        // returned.
        val wrappedDrawable: Drawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrappedDrawable, color)
        return wrappedDrawable
    }

    /**
     * Cached start and end colors for updateIconColors; 0 means they have not been loaded yet.
     */
    private var bgStartColor: Int = 0
    private var bgEndColor: Int = 0
    private var iconStartColor: Int = 0
    private var iconEndColor: Int = 0

    /**
     * Blends the back icon, share icon and share text from color_333333 toward white, and the
     * share background from color_0d000000 toward color_26ffffff, by the same alpha.
     */
    private fun updateIconColors(alpha: Float) {
        // 颜色只在首次调用时读取
        if (bgStartColor <= 0) {
            bgStartColor = ResourcesCompat.getColor(resources, R.color.color_0d000000, null)
            bgEndColor = ResourcesCompat.getColor(resources, R.color.color_26ffffff, null)
            iconStartColor = ResourcesCompat.getColor(resources, R.color.color_333333, null)
            iconEndColor = ResourcesCompat.getColor(resources, R.color.white, null)
        }
        // Example: alpha 1, which is forced when position is 0, gives white icons and the end
        // background color.
        val newIconColor = evaluateArgb(alpha, iconStartColor, iconEndColor)
        val newBgColor = evaluateArgb(alpha, bgStartColor, bgEndColor)
        findViewById<AppCompatImageView>(R.id.back).setImageDrawable(
            tintDrawable(newIconColor, R.mipmap.base_black_back_icon))
        findViewById<AppCompatImageView>(R.id.mShareImageView).setImageDrawable(
            tintDrawable(newIconColor, R.mipmap.icon_share_black))
        findViewById<TextView>(R.id.mShareTextView).setTextColor(newIconColor)
        findViewById<View>(R.id.mShareBgView).background =
            tintDrawable(newBgColor, R.drawable.corners_ffffff_solid40)
    }

    private val offsetListener = AppBarLayout.OnOffsetChangedListener { _, _ ->
    }

    /**
     * Last non-null bean from showOrderDetails; the share click reads it through getOrderDetails.
     */
    private var orderDetails: OrderDetailsBean? = null

    /**
     * Reports missing parameters when there is no intent or no "id" extra; otherwise the base
     * check decides.
     */
    override fun isMissingNecessaryParameters(intent: Intent?): Boolean {
        if (intent == null) {
            return true
        }
        if (!intent.hasExtra("id")) {
            return true
        }
        return super.isMissingNecessaryParameters(intent)
    }

    override fun createPresenter(): MachineOrderPresenter {
        return MachineOrderPresenter()
    }

    /**
     * Forwards the details fragment's background alpha to updateIconColors through the companion
     * helper.
     */
    private val alphaListener = object : ReleaseOrderReceiveDetailsFragment.OnBgAlphaChangedListener {
        override fun onBgAlphaChanged(alpha: Float) {
            updateTitleAlpha(this@ReleaseOrderReceiveDetailsActivity, alpha)
        }
    }

    override fun initView() {
        // Must run before the emptiness check so that orderId holds the intent's "id" extra.
        ARouter.getInstance().inject(this)
        initStatusBarHeight()
        setClick()
        // A null or empty id closes the screen before any load is requested.
        if (TextUtils.isEmpty(orderId)) {
            finish()
            return
        }
        loadDetails(true, true)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before inject, because injection reads getIntent(); without it the
        // old id would be loaded again.
        setIntent(intent)
        ARouter.getInstance().inject(this)
        loadDetails(true, true)
    }

    override fun onRetryData() {
        super.onRetryData()
        // A retry shows loading over a transparent background instead of white.
        loadDetails(false, true)
    }

    private fun initStatusBarHeight() {
        // Example: 48dp at density 3 is 144px; with a 72px status bar, titleBarHeight becomes 216.
        // Tablets skip the status bar sizing and coloring.
        titleBarHeight = DensityUtils.dp2px(getContext(), 48f)
        if (!DeviceInfo.isTablet()) {
            // The also block adds the status bar height to titleBarHeight while assigning it as
            // the strip's height.
            findViewById<View>(R.id.stateBar).layoutParams.height = StatusBarUtils.getStatusBarHeight().also {
                titleBarHeight += it
            }
            setStateBarColor(-1)
        }
    }


    /**
     * The empty state reuses the loading view on a transparent background.
     */
    override fun showEmptyState() {
        setNetLoadingBackgroundColor(resources.getColor(R.color.transparent))
        showNetLoading()
    }

    /**
     * A non-zero position shows the map fragment; 0 hides it and forces the icons to their end
     * colors.
     */
    private fun showModuleFragments(orderInfo: OrderDetailsBean, position: Int) {
        if (position != 0) {
            if (mapFragment == null) {
                mapFragment =
                    ReleaseOrderReceiveDetailsMapFragment.newInstance()
            }
            if (mapFragment != null) {
                // Adds the map fragment on first use; later calls only show it, so the same
                // instance is never added twice.
                if (!mapFragment!!.isAdded) {
                    supportFragmentManager.beginTransaction().add(R.id.frameLayoutMap,
                        mapFragment!!).commit()
                } else {
                    supportFragmentManager.beginTransaction().show(mapFragment!!).commit()
                }
            }
            // Each call rebinds the details and replaces the listener; a status change reloads
            // over a transparent background, with loading shown only when isShow is true.
            mapFragment?.setOrderDetails(orderInfo)
            mapFragment?.mOnStatusChangeListener = (object : ReleaseOrderReceiveDetailsMapFragment.StatusChangeListener {
                override fun onChange(isShow: Boolean) {
                    reloadData(this@ReleaseOrderReceiveDetailsActivity, isShow, false)
                }
            })
        } else {
            updateIconColors(1f)
            if (mapFragment != null && mapFragment!!.isAdded) {
                supportFragmentManager.beginTransaction().hide(mapFragment!!).commit()
            }
        }

        // The details fragment is created, wired and added only once; later calls only rebind it.
        if (fragment == null) {
            fragment = ReleaseOrderReceiveDetailsFragment.createInstance()
            fragment?.setAppBarLayoutOnOffsetChangedListener(offsetListener)
            fragment?.setBgAlphaChangedListener(alphaListener)
            fragment?.mOnStatusChangeListener = (object : ReleaseOrderReceiveDetailsFragment.OnStatusChangeListener {
                override fun onChange() {
                    // Reloads with the loading view over a transparent background.
                    reloadData(this@ReleaseOrderReceiveDetailsActivity, true, false)
                }
            })
            fragment?.let {
                supportFragmentManager.beginTransaction().add(R.id.frameLayoutDetails, it).commit()
            }
        }
        // Binding is skipped while orderId is null.
        orderId?.let {
            fragment?.bindOrderDetails(it, orderInfo, position)
        }
    }

    private val clickListener: ClickGuardListener = object : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            // Dispatches on lastViewId, read after super.onClick, rather than on v's id.
            when (lastViewId) {
                R.id.mShareBgView -> {
                    // Sharing does nothing until details are loaded or when the bean has no share
                    // data; content, title and url map onto the ShareBean.
                    getOrderDetails(this@ReleaseOrderReceiveDetailsActivity)?.apply {
                        this.share?.apply {
                            ServiceRegistry.shareBridge.share(
                                this@ReleaseOrderReceiveDetailsActivity,
                                ShareBean().also {
                                    it.content = content
                                    it.title = title
                                    it.webUrl = url
                                }, null)
                        }
                    }
                }
                R.id.back -> {
                    finish()
                }
            }
        }
    }

    private fun setClick() {
        findViewById<View>(R.id.mShareBgView).setOnClickListener(clickListener)
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener(clickListener)
    }


    private fun updateShareVisibility(share: OrderDetailsBean.ShareBean?) {
        val group = findViewById<Group>(R.id.mShareGroup)
        // The share group is visible only when the bean has share data.
        if (share == null) {
            group.visibility = View.GONE
        } else {
            group.visibility = View.VISIBLE
        }
    }

    private fun bindOrderDetails(orderInfo: OrderDetailsBean, position: Int) {
        showModuleFragments(orderInfo, position)
        // INVISIBLE hides the status bar strip, title background and title but keeps their space
        // in the layout.
        findViewById<View>(R.id.stateBar).visibility = View.INVISIBLE
        findViewById<View>(R.id.titleBg).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.appTitle).visibility = View.INVISIBLE
    }

    override fun onRestart() {
        super.onRestart()
        // The flag is cleared before reloading, so one restart triggers one reload, with loading
        // over a transparent background.
        if (needRefresh) {
            needRefresh = false
            loadDetails(true, false)
        }
    }

    /**
     * Set by bus events while the screen is in the background and consumed in onRestart.
     */
    private var needRefresh = false
    /**
     * Five action strings mark the screen as stale; every other action, and a null event, is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(orderActionEvent: OrderActionEvent?) {
        orderActionEvent?.apply {
            when (action) {
                "update_price_change_real" -> {
                    needRefresh = true
                }
                "release_star_operation" -> {
                    needRefresh = true
                }
                "cancelOrder" -> {
                    needRefresh = true
                }
                "order_offline_to_online" -> {
                    needRefresh = true
                }
                "update_order_price" -> {
                    needRefresh = true
                }
                else -> {
                }
            }
        }
    }

    /**
     * Any RefreshEvent marks the screen as stale, whatever it contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMachineEvent(event: RefreshEvent) {
        needRefresh = true
    }

    /**
     * isShowLoading false reloads without a loading view; isUpdateLoadingBg chooses a white (true)
     * or transparent (false) loading background.
     */
    private fun loadDetails(isShowLoading: Boolean, isUpdateLoadingBg: Boolean) {
        // The share button is hidden before each load; showOrderDetails shows it again if the new
        // bean has share data.
        findViewById<Group>(R.id.mShareGroup)?.visibility = View.GONE
        val id = orderId
        if (null != id) {
            if (isShowLoading) {
                if (isUpdateLoadingBg) {
                    setNetLoadingBackgroundColor(resources.getColor(R.color.color_ffffff))
                } else {
                    setNetLoadingBackgroundColor(resources.getColor(R.color.transparent))
                }
                showNetLoading()
            }
            // Passes the id to the presenter's removeItem; when orderId is null no request is
            // made.
            mPresenter.removeItem(id)
        }
    }


    override fun showMachineStatus(bean: MachineOrderStatusBean?, isMove: Boolean) {
    }

    override fun onDataLoaded(data: Any?) {
    }

    override fun showFailure(msg: String?) {
    }

    override fun showMachineWarning(message: String?) {
    }

    override fun onMachineError(msg: String?, code: Int?) {
        findViewById<Group>(R.id.mShareGroup).visibility = View.GONE
        // Error code 7000035 gets its own empty image and passes false as the third argument;
        // every other code falls back to the network-error image.
        if (code == 7000035) {
            showNetLoadEmpty(msg, R.mipmap.empty_seven, false)
        } else {
            showNetLoadEmpty(msg, R.mipmap.net_error)
        }
    }

    override fun showMessage(msg: String?) {
        // Toasts only non-empty messages, then clears the loading view.
        ToastUtils.showGrayIfNotEmpty(msg)
        showNetLoadSuccess()
    }

    override fun onMachineRefresh() {
    }

    override fun onRequestError(code: Int, msg: String?) {
    }

    override fun onStatusError(code: Int, msg: String?) {
    }

    override fun showMachineNotice(bean: String?) {
        //刷新数据
        loadDetails(false, false)
        EventBus.getDefault().post(OrderActionEvent("confirm_order", MapBuilder.mapOf("orderId", orderId)))
    }

    override fun onOrderCancelled(orderId: String) {
    }

    override fun showOrderDetails(bean: OrderDetailsBean?) {
        // Loading is cleared even for a null bean, which keeps the previous details on screen.
        showNetLoadSuccess()
        if (bean != null) {
            orderDetails = bean
            updateShareVisibility(bean.share)
            // Example: orderMsg.isShowDistanceInfo true gives position 1 and the map; false or a
            // null orderMsg gives 0.
            bindOrderDetails(bean, if (bean.orderMsg?.isShowDistanceInfo == true) 1 else 0)
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * These helpers reach private members; the anonymous listeners call them with this activity.
     */
    companion object {
        fun getOrderDetails(activity: ReleaseOrderReceiveDetailsActivity): OrderDetailsBean? {
            return activity.orderDetails
        }

        fun updateTitleAlpha(activity: ReleaseOrderReceiveDetailsActivity, alpha: Float) {
            activity.updateIconColors(alpha)
        }

        fun reloadData(
            activity: ReleaseOrderReceiveDetailsActivity,
            isShow: Boolean,
            isUpdate: Boolean
        ) {
            activity.loadDetails(isShow, isUpdate)
        }
    }
}
