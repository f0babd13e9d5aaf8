/*
 * Reads real name, ID card number and mobile number from a lazily fetched DataCachePrefs instance;
 * each getter turns a null stored value into an empty string.
 */
package com.jalrelor.people.aliface.utils

import com.jalrelor.common.utils.DataCachePrefs

/**
 * Desc: 缓存用户信息
 */
object UserInfoCache {


    /**
     * 缓存对象
     */
    private val cache: DataCachePrefs by lazy { DataCachePrefs.getInstance() }


    /**
     * 真实姓名
     */
    fun getRealName(): String {
        return cache.getString("realName") ?: ""
    }

    /**
     * 身份证号
     */
    fun getIdentityCard(): String {
        return cache.getString("identityCard") ?: ""
    }

    /**
     * 手机号
     */
    fun getMobile(): String {
        return cache.getString("mobile") ?: ""
    }

}
