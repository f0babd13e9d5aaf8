/*
 * Sets the edit activity's companyId from the launching intent's "id" extra when ARouter injection
 * runs, and leaves it unchanged when that extra is absent. It fetches the serialization service
 * first.
 */
package com.jalrelor.people.authentication.ui.house

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HouseKeepingCompanyInfoEditActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val mTarget = target as HouseKeepingCompanyInfoEditActivity
        if (mTarget.intent.hasExtra("id")) mTarget.companyId = mTarget.intent.getLongExtra("id", 0L)
    }
}
