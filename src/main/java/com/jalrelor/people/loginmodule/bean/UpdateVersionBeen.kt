package com.jalrelor.people.loginmodule.bean

import java.io.Serializable

/**
 * 版本信息: the record of threeParty/versions/findVersion that the settings screen offers as an
 * update when its versionsCode is above the installed one.
 */
class UpdateVersionBeen : Serializable {
    var content: String? = null
    var enforcement: Int = 0
    var mobileType: String? = null
    var path: String? = null
    var versionsCode: Int = 0
    var versionsNo: String? = null
}
