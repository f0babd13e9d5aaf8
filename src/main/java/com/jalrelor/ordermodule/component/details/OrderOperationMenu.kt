/*
 * Drives the action menu of an order details screen. At construction it finds a RecyclerView under
 * the root view. setData stores the order and presenter, turns the order's icons into maps of
 * name, icon URL and integer type, and shows them, or hides the root view when there is nothing to
 * show. A tap on an item switches on its type: it opens screens by route with bundles built from
 * the order, shows confirm or info dialogs, makes a call, or asks the presenter to accept, reject,
 * delete or pay. setData must run before any tap, because the handlers read the order and the
 * lateinit presenter.
 */
package com.jalrelor.ordermodule.component.details

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import bridge.ServiceRegistry
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.normal.UpdatePresenterImpl
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.activity.UpdateOrderTimeLimitActivity
import com.jalrelor.ordermodule.adapter.OrderUserOperationMenuAdapter
import com.jalrelor.ordermodule.bean.OrderDetailsBean
import com.jalrelor.ordermodule.mvp.presenter.impl.MachineOrderPresenter
import com.jalrelor.people.customdialog.DialogUtils
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.dialog.CustomViewDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import display.IntentUtils
import app.listeners.ClickGuard
import app.listeners.ClickGuardListener
import app.navigation.MapNavigator
import app.util.BundleUtils
import app.util.MapBuilder
import app.util.NumberFormatUtils

class OrderOperationMenu(private val rootView: View) {
    /**
     * Menu list found under rootView in initViews. showMenu sets or refreshes its adapter.
     */
    private lateinit var operationDetailsMenu: RecyclerView
    /**
     * Taken from rootView's context at construction. If that context is not an AppCompatActivity,
     * the cast in initViews throws.
     */
    private lateinit var mActivity: AppCompatActivity
    /**
     * Set only by setData. A handler that reaches the presenter before setData has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: MachineOrderPresenter
    /**
     * Latest order passed to setData. Every click handler reads it when the click happens, not
     * when the menu was built, and most cases just return when the part they need is null.
     */
    private var orderBean: OrderDetailsBean? = null

    /**
     * Runs before any other member is used, so mActivity and operationDetailsMenu are ready by the
     * time setData is called.
     */
    init {
        initViews(rootView)
    }

