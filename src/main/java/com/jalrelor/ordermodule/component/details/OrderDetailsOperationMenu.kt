/*
 * Shows an order's operation icons in a RecyclerView inside a given root view and turns a tap on
 * an icon into a dialog, a screen launch or a presenter call. The constructor finds the activity
 * and the list view. `bind` stores the presenter, order bean and order id, then `bindMenu` turns
 * the bean's icon list into maps keyed "name", "iconUrl" and "type" and passes them to
 * `showIcons`, which creates the adapter or refreshes it. The click listener made in
 * `createAdapter` uses the tapped view's tag as an index into the adapter data and branches on the
 * "type" value. `bind` must run before any tap, because the handlers read the late-initialized
 * presenter and order id.
 */
package com.jalrelor.ordermodule.component.details

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import bridge.ServiceRegistry
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.normal.UpdatePresenterImpl
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.adapter.OrderUserOperationMenuAdapter
import com.jalrelor.ordermodule.bean.OrderDetailsReceivedBean
import com.jalrelor.ordermodule.mvp.presenter.impl.OrderDetailsPresenter
import com.jalrelor.people.customdialog.DialogUtils
import com.jalrelor.toolslib.dialog.CommonDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import display.IntentUtils
import app.listeners.ClickGuard
import app.listeners.ClickGuardListener
import app.navigation.MapNavigator
import app.util.BundleUtils
import app.util.MapBuilder

class OrderDetailsOperationMenu {
    /**
     * Container for the whole menu; only its visibility changes, hiding it when there is nothing
     * to show and showing it again on a later bind that has icons.
     */
    private var rootView : View
    private lateinit var activity: AppCompatActivity
    private lateinit var menuView: RecyclerView

    private lateinit var presenter : OrderDetailsPresenter
    /**
     * Click handlers read this field when the tap happens, so they act on the bean from the most
     * recent bind, not the one in use when the adapter was created.
     */
    private var orderBean : OrderDetailsReceivedBean? = null
    /**
     * Set in `bind`; reading it earlier, as a tap before bind would, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderId :String

    constructor(rootView: View) {
        this.rootView = rootView
        initViews(rootView)
    }

    fun bind(bean: OrderDetailsReceivedBean?,presenter : OrderDetailsPresenter, orderId :String? ){

        this.presenter = presenter
        orderBean = bean
        // A null id becomes the empty string. `updatePrice` skips empty ids, but delete, confirm,
        // finish and the other launches pass it on unchanged.
        this.orderId = orderId ?: ""
        bindMenu( bean)
    }

    /**
     * The root view is hidden in three cases: a null bean, a null or empty icon list, or an empty
     * map list.
     */
    private fun bindMenu(bean: OrderDetailsReceivedBean?) {
        if(bean == null) {
            rootView.visibility = View.GONE
            return
        }
        if(bean.orderIcon != null && bean.orderIcon.size > 0) {
            // The second argument is unused by `buildIconMaps`, so null has no effect here.
            val menuData = buildIconMaps(bean.orderIcon,null);
            if(menuData.size  > 0) {
                showIcons(menuData)
            } else {
                rootView.visibility = View.GONE
            }
        } else {
            rootView.visibility = View.GONE
        }

    }

    private fun initViews(rootView: View) {
        // A plain cast, so a context that is not an AppCompatActivity (for example a wrapped
        // context) throws ClassCastException during construction.
        activity = rootView.context as AppCompatActivity;
        menuView = rootView.findViewById(R.id.operationDetailsMenu) as RecyclerView;
    }

    /**
     * 构建map
     * @param orderIcons
     * @param operaMaps
     * @return
     */
    private fun buildIconMaps(
        orderIcons: List<OrderDetailsReceivedBean.OrderIconBean>,
        operaMaps: HashMap<Int, HashMap<String, Any>>?
    ): java.util.ArrayList<HashMap<String, Any>> {
        // One map per icon, in icon order. A map's position in this list is the index the click
        // handler later reads from the view tag, so the order must match the adapter's rows.
        val menuMapList = java.util.ArrayList<HashMap<String, Any>>()
        for (bean in orderIcons) {
            val map = HashMap<String, Any>()
            map["name"] = bean.iconName
            map["iconUrl"] = bean.iconUrl
            // The click switch reads this value back and casts it to Int.
            map["type"] = bean.iconId
            menuMapList.add(map)
        }
        return menuMapList
    }

