/*
 * Acts on a routed request according to its type and then closes. It can open value as a URI
 * through a browser chooser, open the dialer with value as the number, or ask the activity bridge
 * to open WeChat. The fields are filled by ARouter injection in onCreate before handleAction reads
 * them.
 */
package com.jalrelor.people.systemintent

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import bridge.ServiceRegistry
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.ui.utils.ToastUtils

/**
 * 第三方跳转传递过来的界面， /systemIntent/OpenBrower?type=类型&value=参数
 *
 * type:
 * browser, 浏览器打开链接
 * phone, 拨打电话
 * openwx, 打开微信
 */
@Route(path = "/systemIntent/OpenBrower")
class TransparentAuxiliaryIntentActivity: AppCompatActivity() {

    companion object{
        const val TYPE_BROWSER = "browser"
        const val TYPE_PHONE = "phone"
        const val TYPE_OPEN_WX = "openwx"
    }

    @JvmField
    @Autowired(name = "type")
    var type: String? = null // type 参数

    @JvmField
    @Autowired(name = "value")
    var value: String? = null

    private fun handleAction(type: String?, value: String?){
        // A null or unrecognised type does nothing.
        when (type) {
            TYPE_BROWSER -> {
                if (value == null) return
                val action = Intent(Intent.ACTION_VIEW)
                val content_url = Uri.parse(value)
                action.data = content_url
                // The chooser lets the user pick which app opens the URI rather than using a
                // default.
                startActivity(Intent.createChooser(action, "请选择浏览器"))
            }
            TYPE_PHONE -> {
                if (value == null) return
                val action = Intent(Intent.ACTION_DIAL)
                // The value is prefixed as a tel URI. For example, "12345" becomes "tel:12345",
                // which the dialer shows without placing the call.
                action.data = Uri.parse("tel:$value")
                startActivity(action)
            }
            TYPE_OPEN_WX -> {
                // value is not used here. A false result from openWeChat shows a toast instead.
                val res = ServiceRegistry.activityBridge.openWeChat()
                if (!res)
                    ToastUtils.showGrayMessage("微信未安装")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before handleAction, or both arguments are still null.
        ARouter.getInstance().inject(this)
        handleAction(type, value)
        // The activity finishes right after acting, so it never stays on screen.
        finish()
    }

}