    /**
     * A getter, not a stored field, so each access builds a new adapter with a new listener.
     * showMenu reads it only when the RecyclerView has no adapter yet.
     */
    private val adapter: OrderUserOperationMenuAdapter
        get() {
            val adapter = OrderUserOperationMenuAdapter()
            // One listener is shared by all items. The item's position comes from the clicked
            // view's tag, and its map's "type" picks the action.
            adapter.mToolOnClickListener = object : ClickGuardListener() {
                override fun onClick(v: View?) {
                    super.onClick(v)
                    // lastViewId is inherited and read after super.onClick has run. A value of -1
                    // turns the click into a no-op.
                    if (lastViewId == -1) return
                    val list = adapter.mDatas ?: return
                    // The tag must be an Int index into mDatas, or the cast or the list lookup
                    // throws.
                    val map = list[v!!.tag as Int]
                    // The type values come from iconId in buildIconMaps.
                    when (map["type"] as Int) {
                        1 -> {
                            val bean = orderBean?.orderMsg ?: return
                            UpdateOrderTimeLimitActivity.start(mActivity, bean.orderId)
                        }
                        2 -> {
                            val orderMsg = orderBean?.orderMsg ?: return
                            // Cancelling is only offered for these order statuses
                            if (arrayOf(2, 4, 3).contains(orderMsg.status)) {
                                // Only for statuses 2, 3 and 4: a cancellable order goes to the
                                // description editor, and any other order gets an info dialog. For
                                // any other status the tap does nothing.
                                if (orderMsg.isCanCancel) {
                                    val jsonObject = JSONObject()
                                    jsonObject["orderId"] = orderMsg.orderId

                                    // When transactionTypeValue is "2", the editor asks for a
                                    // cancel reason with an empty description. Any other value
                                    // shows a notice about the refund instead. The order id is
                                    // passed on as a JSON string.
                                    NavigationHelper.startActivityWithBundle(
                                        mActivity, "/publish/EditDesActivity", BundleUtils.bundleOf(
                                            "title", "取消订单",
                                            "des_title", if ("2" == orderMsg.transactionTypeValue) "请填写取消原因" else "温馨提示",
                                            "des", if ("2" == orderMsg.transactionTypeValue) "" else "订单取消后，平台会在2小时内退款到您支付的账户。",
                                            "button_name", "提交",
                                            "edit_hidden", "取消原因：",
                                            "edit_user", "ReleaseOrderReceiveDetailsActivity",
                                            "edit_user_parameter", JSON.toJSONString(jsonObject)
                                        )
                                    )
                                } else {
                                    CommonDialog.Builder()
                                        .setCloseVisible(false)
                                        .setContentVisible(false)
                                        .setLeftVisible(false)
                                        .setRightVisible(true)
                                        .setTitleVisible(true)
                                        .setTitle("订单不能取消了，如需取消请联系客服处理。")
                                        .setRightText("我知道了")
                                        .createForActivity(mActivity)
                                        .showWithTag("no_cancel")
                                }
                            }
                        }
                        // Type 3 shows a confirm dialog with the service hotline from
                        // customerService.mobile. Only the right button dials that number.
                        3 -> {
                            val bean = orderBean?.customerService ?: return
                            CommonDialog.Builder()
                                .setTitleVisible(true)
                                .setContentVisible(true)
                                .setTitle("联系客服")
                                .setContent("拨打客服热线：" + bean.mobile)
                                .setLeftVisible(true)
                                .setRightVisible(true)
                                .setLeftText("取消")
                                .setRightText("立即拨打")
                                .setRightListener { dialog: CommonDialog ->
                                    IntentUtils.dialPhone(mActivity, bean.mobile)
                                }
                                .createForActivity(mActivity)
                                .showWithTag("call_server")
                        }
                        // Type 4 calls through the router service with the contact's encrypted
                        // number, not the plain mobile.
                        4 -> {
                            val contactWay = orderBean?.contactWay ?: return
                            NavigationHelper.getService(RouterService::class.java).callPhone(
                                mActivity, contactWay.getEncryptNo()
                            )
                        }
                        // Type 5 hands the contact's realName and userUnique, as "name" and "id",
                        // to the registry's action handler.
                        5 -> {
                            val contactWay = orderBean?.contactWay ?: return
                            ServiceRegistry.actionHandler.handle(
                                mActivity,
                                MapBuilder.mapOf(
                                    "name", contactWay.realName,
                                    "id", contactWay.userUnique
                                )
                            )
                        }
                        // Type 6 opens the machine manager for this order. machineId and orderId
                        // are converted to Long, and orderBean!! holds here because the early
                        // return above has already checked for null.
                        6 -> {
                            val basicMsg = orderBean?.basicMsg ?: return
                            NavigationHelper.startActivityWithBundle(
                                mActivity,
                                "/machinemanager/MachineManagerByOrderUI", BundleUtils.bundleOf(
                                    "machineId", basicMsg.machineId.toLong(),
                                    "workLatitude", orderBean?.orderMsg?.lat,
                                    "workLongitude", orderBean?.orderMsg?.lon,
                                    "orderId", orderBean!!.orderMsg.orderId?.toLong()
                                )
                            )
                        }
                        // Type 7 passes isLine as false only when transactionTypeValue is "2".
                        // That hides the change-price button in the settlement dialog.
                        7 -> orderBean?.let {
                            showSingleSettlementDialog(
                                it,
                                "2" != it.orderMsg.transactionTypeValue
                            )
                        }
                        // Type 8 picks a publish screen by itemsType: "1", "2" or "3". It opens
                        // that screen with "isAgain" set. Any other itemsType shows a toast and
                        // opens nothing.
                        8 -> {
                            val bean = orderBean?.orderMsg ?: return
                            val path: String?
                            when (bean.itemsType) {
                                "1" -> path = "/publish/FindMachineActivity"
                                "2" -> path = "/publish/FindWorkersActivity"
                                "3" -> path = "/publish/FindCompanyActivity"
                                else -> path = null
                            }
                            if (path == null) {
                                ToastUtils.showGrayMessage("类型错误")
                                return
                            }
                            NavigationHelper.startActivityWithBundle(mActivity, path, BundleUtils.bundleOf("orderId", bean.orderId, "isAgain", true))
                        }
                        // Type 10 opens the rating screen, and only when the order has an id.
                        10 -> {
                            val bean = orderBean?.orderMsg ?: return
                            val orderId = bean.orderId ?: return
                            NavigationHelper.startActivityWithBundle(mActivity, "/ordermodule/OrderStarActivity", BundleUtils.bundleOf("orderId", orderId))
                        }
                        // Type 11 uses the same itemsType mapping as type 8. It opens the screen
                        // with "isNewOrder" true and "newOrderType" 1 instead of "isAgain".
                        11 -> {
                            val bean = orderBean?.orderMsg ?: return
                            val path: String?
                            when (bean.itemsType) {
                                "1" -> path = "/publish/FindMachineActivity"
                                "2" -> path = "/publish/FindWorkersActivity"
                                "3" -> path = "/publish/FindCompanyActivity"
                                else -> path = null
                            }
                            if (path == null) {
                                ToastUtils.showGrayMessage("类型错误")
                                return
                            }
                            NavigationHelper.startActivityWithBundle(mActivity, path, BundleUtils.bundleOf("orderId", bean.orderId, "isNewOrder", true, "newOrderType", 1))
                        }
                        // Type 15 navigates to the coordinates of basicMsg with an empty address
                        // label.
                        15 -> {
                            val basicMsg = orderBean?.basicMsg ?: return
                            showMapNavigationDialog("", basicMsg.lat, basicMsg.lon)
                        }
                        // Types 16 and 17 only show a content-only notice with a single dismiss
                        // button.
                        16, 17 -> {
                            CommonDialog.Builder()
                                .setContent("为保护隐私，非项目开工或筹备时间，不可使用该功能")
                                .setContentVisible(true)
                                .setLeftVisible(false)
                                .setTitleVisible(false)
                                .setRightVisible(true)
                                .setRightText("我知道了")
                                .createForActivity(mActivity)
                                .showWithTag("electronic_fence")
                        }
                        // Type 18 opens the online/offline conversion screen, under the key
                        // "order_id".
                        18 -> {
                            val bean = orderBean?.orderMsg ?: return
                            NavigationHelper.startActivityWithBundle(
                                mActivity,
                                "/ordermodule/OrderConversionOnlineOfflineActivity", BundleUtils.bundleOf("order_id",
                                        bean.orderId)
                            )
                        }
                        // Type 19 asks for confirmation first. The order is read again inside the
                        // button listener, so the id is the one current at confirm time.
                        19 -> CommonDialog.Builder()
                            .setTitleVisible(false)
                            .setContentVisible(true)
                            .setLeftVisible(true)
                            .setRightVisible(true)
                            .setContent("确认取消转线上交易吗？")
                            .setLeftText("取消")
                            .setRightText("确认")
                            .setRightListener { dialog: CommonDialog ->
                                val bean = orderBean?.orderMsg ?: return@setRightListener
                                // After confirmation, this is sent to the presenter as
                                // rejectOrder.
                                mPresenter.rejectOrder(bean.orderId)
                            }
                            .createForActivity(mActivity)
                            .showWithTag("clear_online_to_line")
                        // Type 20 opens the price editor with position -1 and update_price_type 2.
                        // It passes itemId, orderId and platformAmount as the project id, the full
                        // id and the current price.
                        20 -> {
                            val bean = orderBean?.orderMsg ?: return
                            NavigationHelper.startActivityWithBundle(
                                mActivity, "/ordermodule/OrderUpdatePriceActivity", BundleUtils.bundleOf(
                                    "position", -1,
                                    "project_id", bean.itemId,
                                    "all_id", bean.orderId,
                                    "update_price_type", 2,
                                    "project_price", bean.platformAmount
                                )
                            )
                        }
                        // Type 22 deletes only after the dialog is confirmed, and only if the
                        // order still has an id then.
                        22 -> {
                            CommonDialog.Builder()
                                .setTitleVisible(true)
                                .setContentVisible(true)
                                .setLeftVisible(true)
                                .setRightVisible(true)
                                .setTitle("确认删除此订单？")
                                .setContent("删除后可以联系客服恢复")
                                .setLeftText("取消")
                                .setRightText("确定")
                                .setRightListener { dialog: CommonDialog ->
                                    val bean = orderBean?.orderMsg ?: return@setRightListener
                                    val orderId = bean.orderId ?: return@setRightListener
                                    mPresenter.deleteOrder(orderId)
                                }
                                .createForActivity(mActivity)
                                .showWithTag("item_delete")
                        }
                        // Type 23 does the same as type 11: same mapping, same toast for an
                        // unknown itemsType, same bundle.
                        23 -> {
                            val bean = orderBean?.orderMsg ?: return
                            val path: String?
                            when (bean.itemsType) {
                                "1" -> path = "/publish/FindMachineActivity"
                                "2" -> path = "/publish/FindWorkersActivity"
                                "3" -> path = "/publish/FindCompanyActivity"
                                else -> path = null
                            }
                            if (path == null) {
                                ToastUtils.showGrayMessage("类型错误")
                                return
                            }
                            NavigationHelper.startActivityWithBundle(mActivity, path, BundleUtils.bundleOf("orderId", bean.orderId, "isNewOrder", true, "newOrderType", 1))
                        }
                        // Type 24 accepts the order at once, with no confirmation dialog, provided
                        // orderId is non-null.
                        24 -> {
                            val bean = orderBean?.orderMsg ?: return
                            val orderId = bean.orderId ?: return
                            mPresenter.acceptOrder(orderId)
                        }
                        else -> {
                            // Any type not listed above cancels pending update requests first,
                            // then starts a new update check.
                            UpdatePresenterImpl.getInstance().cancelRequests()
                            UpdatePresenterImpl.getInstance().checkUpdate()
                        }
                    }
                }
            }
            return adapter
        }

