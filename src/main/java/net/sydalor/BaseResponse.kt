/*
 * Serializable response base whose open getters report failure, with no payload or message, until
 * a subclass overrides them.
 */
package net.sydalor

import java.io.Serializable

open class BaseResponse<T> : Serializable {

    var intervalUrl: String? = null

    open val isSuccess: Boolean
        get() = false

    open val isLogout: Boolean
        get() = false

    open val response: T?
        get() = null

    open val errorMessage: String?
        get() = null
}
