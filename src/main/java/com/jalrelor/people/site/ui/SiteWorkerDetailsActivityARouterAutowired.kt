package com.jalrelor.people.site.ui

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by its class name
class `SiteWorkerDetailsActivity$$ARouter$$Autowired` : ISyringe {

    /** Missing extras leave the fields null, and the page closes. */
    override fun inject(target: Any) {
        val substitute: SiteWorkerDetailsActivity = target as SiteWorkerDetailsActivity
        substitute.siteId = substitute.intent.getStringExtra(SiteWorkerDetailsActivity.KEY_SITE_ID)
        substitute.workerId = substitute.intent.getStringExtra(SiteWorkerDetailsActivity.KEY_WORKER_ID)
        substitute.role = substitute.intent.getStringExtra(SiteWorkerDetailsActivity.KEY_ROLE)
    }
}
