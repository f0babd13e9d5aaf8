package com.jalrelor.people.flutter

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GjrFlutterUI$$ARouter$$Autowired` : ISyringe {

    private var serializationService : SerializationService? = null

    /**
     * Copies the "routePath" and "userId" string extras and the "selectedType" int extra onto the
     * activity; an absent int keeps the field's value.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
                .navigation(SerializationService::class.java)
        val substitute = target as GjrFlutterUI
        substitute.routePath = substitute.intent.getStringExtra("routePath")
        substitute.userId = substitute.intent.getStringExtra("userId")
        substitute.selectedType = substitute.intent.getIntExtra("selectedType", substitute.selectedType)
    }
}