    /**
     * Shows a full-screen dialog that summarizes the order before payment. Confirm calls payOrder
     * with the order id as a string, change-price opens the time-limit editor, and every button
     * dismisses the dialog.
     */
    private fun showSingleSettlementDialog(orderBean: OrderDetailsBean, isLine: Boolean = true) {
        val orderMsg = orderBean.orderMsg
        CustomViewDialog.CustomViewBuilder()
            .setWidthRatio(1f)
            .setHeightRatio(1f)
            .setLayoutRes(R.layout.order_dialog_single_settlement)
            .setViewCreatedListener { dialog, view ->
                view.setOnClickListener { v -> dialog.dismiss() }
                // The view lookups assume the layout has every one of these ids. Only prompt, type
                // and the project time views change beyond their text.
                val typeName = view.findViewById<TextView>(R.id.typeName)
                val type = view.findViewById<TextView>(R.id.type)
                val price = view.findViewById<TextView>(R.id.price)
                val projectTime = view.findViewById<TextView>(R.id.project_time)
                val projectTimeTitle = view.findViewById<View>(R.id.project_time_title)
                val singleReceiver = view.findViewById<TextView>(R.id.single_receiver)
                val prompt = view.findViewById<TextView>(R.id.prompt)
                // isLine false removes the change-price button. Its click listener is still
                // attached below, but a GONE view gets no clicks.
                if (!isLine) {
                    view.findViewById<View>(R.id.changePrice).visibility = View.GONE
                }
                val confirmMessage = orderBean.confirmMessage
                // Adds a leading asterisk only when there isn't one: "abc" becomes "*abc", and
                // "*abc" stays as it is.
                if (confirmMessage != null) {
                    prompt.text = if (confirmMessage.startsWith("*")) confirmMessage else "*$confirmMessage"
                }
                typeName.text = orderMsg.typeName
                val modelName = orderMsg.modelName
                if (modelName != null) {
                    type.text = modelName
                    type.visibility = View.VISIBLE
                }
                // Uses originalMoney when it is non-null, otherwise preSaleMoney. The formatted
                // number gets the currency suffix.
                price.text = NumberFormatUtils.formatDoubleStripped(
                    (orderBean.orderMsg.originalMoney ?: orderBean.orderMsg.preSaleMoney).toDouble()
                ) + "元"
                // The regex masks the middle four digits of any 3+4+4 run of digits, so
                // "12345678901" becomes "123****8901". Other text is left as it is.
                singleReceiver.text = orderBean.contactWay.realName
                    .toString() + " " + orderBean.contactWay.mobile.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
                // A null or blank period, after trimming, hides both the title and the value.
                var time = orderBean.orderMsg.period?.trim()
                if (TextUtils.isEmpty(time)) {
                    projectTimeTitle.visibility = View.GONE
                    projectTime.visibility = View.GONE
                } else {
                    // The unit is added only when the text does not already end in one of the
                    // three unit words. For example, "5" becomes "5" plus dataUnit, while "5天" is
                    // kept as it is.
                    if (!time!!.endsWith("小时") && !time.endsWith("月") && !time.endsWith("天")) {
                        time += orderBean.orderMsg.dataUnit
                    }
                    projectTimeTitle.visibility = View.VISIBLE
                    projectTime.visibility = View.VISIBLE
                    projectTime.text = time
                }
                // One guarded listener serves all three buttons and tells them apart by the
                // inherited lastViewId. A value of 0 or below ignores the click.
                val clickListener = object : ClickGuardListener() {
                    override fun onClick(v: View?) {
                        super.onClick(v)
                        if (lastViewId <= 0) return
                        when (lastViewId) {
                            R.id.changePrice -> {
                                UpdateOrderTimeLimitActivity.start(mActivity, orderBean.orderMsg.orderId)
                                dialog.dismiss()
                            }
                            R.id.cancel -> dialog.dismiss()
                            R.id.confirm -> {
                                // The dialog is dismissed right after the request is handed to the
                                // presenter. The result is not waited for here.
                                mPresenter.payOrder(orderBean.orderMsg.orderId.toString())
                                dialog.dismiss()
                            }
                        }
                    }
                }
                view.findViewById<TextView>(R.id.changePrice).setOnClickListener(clickListener)
                view.findViewById<TextView>(R.id.cancel).setOnClickListener(clickListener)
                view.findViewById<TextView>(R.id.confirm).setOnClickListener(clickListener)
            }
            .createForActivity(mActivity)
            .showWithTag("single_settlement")
    }

