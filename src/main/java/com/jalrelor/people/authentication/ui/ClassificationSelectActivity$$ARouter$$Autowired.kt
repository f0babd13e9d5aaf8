/*
 * Fills the activity's routed fields from its launch intent when ARouter injects it: the type and
 * isShowSearch extras are read, and each field keeps its current value when its extra is absent.
 */
package com.jalrelor.people.authentication.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ClassificationSelectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(o: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val t = o as ClassificationSelectActivity
        t.mType = t.intent.getIntExtra("type", t.mType)
        t.mIsShowSearch = t.intent.getBooleanExtra("isShowSearch", t.mIsShowSearch)
    }
}
