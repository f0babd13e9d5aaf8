/*
 * Registers a login service under a router path; init and prepare are empty, so resolving it has
 * no side effects.
 */
package com.jalrelor.people.loginmodule.utils

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrirex.arouter.service.LoginModuleService

@Route(path = "/loginService/LoginModuleService")
class LoginModuleServiceImpl : LoginModuleService {
    override fun init(context: Context) {}
    override fun prepare() {}
}
