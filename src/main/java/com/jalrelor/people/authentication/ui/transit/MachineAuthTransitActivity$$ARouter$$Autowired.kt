/*
 * Fills a MachineAuthTransitActivity's routed fields from its launching intent. A missing isLogin
 * or isUseHistory extra keeps the field's current value. A missing aloneType becomes null. Passing
 * any other target type makes the cast throw.
 */
package com.jalrelor.people.authentication.ui.transit

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MachineAuthTransitActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MachineAuthTransitActivity
        // getIntExtra matches only an Int extra. A Long under isLogin reads as the default, 1.
        substitute!!.mIsLogin = substitute.getIntent().getIntExtra("isLogin", substitute!!.mIsLogin)
        substitute!!.mAloneType = substitute.getIntent().getStringExtra("aloneType")
        substitute!!.mUseHistory = substitute.getIntent()
            .getBooleanExtra("isUseHistory", substitute!!.mUseHistory)
    }
}
