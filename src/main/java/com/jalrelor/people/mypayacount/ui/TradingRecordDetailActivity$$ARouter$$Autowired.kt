/*
 * Fills the autowired id of TradingRecordDetailActivity from the "id" extra of the launching
 * intent, when ARouter runs injection on that activity.
 */
package com.jalrelor.people.mypayacount.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Injects the autowired fields of TradingRecordDetailActivity
class `TradingRecordDetailActivity$$ARouter$$Autowired`: ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var substitute = target as TradingRecordDetailActivity
        // id is left null when the extra is absent, and the activity checks for that.
        substitute.id = substitute.intent.getStringExtra("id")
    }
}