    /**
     * Stores the presenter before checking for null, so it is set even when the order is null and
     * the menu is hidden.
     */
    fun setData(bean: OrderDetailsBean?, mPresenter: MachineOrderPresenter) {
        this.mPresenter = mPresenter
        orderBean = bean
        // A null order hides the whole menu and leaves the old adapter data in place.
        if (orderBean == null) {
            rootView.visibility = View.GONE
            return
        }
        // The !! holds because orderBean was just assigned from bean and checked for null.
        bindOrderIcons(orderBean!!)
    }

    private fun bindOrderIcons(bean: OrderDetailsBean) {
        // A null or empty icon list hides the menu.
        if (bean.orderIcon != null && bean.orderIcon.size > 0) {
            val iconData = buildIconMaps(bean.orderIcon)
            // buildIconMaps makes one map per icon, so this branch only runs for an empty input,
            // which the check above already excludes.
            if (iconData.size <= 0) {
                rootView.visibility = View.GONE
                return
            }
            showMenu(iconData)
        } else {
            rootView.visibility = View.GONE
        }
    }

    private fun initViews(rootView: View) {
        mActivity = rootView.context as AppCompatActivity
        operationDetailsMenu = rootView.findViewById<RecyclerView>(R.id.operationDetailsMenu)
    }

