/*
 * Copies the "localAvatarPath" string extra from the launching intent into the matching UserInfoUI
 * field when inject is called. The target is cast straight to UserInfoUI, so any other object
 * makes inject throw a ClassCastException.
 */
package com.jalrelor.people.loginmodule

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserInfoUI$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as UserInfoUI

        /**
         * Field autowired("localAvatarPath")
         */
        substitute.localAvatarPath = substitute.intent.getStringExtra("localAvatarPath")
    }

}
