/*
 * Copies the "type" and "position" int extras from a ClassificationEditActivity's launch intent
 * into its mType and mSkipPosition fields when inject is called.
 */
package com.jalrelor.people.authentication.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter自动注入工具类
 */
class `ClassificationEditActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
      serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
      // The cast fails if target is null or not a ClassificationEditActivity.
      val substitute: ClassificationEditActivity = target as ClassificationEditActivity
      // The current field value is passed as the fallback, so a missing extra leaves the
      // activity's existing value unchanged.
      substitute.mType = substitute.intent.getIntExtra("type", substitute.mType)
      substitute.mSkipPosition = substitute.intent.getIntExtra("position", substitute.mSkipPosition)
  }
}
