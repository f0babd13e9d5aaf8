/*
 * Copies the "content" and "inputType" string extras from the activity's intent into the matching
 * @Autowired fields when ARouter injects AuthInputInfoActivity; the target is cast directly, so it
 * must be that activity.
 */
package com.jalrelor.people.authentication.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 从 Intent 中注入 @Autowired 字段
 */
class `AuthInputInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: AuthInputInfoActivity = target as AuthInputInfoActivity
        substitute.content = substitute.intent.getStringExtra("content")
        substitute.inputType = substitute.intent.getStringExtra("inputType")
    }
}