    private fun showIcons(optionMaps: java.util.ArrayList<HashMap<String, Any>>) {
        rootView.visibility = View.VISIBLE
        // The adapter is reused across binds, so the listener from the first `createAdapter` call
        // serves all later data sets.
        var adapter = menuView.adapter
        if(adapter == null) {
            adapter = createAdapter()
            // The data is set before the adapter is attached, so no extra notify is needed on
            // first display.
            adapter.mDatas = optionMaps
            menuView.adapter = adapter
        } else {
            (adapter as OrderUserOperationMenuAdapter).mDatas = optionMaps
            adapter!!.notifyDataSetChanged();
        }

    }

    private fun createAdapter():OrderUserOperationMenuAdapter {
        val data = OrderUserOperationMenuAdapter()
        // The listener captures `data` and reads `mDatas` on each tap, so it sees the list that
        // `showIcons` installed most recently.
        data.mToolOnClickListener = object : ClickGuardListener(){
            override fun onClick(view: View?) {
                super.onClick(view)
                // The base ClickGuardListener handling runs first; the tap is processed only when
                // `lastViewId` is not -1 afterwards.
                if(lastViewId != -1 ) {
                    val adapter = data.mDatas ?: return
                    // The view's tag must be an Int index into `mDatas`. A null view, a non-Int
                    // tag or an out-of-range index throws here.
                    var menu = adapter[view!!.tag as Int]
                    val type = menu["type"] as Int
                    when(type) {
                        // customer service call
                        3 -> {
                            // If the bean or its customer-service data is missing, the tap does
                            // nothing.
                            val value = orderBean?.customerService
                            if (value != null) {
                                showCallDialog(value.name, value.serviceMsg, value.mobile)
                            }
                        }
                        // chat with the contact
                        5 -> {
                            val contactWay = orderBean?.contactWay
                            contactWay?.let{
                                ServiceRegistry.actionHandler.handle(activity, MapBuilder.build("name", it.realName, "id", it.userUnique))
                            }

                        }
                        // anonymous call
                        4 -> {
                            orderBean?.contactWay?.let{
                                NavigationHelper.getService(RouterService::class.java).callPhone(activity,it.encryptNo)
                            }
                        }
                        // cancel order
                        2 -> {
                            val bean = orderBean?.itemsMsg
                            if (bean != null) {
                                // A non-cancellable order gets an info dialog with only a right
                                // button, and the handler returns before the cancel confirmation
                                // is shown.
                                if (!bean.isCanCancel) {
                                    CommonDialog.Builder()
                                        .setTitleVisible(true)
                                        .setTitle("订单不能取消了，如需取消请联系客服处理。")
                                        .setContentVisible(false)
                                        .setLeftVisible(false)
                                        .setRightVisible(true)
                                        .setRightText("我知道了")
                                        .createForActivity(activity)
                                        .showWithTag("no_cancel")
                                    return
                                }
                                // A cancellable order goes through two steps: this confirmation,
                                // titled with the bean's cancel message, and then the reason
                                // screen from `openCancelReasonPage`.
                                showCancelDialog(orderBean!!.cancelMsg)
                            }
                        }
                        // delete order
                        22->{
                            CommonDialog.Builder()
                                .setTitleVisible(true)
                                .setContentVisible(true)
                                .setLeftVisible(true)
                                .setRightVisible(true)
                                .setTitle("确认删除此订单？")
                                .setContent("删除后可以联系客服恢复")
                                .setLeftText("取消")
                                .setRightText("确定")
                                .setRightListener {
                                    // The presenter calls run only from the dialog's right button,
                                    // so dismissing the dialog deletes nothing.
                                    presenter.applyColorType(0)
                                    presenter.deleteOrder(orderId)
                                }
                                .createForActivity(activity)
                                .showWithTag("item_delete")
                        }
                        // map navigation
                        14 -> {
                            orderBean?.let {
                                val itemBean = it.itemsMsg
                                itemBean?.let {
                                    // Needs both the bean and its `itemsMsg`; the chooser receives
                                    // that item's address and coordinates.
                                    showMapChooser(it.address, it.lat, it.lon)
                                }
                            }
                        }
                        // confirm the changed price
                        12 -> {
                            orderBean?.let {
                                val value = orderBean!!.affirmMoney
                                if (value != null) {
                                    showPriceDialog(value.money)
                                }
                            }

                        }
                        // update the online money
                        21 -> {
                            orderBean?.let {
                                val value = orderBean!!.itemsMsg
                                if (value != null) {
                                    presenter.applyColorType(0)
                                    // Passes `false` and the item's `updateOnlineMoney` along with
                                    // the stored order id.
                                    presenter.updateDetailMoney(false,orderId, value.updateOnlineMoney)
                                }
                            }
                        }
                        10 -> {
                            // Opens the route with the stored order id under the key "orderId".
                            NavigationHelper.startActivityWithBundle(activity, "/ordermodule/OrderStarActivity", BundleUtils.bundleOf("orderId",orderId))
                        }
                        24->{
                            presenter.applyColorType(0)
                            presenter.confirmOrder(orderId)
                        }
                        25->{
                            presenter.applyColorType(0)
                            presenter.finishOrder(orderId)
                        }
                        // replace the machine
                        13->{
                            orderBean?.let {
                                if(it.basicMsg != null) {
                                    // `basicMsg` only gates the launch. The bundle carries the
                                    // order id under "all_id", and the screen starts for a result
                                    // with request code 10001.
                                    NavigationHelper.startActivityWithBundleForResult(activity,"/ordermodule/ReplaceMechanicalActivity", BundleUtils.bundleOf("all_id", orderId),10001)
                                }
                            }

                        }
                        // machine details
                        15->{
                            orderBean?.let {
                                val value = it.basicMsg
                                if(value != null) {
                                    // The machine id is converted to Long before it is put in the
                                    // bundle.
                                    NavigationHelper.startActivityWithBundle(activity,"/machinemanager/MachineManagerUI",
                                        BundleUtils.bundleOf("machineId",value.machineId.toLong()))
                                }
                            }

                        }
                        else -> {
                            // Any type not matched above cancels the update presenter's pending
                            // requests and then runs an update check.
                            UpdatePresenterImpl.getInstance().cancelRequests()
                            UpdatePresenterImpl.getInstance().checkUpdate()
                        }
                    }
                }

            }
        }
        return data
    }

