/*
 * A pass-through activity reached by the ARouter path /flutter/GjrFlutterUI. It reads routePath,
 * userId and selectedType from the launch extras and asks FlutterBoost to open the Flutter page
 * named by routePath, with userId and selectedType as arguments. It then finishes itself at once.
 */
package com.jalrelor.people.flutter

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import kotlin.jvm.JvmField

@Route(path = "/flutter/GjrFlutterUI")
class GjrFlutterUI: AppCompatActivity() {

    @JvmField
    @Autowired
    var routePath: String? = null

    @JvmField
    @Autowired
    var userId: String? = null

    @JvmField
    @Autowired
    var selectedType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject must run before the fields are read, or they keep their defaults; a null userId
        // is sent as an empty string.
        ARouter.getInstance().inject(this)
        val params = HashMap<String, Any>()
        params["userId"] = userId ?: ""
        params["selectedType"] = selectedType

        val flutterParams  = FlutterBoostRouteOptions.Builder()
            .pageName(routePath)
            .arguments(params)
            .requestCode(1111)
            .build()

        FlutterBoost.instance().open(flutterParams)

        finish()
    }
}
