/*
 * Copies the launching intent's extras into a WorkerAuthInfoEditActivity's fields. authInfo
 * becomes null when absent. craftId, firstCraftTypeId, isEdit and needRequestInfo keep their
 * current field values when their extras are missing. Any other target type makes the cast throw.
 */
package com.jalrelor.people.authentication.ui.worker

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WorkerAuthInfoEditActivity$$ARouter$$Autowired`:ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WorkerAuthInfoEditActivity
        substitute!!.authInfo = substitute.getIntent().getStringExtra("authInfo")
        // getLongExtra matches only a Long extra. An Int put under craftId or firstCraftTypeId
        // reads as the field's existing value.
        substitute!!.craftId = substitute.getIntent().getLongExtra("craftId", substitute!!.craftId)
        substitute!!.firstCraftTypeId = substitute.getIntent().getLongExtra("firstCraftTypeId", substitute!!.firstCraftTypeId)
        substitute!!.isEdit = substitute.getIntent().getBooleanExtra("isEdit", substitute!!.isEdit)
        substitute!!.needRequestInfo = substitute.getIntent().getBooleanExtra("needRequestInfo", substitute!!.needRequestInfo)
    }
}
