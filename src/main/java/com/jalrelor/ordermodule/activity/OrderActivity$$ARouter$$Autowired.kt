/*
 * Reads two Int extras from the target activity's intent, using the activity's current field
 * values as fallbacks; OrderActivity.initView triggers this through ARouter.inject.
 */
package com.jalrelor.ordermodule.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the @Autowired intent extras into OrderActivity.
 */
class `OrderActivity$$ARouter$$Autowired`:ISyringe {

    private var serializationService:SerializationService? = null

    override fun inject(target: Any?) {
            this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java);
            // Any target that is not an OrderActivity makes this cast throw.
            val substitute:OrderActivity=target as OrderActivity
            // Passing the field itself as the default keeps 0 or -1 when the extra is absent.
            substitute.pageIndex= substitute.intent.getIntExtra("pageIndex", substitute.pageIndex);
            substitute.pageChildIndex= substitute.intent.getIntExtra("pageChildIndex", substitute.pageChildIndex);
    }
}
