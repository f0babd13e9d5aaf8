/*
 * Routes the machine authentication entry path to one destination and finishes itself on every
 * branch. If isLogin is 1 and the user is not logged in, it sends them to login. Otherwise, when
 * history is allowed and saved mechanical details exist in shared preferences, it opens the
 * edit-details page with that saved string. Failing that, it opens machine type selection.
 * aloneType is forwarded to either page.
 */
package com.jalrelor.people.authentication.ui.transit

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.BundleUtils
import app.util.SharedPrefs
import bridge.ServiceRegistry
import com.evrirex.arouter.NavigationHelper
import kotlin.jvm.JvmField

/**
 * @description 机械认证打开，根据App打开机械认证逻辑
 */
@Route(path = "/auth/MachineAuthInfoPage")
class MachineAuthTransitActivity : Activity() {
    @Autowired(name = "isLogin")
    @JvmField
    var mIsLogin = 1

    @JvmField
    @Autowired(name = "aloneType")
    var mAloneType: String? = null

    @Autowired(name = "isUseHistory")
    @JvmField
    var mUseHistory = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the checks below. Without it, the fields keep their defaults (1, null,
        // true), so login is required and the cache is used.
        ARouter.getInstance().inject(this)
        if (mIsLogin == 1 && !ServiceRegistry.statusProvider.isLoggedIn()) {
            ServiceRegistry.statusProvider.toLogin()
            finish()
            return
        } else if (mUseHistory) {
            val value: String? = SharedPrefs.getStringFrom(
                this,
                "people_shared_name",
                "mechanical_details_save_key",
                ""
            )
            // TextUtils.isEmpty treats null and the "" default alike, so with no saved details the
            // code falls through to type selection.
            if (!TextUtils.isEmpty(value)) {
                //本地存在认证缓存，直接打开
                NavigationHelper.startActivityWithBundle(
                    this,
                    "/auth/mechanical_certification_type_edit_details",
                    BundleUtils.bundleOf(
                        "mechanical_details_key",
                        value, "aloneType", mAloneType
                    )
                )
                finish()
                return
            }
        }
        //打开机型选择
        NavigationHelper.startActivityWithBundle(
            this, "/auth/select_mechanical_type",
            BundleUtils.bundleOf("type",
                1008, "aloneType", mAloneType
            )
        )
        finish()
    }
}
