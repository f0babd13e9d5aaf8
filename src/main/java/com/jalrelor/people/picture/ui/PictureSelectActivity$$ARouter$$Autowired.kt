/*
 * Copies intent extras into PictureSelectActivity's needToast and cropStatus fields when ARouter
 * injects it; a missing extra keeps the field's current value, so the declared defaults survive.
 */
package com.jalrelor.people.picture.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PictureSelectActivity$$ARouter$$Autowired`: ISyringe {
                private var serializationService: SerializationService? = null

                /**
                 * The target must be a PictureSelectActivity; anything else fails the cast.
                 */
                override fun inject(target: Any?) {
                    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
                    (target as PictureSelectActivity).apply {
                        needToast = getIntent().getBooleanExtra("needToast",needToast)
                        cropStatus = getIntent().getIntExtra("cropStatus",cropStatus)
                    }
                }
            }
