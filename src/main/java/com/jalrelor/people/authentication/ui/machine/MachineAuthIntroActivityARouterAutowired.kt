/*
 * Copies the four string extras of the launching intent into the matching MachineAuthIntroActivity
 * fields when ARouter injects it. An absent extra leaves its field null.
 */
package com.jalrelor.people.authentication.ui.machine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MachineAuthIntroActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
  
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a MachineAuthIntroActivity; any other object makes this cast throw.
        val substitute = target as MachineAuthIntroActivity
        substitute.content = substitute.intent.getStringExtra("content")
        substitute.authInfo = substitute.intent.getStringExtra("authInfo")
        substitute.title = substitute.intent.getStringExtra("title")
        substitute.inputHint = substitute.intent.getStringExtra("inputHint")
    }
}
