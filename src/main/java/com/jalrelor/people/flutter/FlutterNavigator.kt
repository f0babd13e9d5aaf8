/*
 * Turns navigation requests from Flutter into native screen launches, a share sheet, a URL open or
 * a picture preview; each request arrives as an Activity plus a parameter map. Most methods read a
 * few keys from the map, convert them to the types the target screen expects and pass them to
 * NavigationHelper with a route path. Map values are cast directly, so in some methods a missing
 * key or a value of the wrong type throws instead of falling back. Only openNativeWithCallback
 * answers the MethodChannel call itself, and only its callback forwards data to FlutterService.
 */
package com.jalrelor.people.flutter

import android.app.Activity
import android.os.Bundle
import bridge.ServiceRegistry
import com.alibaba.fastjson.JSON
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.bean.ShareBean
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.FlutterService
import com.evrirex.arouter.service.RouterService
import io.flutter.plugin.common.MethodChannel
import app.util.BundleUtils

object FlutterNavigator {
    const val FRIEND_DETAIL_INTENT = "intentFriendDetailPage"
    const val MACHINE_DETAIL_INTENT = "intentMachineDetailPage"
    const val WORKER_DETAIL_INTENT = "intentWorkerDetailPage"
    const val SHOP_DETAIL_INTENT = "intentShopDetailPage"
    const val ORDER_DETAIL_RECEIVER_INTENT = "intentOrderDetailReceiverPage"
    const val ORDER_DETAIL_RECEIVED_INTENT = "intentOrderDetailReceivedPage"
    const val SEND_ORDER_MACHINE_INTENT = "intentSendOrderMachinePage"
    const val SEND_ORDER_WORKER_INTENT = "intentSendOrderWorkerPage"
    const val SEND_ORDER_SHOP_INTENT = "intentSendOrderShopPage"
    const val FRIEND_CALL_INTENT = "intentFriendCallPage"//虚拟号
    const val USER_INFO_EDIT_INTENT = "intentUserInfoEditPage"
    const val FRIEND_EDIT_INTENT = "intentFriendEditPage"
    const val SHARE_DIALOG_INTENT = "intentShareDialog"
    const val WEB_VIEW_INTENT = "intentWebViewPage"
    const val SHOW_FRIENDS_PIC_INTENT = "intentShowFriendsPic"//查看大图
    const val FINISH_ACTION = "finish"//关闭flutter


    /**
     * Parses the JSON text returned by the picture preview into a map and hands it to
     * FlutterService.onNativeResult; the cast to Map<String, Any?> is unchecked, so the key and
     * value types are not verified.
     */
    private fun forwardToFlutterService(routeJson: String){
        val json = JSON.parseObject(routeJson, Map::class.java) as Map<String, Any?>
        NavigationHelper.getService(FlutterService::class.java).onNativeResult(json)
    }

    /**
     * Serializes values to JSON for openPicPreview and relays whatever JSON its callback returns
     * to forwardToFlutterService. result.success(null) is sent as soon as openPicPreview returns,
     * without waiting for the callback, so the preview's outcome reaches Flutter only through
     * FlutterService and not through this channel reply.
     */
    fun openNativeWithCallback(act: Activity, values: Map<String, Any?>, result: MethodChannel.Result) {
        ServiceRegistry.activityBridge.openPicPreview(act, JSON.toJSONString(values)) { json ->
            forwardToFlutterService(json)
        }
        result.success(null)
    }

    /**
     * 虚拟号
     */
    fun openVirtualMobile(act: Activity, params: HashMap<*, *>){
        // encryptNo, articleId and coin may be null, but showWarning is cast to a non-null
        // Boolean, so the map must hold a Boolean under that key or the cast throws.
        val encryptNo = params["encryptNo"] as String?
        val articleId = params["articleId"] as String?
        val showWarning = params["showWarning"] as Boolean
        val coin = params["coin"] as Int?

        NavigationHelper.startActivityWithBundle(act, "/virtual/VirtualMobileTwoUI",
            BundleUtils.bundleOf("encryptNo", encryptNo, "articleId", articleId, "showWarning", showWarning, "coin", coin)
        )
    }

    /**
     * 打开好友详情页
     */
    fun openFriendDetail(act: Activity, params: HashMap<*, *>) {
        val b = Bundle()
        // A missing id still yields a string here, because toString on null gives "null".
        b.putString("id", params["id"].toString())
        NavigationHelper.startActivityWithBundle(act, "/friends/FriendsDetailsActivity", b)
    }

    /**
     * 分类打开发布窗口
     */
    fun openPublishByType(act: Activity, params: HashMap<*, *>) {
        val articleId = params["articleId"] as String?//发布主键ID
        val typeCode = params["typeCode"] as String?//发布类型标识
        val releaseType = params["releaseType"] as Int?//我的发布状态

        val lookForType = if (releaseType == null || releaseType != 1) 1 else 2

        // lookForType, computed above, is 2 only when releaseType is exactly 1; null, 0 or 3 all
        // give 1. Each listed type code selects a publish route, and for ZBXX or any code not
        // listed className stays empty.
        var className = ""
        when (typeCode) {
            "JXCS" -> className = "/publish/NewSellMachineActivity" // 出售
            "JXQG" -> className = "/publish/NewBuyMachineActivity" // 求购
            "JXQZ" -> className = "/publish/NewFindMachineActivity" // 求租
            "ENGINE_MACHINE" -> className = "/publish/NewLeaseMachineActivity" // 出租
            "SJZP" -> className = "/publish/NewFindMachineDriverActivity"
            "LABOUR_SERVICE" -> className = "/publish/NewEmployerFindPeopleActivity" // 找工人
            "CONSTRUCT_TEAM" -> className = "/publish/NewMasterFindWorkerActivity"
            "ZBXX" -> {
                className = ""
            }
        }

        // Request code 1102 identifies this launch when a result comes back; articleId may be
        // null.
        NavigationHelper.startActivityWithBundleForResult(
            act, className, BundleUtils.bundleOf(
                "look_for_type", lookForType,
                "look_for_id", articleId
            ),
            1102
        )
    }

