package com.jalrelor.people.site.ui

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by its class name
class `SiteDetailUI$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        val substitute: SiteDetailUI = target as SiteDetailUI
        substitute.siteId = substitute.intent.getLongExtra("siteId", substitute.siteId)
    }
}
