/*
 * Copies the scanIdCard and scanBankCard extras of the launching intent into
 * BankCardScanActivity's fields of the same names. Each field's current value serves as the
 * default, so a missing extra leaves that field unchanged.
 */
package com.jalrelor.people.bank.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BankCardScanActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BankCardScanActivity
        substitute.scanIdCard = substitute.intent.getBooleanExtra("scanIdCard", substitute.scanIdCard)
        substitute.scanBankCard = substitute.intent.getBooleanExtra("scanBankCard", substitute.scanBankCard)
    }
}
