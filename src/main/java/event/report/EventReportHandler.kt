/*
 * Receives Flutter method-channel calls and forwards each recognised method as a StatusEvent. Each
 * event carries its own numeric code, the arguments as a fastjson string and the current time in
 * milliseconds.
 */
package event.report

import com.alibaba.fastjson.JSON
import com.jalrelor.common.eventbugmsg.StatusEvent
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class EventReportHandler : MethodChannel.MethodCallHandler {

    companion object {
        const val METHOD_DELETE = "delete"
        /**
         * The method name is matched exactly as written, so the Flutter side must send "parise".
         */
        const val METHOD_PRAISE = "parise"
        const val METHOD_COMMENTS = "comments"
        const val METHOD_UPDATE_CALL_STATUS = "updateCallStatus"
    }

    /**
     * Replies success(null) for every call, even for unknown methods or empty arguments, so the
     * caller never receives an error or notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        reportEvent(call.method, call.arguments() as Map<String, Any>?)
        result.success(null)
    }

    private fun reportEvent(method: String?, arguments: Map<String, Any>?) {
        if (method.isNullOrEmpty()) {
            return
        }
        // A null or empty argument map posts nothing.
        if (arguments.isNullOrEmpty()) {
            return
        }
        // Any method not listed here falls through silently.
        when (method) {
            METHOD_DELETE -> StatusEvent.post(
                1002,
                JSON.toJSONString(arguments),
                System.currentTimeMillis()
            )
            METHOD_PRAISE -> StatusEvent.post(
                1004,
                JSON.toJSONString(arguments),
                System.currentTimeMillis()
            )
            METHOD_COMMENTS -> StatusEvent.post(
                1005,
                JSON.toJSONString(arguments),
                System.currentTimeMillis()
            )
            METHOD_UPDATE_CALL_STATUS -> StatusEvent.post(
                1006,
                JSON.toJSONString(arguments),
                System.currentTimeMillis()
            )
        }
    }
}
