package com.jalrelor.people.site.ui

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by its class name
class `SiteMachineDetailUI$$ARouter$$Autowired` : ISyringe {

    /** A missing extra leaves its field as it was. */
    override fun inject(target: Any) {
        val substitute: SiteMachineDetailUI = target as SiteMachineDetailUI
        val intent = substitute.intent
        if (intent.hasExtra("machineId")) substitute.machineId = intent.getLongExtra("machineId", 0)
        if (intent.hasExtra("siteId")) substitute.siteId = intent.getLongExtra("siteId", 0)
    }
}
