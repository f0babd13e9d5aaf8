/*
 * Reads and writes values in MMKV's default instance through extension functions. The typed put
 * functions store their receiver under a key, and remove deletes a key. get chooses an MMKV getter
 * from the reified type's simple name and falls back to Gson parsing of a stored string for any
 * other type. Every call fetches defaultMMKV() and skips the storage access when it is null, so
 * get then returns its default.
 */
package com.alnonor.library.extend

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * MMKV扩展
 */

/**
 * 获取key
 * @param key 键
 * @param default 可能为空，一般应该设置默认值 eg:-1
 */
inline fun <reified T> Any?.get(key: String, default: T? = null): T? {
    var result: T? = default
    // Branches are matched by simple class name only, so any type whose simple name equals one of
    // these names takes that branch.
    when (T::class.simpleName) {
        Int::class.simpleName -> {
            val mKV = MMKV.defaultMMKV()
            // With no default, an absent Int key reads as 0 rather than null; e.g. get<Int>("k")
            // on a missing key returns 0, and the same holds for Float, Long and Boolean with 0f,
            // 0L and false.
            result = mKV?.getInt(key, (result ?: 0) as Int) as? T
        }
        String::class.simpleName -> {
            val mKV = MMKV.defaultMMKV()
            // String keeps null as its fallback, so a missing key yields null unless a default was
            // given.
            val fallback = if (default != null) default.toString() else null
            result = mKV?.getString(key, fallback) as? T
        }
        Float::class.simpleName -> {
            val mKV = MMKV.defaultMMKV()
            val fallback = if (result == null) 0f else result
            result = mKV?.getFloat(key, fallback as Float) as? T
        }
        Long::class.simpleName -> {
            val mKV = MMKV.defaultMMKV()
            val fallback = if (result == null) 0L else result
            result = mKV?.getLong(key, fallback as Long) as? T
        }
        Boolean::class.simpleName -> {
            val mKV = MMKV.defaultMMKV()
            result = mKV?.getBoolean(key, (result ?: false) as Boolean) as? T
        }
        ByteArray::class.simpleName -> {
            val mKV = MMKV.defaultMMKV()
            result = mKV?.getBytes(key, result as ByteArray?) as? T
        }
        else -> {
            val mKV = MMKV.defaultMMKV()
            // Other types are read as JSON text, matching what putObject writes; a missing key
            // leaves result at default.
            val json = mKV?.getString(key, null)
            var parsed: Any? = null
            if (json != null) {
                try {
                    val gson = Gson()
                    parsed = gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
                } catch (e: Exception) {
                }
            }
            // A parse that yields null or throws leaves the caller's default in place.
            if (parsed != null) {
                result = parsed as? T
            }
        }
    }
    return result
}

/**
 * The receiver is not used; only the key decides what is removed.
 */
fun Any.remove(key: String) {
    val mKV = MMKV.defaultMMKV()
    mKV?.removeValueForKey(key)
}

fun Float.putFloat(key: String) {
    val mKV = MMKV.defaultMMKV()
    mKV?.putFloat(key, this)
}

fun Int.putInt(key: String) {
    val mKV = MMKV.defaultMMKV()
    mKV?.putInt(key, this)
}

fun Long.putLong(key: String) {
    val mKV = MMKV.defaultMMKV()
    mKV?.putLong(key, this)
}

fun Any.putObject(key: String) {
    val mKV = MMKV.defaultMMKV()
    mKV?.putString(key, this.toJson3())
}

fun String.putString(key: String) {
    val mKV = MMKV.defaultMMKV()
    mKV?.putString(key, this)
}

fun Boolean.putBoolean(key: String) {
    val mKV = MMKV.defaultMMKV()
    mKV?.putBoolean(key, this)
}

fun ByteArray.putBytes(key: String) {
    val mKV = MMKV.defaultMMKV()
    mKV?.putBytes(key, this)
}
