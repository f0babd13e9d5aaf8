/*
 * Copies intent extras into the activity's injectable fields when ARouter.inject is called from
 * initView. The two boolean flags keep their current field values when their extras are absent.
 */
package com.jalrelor.people.authentication.ui.house

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HouseKeepingServiceInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as HouseKeepingServiceInfoActivity
        // No default is passed, so authInfo becomes null when the extra is missing.
        substitute.authInfo = substitute.intent.getStringExtra("authInfo")
        substitute.needIntentList = substitute.intent.getBooleanExtra(
            "needIntentList",
            substitute.needIntentList
        )
        substitute.needRequestInfo = substitute.intent.getBooleanExtra(
            "needRequestInfo",
            substitute.needRequestInfo
        )
    }
}
