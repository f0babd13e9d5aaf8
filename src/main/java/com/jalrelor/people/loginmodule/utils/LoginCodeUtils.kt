package com.jalrelor.people.loginmodule.utils

import android.app.Activity

import cn.shuzilm.auth.DuAuthMain
import com.jalrelor.people.loginmodule.mvp.LoginPresenter

/**
 * One-key (carrier number) login. The carrier's token comes from the one-key SDK
 * (cn.shuzilm.auth.DuAuthMain); with a token the presenter logs in (auth/MobTechLogin). Without one
 * (no SIM card or no number) the attempt ends with [CODE_UNAVAILABLE] and the user logs in another way.
 */
object LoginCodeUtils {

    /** One-key login cannot run on this device: the full login screen is used instead. */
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
        requestToken(activity) { token ->
            if (token == null) {
                callback.onFailure(CODE_UNAVAILABLE)
                return@requestToken
            }
            presenter.loginByOneKey(token[0], token[1], token[2])
            callback.onSuccess()
        }
    }

    /**
     * The "本机号码一键登录" entry of the login panels.
     */
    fun requestAuthCode(activity: Activity, presenter: LoginPresenter, callback: Callback2) {
        requestToken(activity) { token ->
            if (token == null) {
                callback.onCodeReceived(CODE_UNAVAILABLE)
                return@requestToken
            }
            presenter.loginByOneKey(token[0], token[1], token[2])
            callback.onNoCode()
        }
    }

    fun codeMessage(code: String): String {
        return when (code) {
            CODE_UNAVAILABLE -> "当前环境不支持本机号码一键登录，请选择其他方式登录"
            else -> "一键登录失败($code)"
        }
    }

    /**
     * Hands on opToken, operator and token of the carrier, or null when none can be had.
     */
    private fun requestToken(activity: Activity, onToken: (Array<String>?) -> Unit) {
        DuAuthMain.getInstance(activity).loginAuth { code, opToken, operator, token ->
            onToken(if (code == DuAuthMain.CODE_SUCCESS) arrayOf(opToken, operator, token) else null)
        }
    }
}
