/*
 * Connects the native app to a Flutter module through FlutterBoost and exposes the resulting
 * channels as shared static fields. The host app registers the class through injectAppLifecycle
 * and then calls delayPrivacyInit, which runs the FlutterBoost setup. FlutterBoost's engine
 * callback creates one message channel and two method channels on that engine. Flutter uses the
 * message channel to ask for environment info or to force a logout. Native code reaches Flutter
 * through the companion fields. The delegate sends one named page to a native screen and opens
 * every other Flutter route in GjrFlutterNewActivity on the cached engine.
 */
package com.jalrelor.people.flutter.app

import android.app.Application
import android.content.Context
import android.content.Intent
import app.startup.AppLifecycle
import app.startup.LifecycleInjector
import app.store.AppEnvironment
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.FlagEvent
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.flutter.GjrFlutterNewActivity
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService
import com.evrirex.arouter.service.SystemConfigService
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugins.GeneratedPluginRegistrant
import org.greenrobot.eventbus.EventBus

/**
 * flutter混编，初始化代码
 */
class FlutterApp : LifecycleInjector, AppLifecycle {

    /**
     * These fields stay null until an engine callback has created the channels. Each new engine
     * overwrites them, so they always point at the last engine set up.
     */
    companion object {
        /**
         * The Dart side must use this same name for the message channel, or messages will not
         * arrive.
         */
        private const val CHANNEL = "com.jalrelor.people.flutter"
        /** * 原生向flutter发送消息的Channel */
        var messageChannel: BasicMessageChannel<Any>? = null
        /**
         * No method call handler is set on this channel, so it only carries calls from native code
         * to Flutter.
         */
        var methodChannel: MethodChannel? = null

        /**
         * initMethodNativeUpdateFlutterChannel writes this same string out literally, so a rename
         * must change both places.
         */
        private const val nativeUpdateFlutterChannel = "com.jalrelor.people.flutter/nativeToFlutterUpdateUserInfoPage"
        var methodNativeUpdateFlutterChannel: MethodChannel? = null

        /**
         * If the channel has not been created yet, the safe call skips the send and nothing is
         * queued. No reply is awaited.
         */
        fun sendLoginStatusUpdate() {
            messageChannel?.send("updateLoginStatus")
        }
    }

    override fun attachBaseContext(context: Context) {

    }

    override fun onCreate(application: Application) {}

    /**
     * FlutterBoost is set up here rather than in onCreate, so Flutter channels only exist after
     * the host triggers this hook.
     */
    override fun delayPrivacyInit(application: Application) {
        initFlutterBoost(application)
    }

    override fun onTerminate(application: Application) {}

    /**
     * Adding itself to the list is what makes the host deliver the lifecycle calls above,
     * delayPrivacyInit included.
     */
    override fun injectAppLifecycle(context: Context, list: MutableList<AppLifecycle>) {
        list.add(this)
    }

    override fun injectActivityLifecycle(context: Context, list: List<Application.ActivityLifecycleCallbacks>) {}


    /**
     * 获取环境信息
     * systemConfigService.getHeader() header
     * systemConfigService.getToken() token
     */
    private fun getEnvInfo(reply: BasicMessageChannel.Reply<Any>?, result: MethodChannel.Result?) {
        // The same map goes to whichever of reply or result is non-null. The message channel
        // passes reply only.
        try {
            val env = AppEnvironment.serverType.name
            // If the service is missing, header and token become null but code is still 0.
            val service = NavigationHelper.getService(SystemConfigService::class.java)
            val header = service?.getHeader()
            val token = service?.getToken()
            LogUtils.logInfo("FlutterApp", "getEnvInfo header = $header")
            LogUtils.logInfo("FlutterApp", "getEnvInfo token = $token")
            LogUtils.logInfo("FlutterApp", "getEnvInfo env = $env")
            // Example: {code=0, data={header=…, token=…, env=<serverType name>}, msg=null}.
            val info = getResultDataInfo(code = 0, data = mapOf("header" to header, "token" to token, "env" to env))
            reply?.reply(info)
            result?.success(info)
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the code is still 0 and data is null, so the Dart side must check data to
            // detect the error.
            reply?.reply(getResultDataInfo(code = 0, data = null))
            result?.success(getResultDataInfo(code = 0, data = null))
        }

    }

