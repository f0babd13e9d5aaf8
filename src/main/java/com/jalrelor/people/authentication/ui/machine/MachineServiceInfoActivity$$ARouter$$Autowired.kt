/*
 * Fills the @Autowired fields of MachineServiceInfoActivity from its launching Intent when ARouter
 * injects into it. authInfo is always assigned, possibly null. machineModelId and machineType
 * change only when their extra is present, so an absent extra leaves the field untouched.
 */
package com.jalrelor.people.authentication.ui.machine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `MachineServiceInfoActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null
	override fun inject(target: Any?) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		val substitute = target as MachineServiceInfoActivity
		substitute.authInfo = substitute.intent.getStringExtra("authInfo")
		if (substitute.intent.hasExtra("machineModelId")) substitute.machineModelId = substitute.intent.getIntExtra("machineModelId", 0)
		if (substitute.intent.hasExtra("machineType")) substitute.machineType = substitute.intent.getLongExtra("machineType", 0L)
	}
}
