/*
 * Handles an incoming routed request by reading type, xcxId and xcxPath, launching a WeChat mini
 * program when type is wx_xcx, and closing itself at once. onCreate injects the fields through
 * ARouter. dispatchType then picks the action, and launchMiniProgram builds and sends the WeChat
 * request.
 */
package com.jalrelor.people.systemintent

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 第三方app跳转：/systemIntent/ThirdIntent?type=小程序标识&xcxId=小程序原始id&xcxPath=小程序路径
 */
@Route(path = "/systemIntent/ThirdIntent")
class ThirdIntentActivity : AppCompatActivity() {

    companion object {
        const val TYPE_WX_XCX = "wx_xcx"
    }


    @JvmField
    @Autowired(name = "type")
    var type: String? = null

    @JvmField
    @Autowired(name = "xcxId")
    var xcxId: String? = null

    @JvmField
    @Autowired(name = "xcxPath")
    var xcxPath: String? = null

    private fun launchMiniProgram(originId: String?, xcxPath: String?) {
        // A null or empty id returns silently, without checking for WeChat or showing a message.
        if (TextUtils.isEmpty(originId))
            return
        val iwxapi = WXAPIFactory.createWXAPI(
            BaseApplication.getApplication(), "YOUR_WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = originId // 填小程序原始id
        req.path = xcxPath ?: "" //拉起小程序页面的可带参路径
        req.miniprogramType = 0
        // The install check runs after the request is built. When WeChat is missing, only a toast
        // is shown and nothing is sent.
        if (!iwxapi.isWXAppInstalled) {
            ToastUtils.showGrayMessage("请安装微信客户端")
            return
        }
        iwxapi.sendReq(req)
    }

    private fun dispatchType(type: String?) {
        if (type == null) return
        // Any type other than wx_xcx is ignored.
        when (type) {
            TYPE_WX_XCX -> {
                launchMiniProgram(xcxId, xcxPath)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before dispatchType. Otherwise type is still null and nothing is
        // dispatched.
        ARouter.getInstance().inject(this)
        dispatchType(type)
        // finish runs whatever the outcome, so the activity never stays on screen.
        finish()
    }

}
