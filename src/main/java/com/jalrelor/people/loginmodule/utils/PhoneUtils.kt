package com.jalrelor.people.loginmodule.utils

object PhoneUtils {

    /**
     * 校验手机号码是否符合标准
     *
     * @param phoneNumber 输入的手机号码
     * @return 如果手机号码有效则返回 true，否则返回 false
     */
    fun isValidPhoneNumber(phoneNumber: String?): Boolean {
        if (phoneNumber.isNullOrEmpty()) {
            return false
        }
        // 去除空白字符和连字符
        val cleanedNumber = phoneNumber.replace("\\s+|-".toRegex(), "")
        // 手机号码校验逻辑
        return cleanedNumber.length == 11 && cleanedNumber.startsWith("1")
    }
}
