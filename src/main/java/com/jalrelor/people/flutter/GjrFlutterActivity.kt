/*
 * Hosts one Flutter screen, chosen by the routePath intent extra, and wires the engine to native
 * code through method channels. configureFlutterEngine registers plugins and a channel that
 * reports the app's files directory. onCreate then registers the two native channels and asks
 * Flutter, through FlutterApp.methodChannel, to show the route. Only UserInfoPage is accepted,
 * carrying userId and selectedType; any other route shows a toast and closes the activity. Back
 * presses and finishing are sent to Flutter over that shared channel rather than handled natively.
 */
package com.jalrelor.people.flutter

import android.os.Bundle
import android.util.Log
import event.report.EventReportHandler
import event.report.NativeChannelHandler
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.flutter.app.FlutterApp
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class GjrFlutterActivity : FlutterActivity() {

    /**
     * Extras are read lazily from the launching intent; a missing one becomes an empty string or
     * 0.
     */
    private val routePath: String by lazy {
        intent.getStringExtra("routePath") ?: ""
    }
    private val userId: String by lazy {
        intent.getStringExtra("userId") ?: ""
    }
    private val selectedType: Int by lazy {
        intent.getIntExtra("selectedType", 0)
    }

    // 注册与原生通信的通道
    private fun registerChannels(flutterEngineActivity: FlutterEngine?) {
        // A null engine skips registration entirely, leaving both channels without handlers.
        flutterEngineActivity?.apply {
            MethodChannel(
                dartExecutor.binaryMessenger,
                "com.jalrelor.people.flutter/native"
            ).setMethodCallHandler(NativeChannelHandler(this@GjrFlutterActivity))
            MethodChannel(
                dartExecutor.binaryMessenger,
                "com.jalrelor.people.flutter/nativeFriendCommunication"
            ).setMethodCallHandler(EventReportHandler())
        }
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        Log.i("flutter", "configureFlutterEngine")
        GeneratedPluginRegistrant.registerWith(flutterEngine)

        MethodChannel(flutterEngine.dartExecutor.binaryMessenger,
            "flutter/keydata").setMethodCallHandler { call, result ->
            handleAppDirectoryCall(this, call, result)
        }
    }

    private fun handleAppDirectoryCall(activity: GjrFlutterActivity, call: MethodCall, result: MethodChannel.Result) {
        // Only getAppDocumentsDirectory gets a result, the internal files directory path; every
        // other method is answered with notImplemented.
        if (call.method == "getAppDocumentsDirectory") {
            result.success(activity.applicationContext.filesDir.path)
        } else {
            result.notImplemented()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The engine is set up by super.onCreate, so the channels and the initial route can only
        // be sent after that call.
        registerChannels(flutterEngine)
        pushRouteToFlutter(routePath)
        LogUtils.logInfo("GjrFlutterActivity", "onCreate routePath = $routePath")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.logInfo("GjrFlutterActivity", "onDestroy")
    }

    override fun onStop() {
        // Flutter receives the method "/" only when the activity is actually finishing, not when
        // it merely moves to the background, and this happens before super.onStop.
        if (isFinishing()) {
            FlutterApp.methodChannel?.invokeMethod("/", null)
        }

        super.onStop()
    }

    private fun pushRouteToFlutter(routePath: String) {
        val arguments = HashMap<String, Any>()
        // If FlutterApp.methodChannel is null, UserInfoPage is never sent, yet the activity stays
        // open.
        when (routePath) {
            "UserInfoPage" -> {
                arguments["userId"] = userId
                arguments["selectedType"] = selectedType
                FlutterApp.methodChannel?.invokeMethod(routePath, arguments)
            }

            else -> {
                ToastUtils.showGrayMessage("信息获取失败！")
                finish()
            }
        }

    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so the back key does not close this activity by
        // itself; only Flutter receives "back".
        FlutterApp.methodChannel?.invokeMethod("back", null)
    }

}
