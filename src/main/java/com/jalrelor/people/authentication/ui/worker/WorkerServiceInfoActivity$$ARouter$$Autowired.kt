/*
 * Copies launch extras from the intent of the WorkerServiceInfoActivity passed to inject into its
 * fields. The long and boolean fields keep their current value when the extra is missing, while
 * authInfo becomes null.
 */
package com.jalrelor.people.authentication.ui.worker

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * @Description: 自动生成的ARouter注入代码
 */
class `WorkerServiceInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is called with any other object type.
        val substitute = `object` as WorkerServiceInfoActivity
        substitute.authInfo = substitute.getIntent().getStringExtra("authInfo")
        substitute.firstCraftTypeId =
            substitute.getIntent().getLongExtra("firstCraftTypeId", substitute.firstCraftTypeId)
        substitute.craftTypeId =
            substitute.getIntent().getLongExtra("craftTypeId", substitute.craftTypeId ?: 0L)
        substitute.needRequestInfo =
            substitute.getIntent().getBooleanExtra("needRequestInfo", substitute.needRequestInfo)
    }
}
