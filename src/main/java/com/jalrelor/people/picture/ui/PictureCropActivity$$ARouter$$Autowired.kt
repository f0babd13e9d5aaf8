/*
 * Copies two Intent extras into a PictureCropActivity: sourceFileUri as a Parcelable and
 * cropStatus as an int. A target of any other type fails the cast.
 */
package com.jalrelor.people.picture.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `PictureCropActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as PictureCropActivity).apply {
            sourceFileUri = getIntent().getParcelableExtra("sourceFileUri")
            // The field's current value is the default, so a missing extra leaves cropStatus
            // unchanged.
            cropStatus = getIntent().getIntExtra("cropStatus", cropStatus)
        }
    }
}
