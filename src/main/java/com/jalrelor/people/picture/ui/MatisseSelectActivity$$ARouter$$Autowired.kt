/*
 * Copies intent extras into the autowired fields of MatisseSelectActivity when ARouter injects it.
 * For the two primitive fields, the field's current value is the default when an extra is missing.
 */
package com.jalrelor.people.picture.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `MatisseSelectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation<SerializationService>(
            SerializationService::class.java
        )
        val instance: MatisseSelectActivity = `object` as MatisseSelectActivity

        instance.needToast = instance.getIntent().getBooleanExtra("needToast", instance.needToast)
        instance.mCount = instance.getIntent().getIntExtra("mCount", instance.mCount)
        // Unlike needToast and mCount, a missing "mAliPrefix" extra sets the field to null instead
        // of keeping its earlier value.
        instance.mAliPrefix = instance.getIntent().getStringExtra("mAliPrefix")
    }
}
