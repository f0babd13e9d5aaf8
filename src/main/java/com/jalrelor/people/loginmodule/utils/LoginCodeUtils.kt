package com.jalrelor.people.loginmodule.utils

import android.app.Activity

import com.jalrelor.people.loginmodule.mvp.LoginPresenter

/**
 * One-key (carrier number) login. The carrier's token comes from the one-key SDK; with a token the
 * presenter logs in (auth/MobTechLogin). The SDK here (cn.shuzilm.auth.DuAuthMain) offers no token
 * call, so every attempt ends with [CODE_UNAVAILABLE] and the user logs in another way.
 */
object LoginCodeUtils {

    /** One-key login cannot run in this environment: the full login screen is used instead. */
    const val CODE_UNAVAILABLE = "700001"

    abstract class Callback {
        abstract fun onFailure(code: String)
        abstract fun onSuccess()
    }

    interface Callback2 {
        /** The attempt ended with this result code (see [codeMessage]). */
        fun onCodeReceived(code: String)
        fun onNoCode()
    }

    /**
     * The one-key-only mode of LoginUI.
     */
    fun startOneKeyLogin(activity: Activity, presenter: LoginPresenter, callback: Callback) {
        val token = requestToken(activity)
        if (token == null) {
            callback.onFailure(CODE_UNAVAILABLE)
            return
        }
        presenter.loginByOneKey(token[0], token[1], token[2])
        callback.onSuccess()
    }

    /**
     * The "本机号码一键登录" entry of the login panels.
     */
    fun requestAuthCode(activity: Activity, presenter: LoginPresenter, callback: Callback2) {
        val token = requestToken(activity)
        if (token == null) {
            callback.onCodeReceived(CODE_UNAVAILABLE)
            return
        }
        presenter.loginByOneKey(token[0], token[1], token[2])
        callback.onNoCode()
    }

    fun codeMessage(code: String): String {
        return when (code) {
            CODE_UNAVAILABLE -> "当前环境不支持本机号码一键登录，请选择其他方式登录"
            else -> "一键登录失败($code)"
        }
    }

    /**
     * opToken, operator and token of the carrier, or null when none can be had.
     */
    private fun requestToken(activity: Activity): Array<String>? {
        return null
    }
}