    /**
     * Maps each icon to "name", "iconUrl" and "type" (iconId), in the same order as the input.
     * allMaps is not read.
     */
    private fun buildIconMaps(
        orderIcons: List<OrderDetailsBean.OrderIconBean>,
        allMaps: HashMap<Int, HashMap<String, Any>>? = null
    ): ArrayList<HashMap<String, Any>> {
        val data = ArrayList<HashMap<String, Any>>()
        for (orderIcon in orderIcons) {
            val datum = hashMapOf<String, Any>(
                "name" to orderIcon.iconName,
                "iconUrl" to orderIcon.iconUrl,
                "type" to orderIcon.iconId
            )
            data.add(datum)
        }
        return data
    }

    private fun showMapNavigationDialog(address: String, latitude: Double, longitude: Double) {
        // Called before the list dialog is built, so its ClickGuard starts from a reset use time.
        ClickGuard.resetUseTime()

        // The three labels are the choices. Their indexes 0, 1 and 2 match the when branches
        // below.
        DialogUtils.showListDialog(
            mActivity,
            arrayListOf("高德地图", "百度地图", "腾讯地图"), object : ClickGuard() {
                override fun checkClick(
                    v: View?,
                    position: Int
                ) {
                    super.checkClick(v, position)
                    // viewId is inherited from ClickGuard and matched against the list position.
                    // Each branch opens its map app only if that app is installed, and otherwise
                    // shows a toast asking the user to install it.
                    when (viewId) {
                        0 -> if (MapNavigator.isAmapInstalled()) {
                            // The start point is 0.0, 0.0 with an empty name, so only the
                            // destination comes from the arguments.
                            MapNavigator.openAmap(
                                mActivity,
                                0.0, 0.0,
                                "",
                                latitude,
                                longitude,
                                address
                            )
                        } else {
                            ToastUtils.showGrayMessage("请下载安装高德地图")
                        }

                        1 -> if (MapNavigator.isBaiduMapInstalled()) {
                            MapNavigator.openBaiduMap(
                                mActivity,
                                0.0, 0.0,
                                "",
                                latitude,
                                longitude,
                                address
                            )
                        } else {
                            ToastUtils.showGrayMessage("请下载安装百度地图")
                        }

                        2 -> if (MapNavigator.isTencentMapInstalled()) {
                            MapNavigator.openTencentMap(
                                mActivity,
                                0.0, 0.0,
                                "",
                                latitude,
                                longitude,
                                address
                            )
                        } else {
                            ToastUtils.showGrayMessage("请下载安装腾讯地图")
                        }
                    }
                }
            }
        ).show()
    }

    /**
     * Makes the menu visible before filling it, which undoes any GONE set by an earlier setData.
     */
    private fun showMenu(orderIcons: ArrayList<HashMap<String, Any>>) {
        rootView.visibility = View.VISIBLE
        // The first call installs a new adapter from the getter. Later calls keep the existing
        // adapter, so the click listener created the first time stays in use.
        val adapter = operationDetailsMenu.adapter
        if (adapter == null) {
            val adapter = this.adapter
            adapter.mDatas = orderIcons
            operationDetailsMenu.adapter = adapter
        } else {
            (adapter as OrderUserOperationMenuAdapter).mDatas = orderIcons
            adapter.notifyDataSetChanged()
        }
    }
}
