/*
 * Injects BiddingRecordActivity.sourceId from the launching intent's "id" string extra when
 * ARouter.inject(activity) is called. It also looks up ARouter's SerializationService on each
 * call.
 */
package com.jalrelor.people.paidlist.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by the name "<activity class>$$ARouter$$Autowired"
class `BiddingRecordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(activity: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = activity as BiddingRecordActivity
        // A missing extra gives null, and loadPage then finishes the activity.
        substitute.sourceId = substitute.intent.getStringExtra("id")
    }
}
