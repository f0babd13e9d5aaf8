/*
 * A FlutterBoost container activity that attaches the two native method channels to its engine.
 * The companion's channelOwner records which instance registered the channels last. onCreate
 * registers them, and onResume takes them back when another instance owns them. onDestroy clears
 * the handlers only if this instance still owns them, so closing a background page does not strip
 * the visible page's handlers.
 */
package com.jalrelor.people.flutter

import android.os.Bundle
import event.report.EventReportHandler
import event.report.NativeChannelHandler
import com.jalrelor.common.utils.LogUtils
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class GjrFlutterNewActivity : FlutterBoostActivity() {

    companion object {
        /**
         * This reference is shared by all instances and keeps the owning activity referenced until
         * that activity's own onDestroy sets it back to null.
         */
        private var channelOwner: GjrFlutterNewActivity? = null
    }


    // 注册与原生通信的通道
    private fun registerChannels(flutterEngineActivity: FlutterEngine?) {
        flutterEngineActivity?.apply {
            channelOwner = this@GjrFlutterNewActivity
            MethodChannel(
                dartExecutor.binaryMessenger,
                "com.jalrelor.people.flutter/native"
            ).setMethodCallHandler(NativeChannelHandler(this@GjrFlutterNewActivity))
            MethodChannel(
                dartExecutor.binaryMessenger,
                "com.jalrelor.people.flutter/nativeFriendCommunication"
            ).setMethodCallHandler(EventReportHandler())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerChannels(flutterEngine)
    }

    override fun onResume() {
        super.onResume()
        // Takes the channels back from another instance; onCreate has already registered this one.
        if (channelOwner !== this) registerChannels(flutterEngine)
    }

    override fun onDestroy() {
        if (channelOwner === this) {
            flutterEngine?.apply {
                MethodChannel(
                    dartExecutor.binaryMessenger,
                    "com.jalrelor.people.flutter/native"
                ).setMethodCallHandler(null)
                MethodChannel(
                    dartExecutor.binaryMessenger,
                    "com.jalrelor.people.flutter/nativeFriendCommunication"
                ).setMethodCallHandler(null)
            }
            channelOwner = null
        }
        super.onDestroy()
        LogUtils.logInfo("GjrFlutterActivity", "onDestroy")
    }
}