    /**
     * Both buttons are visible. Only the right one has a listener, and it dials `mobile`.
     */
    private fun showCallDialog(name: String, serviceMsg: String, mobile: String) {
        CommonDialog.Builder()
            .setRightVisible(true)
            .setLeftVisible(true)
            .setTitleVisible(true)
            .setContentVisible(true)
            .setContent(serviceMsg)
            .setTitle(name)
            .setLeftText("取消")
            .setRightText("立即拨打")
            .setRightListener {
                callPhone(mobile,it)
            }
            .createForActivity(activity).showWithTag("cancel_hint")
    }

    private fun callPhone(mobile : String, commonDialog: CommonDialog) {
        // Dials through IntentUtils with the stored activity; the dialog argument is not read.
        IntentUtils.dialPhone(this.activity, mobile);
    }

    /**
     * The dialog title is the bean's cancel message; the content area is hidden.
     */
    private fun showCancelDialog(cancelMsg: String) {
        CommonDialog.Builder()
            .setRightVisible(true)
            .setLeftVisible(true)
            .setTitleVisible(true)
            .setContentVisible(false)
            .setTitle(cancelMsg)
            .setLeftText("关闭")
            .setRightText("继续取消")
            .setRightListener {
                openCancelReasonPage(it)
            }
            .createForActivity(activity).showWithTag("cancel_hint")
    }

