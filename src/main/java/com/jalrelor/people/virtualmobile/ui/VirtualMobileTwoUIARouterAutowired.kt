/*
 * Copies the intent extras of VirtualMobileTwoUI into its fields when initView calls ARouter's
 * inject.
 */
package com.jalrelor.people.virtualmobile.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VirtualMobileTwoUI$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VirtualMobileTwoUI

        // String fields take null when the extra is absent, which replaces the "" default. The
        // boolean and int extras fall back to the field's current value, so coin stays 0 and
        // showWarning stays true.
        substitute.encryptNo = substitute.intent.getStringExtra("encryptNo")
        substitute.articleId = substitute.intent.getStringExtra("articleId")
        substitute.showWarning = substitute.intent.getBooleanExtra("showWarning", substitute.showWarning)
        substitute.coin = substitute.intent.getIntExtra("coin", substitute.coin)
    }
}
