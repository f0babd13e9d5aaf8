/*
 * Converts between JSON and objects with a fresh Gson per call; null input or any parsing
 * exception yields null.
 */
package com.alnonor.library.extend

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> String?.fromJson() : T? {
	if (this == null) return null
	return try {
		Gson().fromJson(this, object : TypeToken<T>() {}.type)
	} catch (e : Exception) {
		null
	}
}

@Suppress("unused")
fun Any?.toJson3() : String? {
	this ?: return null
	return Gson().toJson(this)
}
