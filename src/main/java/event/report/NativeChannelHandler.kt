/*
 * Answers each Flutter method call by opening the matching native screen, sharing content, or
 * finishing the activity, then replies success(null). The arguments become a fresh HashMap that is
 * handed to the FlutterNavigator helper. Two paths skip the shared reply: the picture preview,
 * which takes the Result and answers it later, and an unknown method name, which gets
 * notImplemented. Each call is answered on exactly one path.
 */
package event.report

import android.app.Activity
import com.jalrelor.people.flutter.FlutterNavigator
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Flutter's requests for native pages on the "native" channel: each method name is one of
 * FlutterNavigator's request names, its arguments the page's parameters.
 */
class NativeChannelHandler(private val activity: Activity) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Arguments that are not a Map, or null, become an empty map, so a String argument yields
        // empty params instead of a failure. Copying into a new HashMap leaves Flutter's map
        // untouched.
        val params = (call.arguments as? Map<*, *>)?.let { HashMap(it) } ?: HashMap<Any?, Any?>()
        when (call.method) {
            FlutterNavigator.FRIEND_DETAIL_INTENT -> FlutterNavigator.openFriendDetail(activity, params)
            FlutterNavigator.MACHINE_DETAIL_INTENT -> FlutterNavigator.openMachineDetail(activity, params)
            FlutterNavigator.WORKER_DETAIL_INTENT -> FlutterNavigator.openWorkerDetail(activity, params)
            FlutterNavigator.SHOP_DETAIL_INTENT -> FlutterNavigator.openMaterialDetail(activity, params)
            FlutterNavigator.ORDER_DETAIL_RECEIVER_INTENT -> FlutterNavigator.openOrderPostDetail(activity, params)
            FlutterNavigator.ORDER_DETAIL_RECEIVED_INTENT -> FlutterNavigator.openOrderReceived(activity, params)
            FlutterNavigator.SEND_ORDER_MACHINE_INTENT -> FlutterNavigator.openFindMachine(activity, params)
            FlutterNavigator.SEND_ORDER_WORKER_INTENT -> FlutterNavigator.openFindWorkers(activity, params)
            FlutterNavigator.SEND_ORDER_SHOP_INTENT -> FlutterNavigator.openFindCompany(activity, params)
            FlutterNavigator.FRIEND_CALL_INTENT -> FlutterNavigator.openVirtualMobile(activity, params)
            // This page takes no parameters, so params is not passed.
            FlutterNavigator.USER_INFO_EDIT_INTENT -> FlutterNavigator.openUserInfoEdit(activity)
            FlutterNavigator.FRIEND_EDIT_INTENT -> FlutterNavigator.openPublishByType(activity, params)
            FlutterNavigator.SHARE_DIALOG_INTENT -> FlutterNavigator.shareContent(activity, params)
            FlutterNavigator.WEB_VIEW_INTENT -> FlutterNavigator.openWebUrl(activity, params)
            // Unlike the others, this branch passes result on, so the preview can send its choice
            // back to Flutter when it closes.
            FlutterNavigator.SHOW_FRIENDS_PIC_INTENT -> {
                // This one answers Flutter itself.
                @Suppress("UNCHECKED_CAST")
                FlutterNavigator.openNativeWithCallback(activity, params as Map<String, Any?>, result)
                // Returning skips success(null) below. openNativeWithCallback now owns result, and
                // a Result must be answered only once.
                return
            }
            // After finish(), the call still falls through and Flutter gets success(null).
            FlutterNavigator.FINISH_ACTION -> activity.finish()
            else -> {
                result.notImplemented()
                // Returning keeps success(null) from following notImplemented.
                return
            }
        }
        // The reply is sent as soon as the open or share call returns, not when the opened screen
        // closes.
        result.success(null)
    }
}