    /**
     *  打开租赁详情页
     */
    fun openMachineDetail(act: Activity, params: HashMap<*, *>) {
        val b = Bundle()
        // The id may arrive as any number type or as a string. toString then toLong turns an Int
        // 42 into 42L, while a null or non-numeric id throws NumberFormatException.
        b.putLong("id", params["id"].toString().toLong())
        NavigationHelper.startActivityWithBundle(act, "/homepage/MachineDetailsActivity", b)
    }

    /**
     *  打开供应货详情页
     */
    fun openOrderPostDetail(act: Activity, params: HashMap<*, *>) {
        val b = Bundle()
        b.putString("id", params["id"].toString())
        NavigationHelper.startActivityWithBundle(act, "/ordermodule/OrderPostDetails", b)
    }

    /**
     *  打开供应货收到的供货信息详情页
     */
    fun openOrderReceived(act: Activity, params: HashMap<*, *>) {
        val b = Bundle()
        // Flutter sends this value as id, but this screen reads it under the key orderId.
        b.putString("orderId", params["id"].toString())
        NavigationHelper.startActivityWithBundle(act, "/ordermodule/OrderDetailsReceived", b)
    }

    /**
     * 打开租设备发布单个设备
     *
     * param machineID
     */
    fun openFindMachine(act: Activity, params: HashMap<*, *>) {
        val isAgain = params["isAgain"] as Boolean

        // When isAgain is true, machineId is passed as orderId alongside isAgain. Otherwise the
        // screen gets isOneToOne = true together with machineId. isAgain itself must be a non-null
        // Boolean.
        val b = if(isAgain) BundleUtils.bundleOf("isAgain", isAgain,"orderId", params["machineId"])
                else BundleUtils.bundleOf("isOneToOne", true,"machineId", params["machineId"])

        NavigationHelper.startActivityWithBundle(act, "/publish/FindMachineActivity", b)
    }

    /**
     * 打开发布窗口
     */
    fun openFindCompany(act: Activity, params: HashMap<*, *>) {
        // Both values are forwarded without casting, nulls included.
        NavigationHelper.startActivityWithBundle(act, "/publish/FindCompanyActivity",
        BundleUtils.bundleOf("isAgain", params["isAgain"],"orderId", params["orderId"]))
    }

    /**
     * 打开租设备发布推荐工人页
     *
     * param workerId    工人Id
     */
    fun openFindWorkers(act: Activity, params: HashMap<*, *>) {
        val isAgain = params["isAgain"] as Boolean

        // Same split as openFindMachine, with workerId in place of machineId.
        val b = if(isAgain) BundleUtils.bundleOf("isAgain", isAgain,"orderId", params["workerId"])
                else BundleUtils.bundleOf("isOneToOne", true,"workerId", params["workerId"])

        NavigationHelper.startActivityWithBundle(act, "/publish/FindWorkersActivity", b)
    }

    /**
     * 分享
     */
    fun shareContent(act: Activity, params: HashMap<*, *>){
        // Each missing key becomes an empty string, so ShareBean never receives null for these
        // four fields.
        val content = params["content"]?.toString() ?: ""
        val thumb = params["thumb"]?.toString() ?: ""
        val title = params["title"]?.toString() ?: ""
        val url = params["url"]?.toString() ?: ""

        val shareBean = ShareBean()
        shareBean.content = content
        shareBean.title = title
        shareBean.webUrl = url
        shareBean.imageUrl = thumb

        ServiceRegistry.shareBridge.share(act, shareBean, null)
    }

    fun openMaterialDetail(act: Activity, params: HashMap<*, *>) {
        val b = Bundle()
        b.putLong("id", params["id"].toString().toLong())
        // Latitude and longitude are read from BaseApplication.sMainGpsBean at the moment of the
        // call, so the screen gets whatever location that bean holds then.
        b.putDouble("lat", BaseApplication.sMainGpsBean.latitude)
        b.putDouble("lon", BaseApplication.sMainGpsBean.longitude)
        NavigationHelper.startActivityWithBundle(act, "/homepage/MaterialsDetailsActivity", b)
    }

    /**
     * 打开原生详情工人页
     */
    fun openWorkerDetail(act: Activity, params: HashMap<*, *>) {
        val b = Bundle()
        // Uses the same id conversion and location fields as openMaterialDetail, so a null or
        // non-numeric id throws here too.
        b.putLong("id", params["id"].toString().toLong())
        b.putDouble("lat", BaseApplication.sMainGpsBean.latitude)
        b.putDouble("lon", BaseApplication.sMainGpsBean.longitude)
        NavigationHelper.startActivityWithBundle(act, "/homepage/WorkerDetailsActivity", b)
    }


    fun openWebUrl(act: Activity, params: HashMap<*, *>) {
        // A missing url becomes an empty string before it is handed to RouterService.
        val url = params["url"]?.toString() ?: ""
        NavigationHelper.getService(RouterService::class.java).openUrl(url)
    }

    /**
     * 打开原生用户信息编辑页
     */
    fun openUserInfoEdit(act: Activity) {
        NavigationHelper.startActivityByAction(act, "/login/UserInfoUI")
    }

}
