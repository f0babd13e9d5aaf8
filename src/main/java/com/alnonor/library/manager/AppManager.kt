/*
 * Keeps the Application and its application context once init is called; reading either property
 * before init throws UninitializedPropertyAccessException.
 */
package com.alnonor.library.manager

import android.app.Application
import android.content.Context
import com.alnonor.library.util.LogUtils

open class AppManager {

    lateinit var mApplication: Application
    lateinit var mApplicationContext: Context

    open fun init(application: Application) {
        LogUtils.logAuto("app_manager", "init: ${application.packageName}")
        this.mApplication = application
        this.mApplicationContext = application.applicationContext
    }
}