    /**
     * 取消订单
     */
    private fun openCancelReasonPage(commonDialog: CommonDialog) {
        // The id sent to the reason screen comes from `itemsMsg.orderId`, not from the `orderId`
        // field. If `itemsMsg` is null the right button does nothing.
        val itemsMsg = orderBean?.itemsMsg
        if (itemsMsg != null) {
            var oid = itemsMsg.orderId
            var map: JSONObject = JSONObject();
            // The id is stored as a string, so the serialized parameter looks like
            // {"orderId":"123"} for an item id of 123.
            map["orderId"] = oid.toString()
            NavigationHelper.startActivityWithBundle(activity, "/publish/EditDesActivity",
                BundleUtils.bundleOf("title", "取消订单",
                    "des_title", "请填写取消原因",
                    "button_name", "提交",
                    "edit_hidden", "取消原因：",
                    "edit_user", "OrderDetailsReceivedActivity",
                    "edit_user_parameter", JSON.toJSONString(map)
                ))

        }

    }

    /**
     * The caller passes `affirmMoney.money`, which is concatenated into the title text.
     */
    private fun showPriceDialog(updateRange: String) {
        CommonDialog.Builder()
            .setRightVisible(true)
            .setLeftVisible(true)
            .setTitleVisible(true)
            .setContentVisible(false)
            .setTitle("确认将订单金额修改为" + updateRange + "元")
            .setLeftText("关闭")
            .setRightText("确定")
            .setRightListener { updatePrice(it) }
            .createForActivity(activity).showWithTag("update_price")
    }

    /**
     * 确认修改订单金额
     */
    private fun updatePrice(commonDialog: CommonDialog) {
        // Both the bean's `affirmMoney` and a non-empty order id are needed; otherwise the confirm
        // button has no effect.
        val affirmMoney = orderBean?.affirmMoney
        if (affirmMoney != null) {
            if (!TextUtils.isEmpty(orderId)) {
                presenter.applyColorType(0)
                // `changeId` is converted to a string for the presenter call.
                presenter.bindChange(orderId, affirmMoney.changeId.toString())
            }
        }
    }

    private fun showMapChooser(targetName :String, lat : Double, lon : Double) {
        // Resets ClickGuard's shared timing state before the chooser opens.
        ClickGuard.resetUseTime()
        // The list order fixes the positions that `checkClick` switches on: 0, 1 and 2 map to
        // these three entries in order.
        DialogUtils.showListDialog(activity, arrayListOf("高德地图","百度地图","腾讯地图"), object : ClickGuard(){
            override fun checkClick(view: View?, position: Int) {
                super.checkClick(view, position)
                // `viewId` is the tapped row's position; any other value falls through and does
                // nothing.
                when(viewId) {
                    0 -> {
                        if(MapNavigator.isAmapInstalled()) {
                            // The origin is passed as 0.0, 0.0 with an empty name, and the
                            // destination is the item's lat, lon and address. If the app is
                            // missing, a toast is shown and nothing is launched.
                            MapNavigator.openAmap(activity,0.0,0.0,"",lat,lon,targetName)
                        } else {
                            ToastUtils.showGrayMessage("请下载安装高德地图")
                        }
                    }
                    1 ->{
                        if(MapNavigator.isBaiduMapInstalled()) {
                            // Same arguments as the first entry, sent to the second map app after
                            // its install check.
                            MapNavigator.openBaiduMap(activity,0.0,0.0,"",lat,lon,targetName)
                        } else {
                            ToastUtils.showGrayMessage("请下载安装百度地图")
                        }
                    }
                    2 -> {
                        if(MapNavigator.isTencentMapInstalled()) {
                            // Same arguments again, sent to the third map app after its install
                            // check.
                            MapNavigator.openTencentMap(activity,0.0,0.0,"",lat,lon,targetName)
                        } else {
                            ToastUtils.showGrayMessage("请下载安装腾讯地图")
                        }
                    }
                }
            }
        }).show()

    }

}
