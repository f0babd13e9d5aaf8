/*
 * Copies two intent extras into a FriendsLookForActivity when its injection runs. look_for_type is
 * read as an int, keeping the field's current value when absent, and look_for_id as a string.
 */
package com.privedex.friendsmodule.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FriendsLookForActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FriendsLookForActivity
        substitute.lookForType = substitute.intent.getIntExtra("look_for_type", substitute.lookForType)
        // An absent extra sets the field to null.
        substitute.lookForId = substitute.intent.getStringExtra("look_for_id")
    }
}
