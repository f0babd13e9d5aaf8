/*
 * Fills an AddTopEnterpriseEditorActivity's routed fields from its launch intent extras when
 * inject is called with that activity.
 */
package com.jalrelor.people.paidlist.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddTopEnterpriseEditorActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AddTopEnterpriseEditorActivity
        // A missing string extra yields null, which replaces whatever the field held.
        substitute.orderId = substitute.intent.getStringExtra("orderId")
        // Int extras fall back to the field's current value when absent.
        substitute.categoryId = substitute.intent.getIntExtra("categoryId", substitute.categoryId)
        // The extra key differs from the field name here: parentId feeds craftsmanType, and below,
        // type feeds recommendType.
        substitute.craftsmanType = substitute.intent.getIntExtra("parentId", substitute.craftsmanType)
        substitute.categoryName = substitute.intent.getStringExtra("categoryName")
        substitute.recommendType = substitute.intent.getIntExtra("type", substitute.recommendType)
    }
}
