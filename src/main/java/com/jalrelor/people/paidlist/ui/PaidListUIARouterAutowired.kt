/*
 * Injects PaidListUI's typeId, lat, lon and commendedType from the launching intent's extras of
 * the same names when ARouter.inject(activity) is called. It also looks up ARouter's
 * SerializationService on each call.
 */
package com.jalrelor.people.paidlist.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by the name "<activity class>$$ARouter$$Autowired"
class `PaidListUI$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(activity: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = activity as PaidListUI
        // Each numeric extra falls back to the field's current value, or 0 if that is null. A
        // fresh activity with no "typeId" extra therefore ends with typeId 0, not null.
        substitute.typeId = substitute.intent.getIntExtra("typeId", substitute.typeId ?: 0)
        substitute.lat = substitute.intent.getDoubleExtra("lat", substitute.lat ?: 0.0)
        substitute.lon = substitute.intent.getDoubleExtra("lon", substitute.lon ?: 0.0)
        // commendedType has no fallback, so a missing extra sets it to null.
        substitute.commendedType = substitute.intent.getStringExtra("commendedType")
    }
}
