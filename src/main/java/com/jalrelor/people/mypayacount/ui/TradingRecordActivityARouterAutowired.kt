/*
 * Fills a TradingRecordActivity's routed fields from its launch intent: the record type id and
 * whether the type may be changed.
 */
package com.jalrelor.people.mypayacount.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TradingRecordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TradingRecordActivity
        // A missing extra falls back to the field's current value, so the activity's own initial
        // value survives.
        substitute.recordTypeId = substitute.intent.getLongExtra("recordTypeId", substitute.recordTypeId)
        substitute.canChangeType = substitute.intent.getBooleanExtra("canChangeType", substitute.canChangeType)
    }
}
