/*
 * Accepts an account if it is an 11-digit number beginning with 1 then a digit 3 to 9, or if it
 * matches Android's email pattern; the phone check runs first.
 */
package com.jalrelor.people.mypayacount.utils

import android.util.Patterns

/**
 * 校验手机号格式+校验邮箱格式
 */
object AccountValidator {


    //校验邮箱格式
    private fun isEmail(email: String): Boolean{

       return Patterns.EMAIL_ADDRESS.matcher(email).matches()

    }

    //校验手机号格式
    private fun isPhone(phone: String): Boolean{

        return Regex("^1[3-9]\\d{9}$").matches(phone)

    }

    /**
     * 判断账号格式是否正确
     */
    fun isValidAccount(account: String): Boolean{

        return isPhone(account) || isEmail(account)

    }

}