    /** * 初始化原生向flutter发送消息的Channel  */
    private fun initBasicMessageChannel(flutterEngine: FlutterEngine) {
        // Creating a channel on the engine's messenger replaces any earlier handler on the same
        // name for that engine.
        messageChannel = BasicMessageChannel<Any>(flutterEngine.dartExecutor.binaryMessenger, CHANNEL, StandardMessageCodec.INSTANCE)

        /** * 接收来自flutter发送给java的数据  */
        messageChannel?.setMessageHandler { message, reply ->
            LogUtils.logInfo("FlutterApp", "java message=> $message")

            // Only three string values are acted on. Any other message is just logged.
            if (message == "getEnvInfo"){
                getEnvInfo(reply, null)
            }else if (message == "forcingLoginFailure") {
                //强制退出登录
                val service = NavigationHelper.getService(LoginService::class.java)
                // User data is cleared before exitLogin. The toast and event follow only after
                // both calls return.
                service.clearUserData()
                service.exitLogin()
                ToastUtils.showGrayMessage("此账号已在另外设备登录")
                // Flag 2 marks a logout forced by a login on another device. Flag 1 below marks an
                // ordinary login failure.
                EventBus.getDefault().post(FlagEvent(2))
                reply.reply(1)
            }else if (message == "loginFailure") {
                //退出登录
                val service = NavigationHelper.getService(LoginService::class.java)
                service.clearUserData()
                service.exitLogin()
                EventBus.getDefault().post(FlagEvent(1))
                reply.reply(1)
            }
        }
    }

    /**
     * Builds a standalone engine. Plugins and channels are registered before the Dart entrypoint
     * runs, so handlers already exist when Dart starts. The engine is then cached under
     * "activity".
     */
    private fun initFlutterEngine(app: Application) {
        val flutterEngine = FlutterEngine(app)
        flutterEngine.navigationChannel.setInitialRoute("/")

        GeneratedPluginRegistrant.registerWith(flutterEngine)
        //初始化原生向flutter发送消息的Channel
        initBasicMessageChannel(flutterEngine)

        //初始化原生向flutter发送消息的method Channel
        initMethodChannel(flutterEngine)
        //初始化原生通知flutter更新用户信息页的method Channel
        initMethodNativeUpdateFlutterChannel(flutterEngine)

        // Runs main() from the default Dart entrypoint after the channels are bound.
        flutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())

        // 将引擎存到缓存池
        FlutterEngineCache.getInstance().put("activity", flutterEngine)
    }

    /**
     * 初始化原生向flutter发送消息的method Channel
     */
    private fun initMethodChannel(flutterEngine: FlutterEngine) {
        // This channel name is separate from CHANNEL and must match the Dart MethodChannel.
        methodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "com.jalrelor.people.flutter/flutter")
        LogUtils.logInfo("flutter", "initMethodChannel")
    }

    /** * 初始化原生通知flutter更新用户信息页的method Channel  */
    private fun initMethodNativeUpdateFlutterChannel(flutterEngine: FlutterEngine) {
        methodNativeUpdateFlutterChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "com.jalrelor.people.flutter/nativeToFlutterUpdateUserInfoPage")
        LogUtils.logInfo("flutter", "initMethodNativeUpdateFlutterChannel")
    }

    /**
     * Builds a HashMap that StandardMessageCodec sends to Dart as a map with keys code, data and
     * msg. msg defaults to null.
     */
    fun getResultDataInfo(code: Int, data: Any?, msg: String? = null): Any {
        val map = HashMap<String, Any?>()
        map["code"] = code
        map["data"] = data
        map["msg"] = msg
        return map
    }


    /**
     * FlutterBoost invokes freshCall with its engine. Channels are bound only when that engine is
     * non-null.
     */
    private fun initFlutterBoost(app: Application) {
        val freshCall = { engine: FlutterEngine? ->
            if (engine != null) {
                //初始化原生向flutter发送消息的Channel
                initBasicMessageChannel(engine)
                //初始化原生向flutter发送消息的method Channel
                initMethodChannel(engine)
                //初始化原生通知flutter更新用户信息页的method Channel
                initMethodNativeUpdateFlutterChannel(engine)

            }
            LogUtils.logInfo("FlutterApp", "engine = $engine")
        }
        val handler: FlutterBoostDelegate = object : FlutterBoostDelegate {
            override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
                LogUtils.logInfo("FlutterApp", "pushNativeRoute uniqueId=" + options.uniqueId() + " pageName = " + options.pageName() + " arguments = " + options.arguments())
                // Only this page name opens a native screen, the user info route with no bundle.
                // Other native routes are only logged. The requestCode is passed on so the result
                // returns to the current activity.
                if (options.pageName() == "intentUserInfoEditPage") {
                    //修改个人信息页,请使用原生个人信息页
                    NavigationHelper.startActivityWithBundleForResult(FlutterBoost.instance().currentActivity(), "/login/UserInfoUI", null, options.requestCode())
                }
            }

            // Every Flutter route opens a transparent GjrFlutterNewActivity on the cached engine.
            // With destroyEngineWithActivity set to false, closing a page keeps the shared engine
            // and its channels alive.
            override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
                val intent: Intent = FlutterBoostActivity
                        .CachedEngineIntentBuilder(GjrFlutterNewActivity::class.java)
                        .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                        .destroyEngineWithActivity(false)
                        .uniqueId(options.uniqueId())
                        .url(options.pageName())
                        .urlParams(options.arguments())
                        .build(FlutterBoost.instance().currentActivity())
                FlutterBoost.instance().currentActivity().startActivity(intent)
            }

        }
        // Registers the delegate and the engine callback. No routing or channel setup happens
        // before this call.
        FlutterBoost.instance().setup(app, handler, freshCall)
    }

}
