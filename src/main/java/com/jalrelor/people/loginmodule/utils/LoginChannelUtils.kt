package com.jalrelor.people.loginmodule.utils

import android.content.Context
import android.text.TextUtils

import com.jalrelor.common.base.BaseApplication

/**
 * Login entries by install channel. The automated-test channel ("monkey_test") cannot complete
 * WeChat, QQ or one-key login, so those entries are hidden there and the phone panel comes first.
 */
object LoginChannelUtils {

    fun isRestrictedChannel(context: Context): Boolean {
        return TextUtils.equals(BaseApplication.sChannel, BaseApplication.CHANNEL2)
    }

    fun isPhoneLoginPreferred(context: Context): Boolean {
        return isRestrictedChannel(context)
    }
}
