/*
 * Copies the launch intent's extras into FriendsDetailsActivity's fields when ARouter injects that
 * activity.
 */
package com.privedex.friendsmodule.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired".
class `FriendsDetailsActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if the target is not a FriendsDetailsActivity.
        val substitute = target as com.privedex.friendsmodule.activity.FriendsDetailsActivity
        // getStringExtra returns null for a missing extra, so articleId and typeCode can end up
        // null.
        substitute.articleId = substitute.intent.getStringExtra("id")
        substitute.typeCode = substitute.intent.getStringExtra("typeCode")
        // The field's current value is the default, so without this extra isShowComments keeps its
        // initial value.
        substitute.isShowComments = substitute.intent.getBooleanExtra("isShowComments", substitute.isShowComments)
    }
}
