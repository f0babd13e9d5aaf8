/*
 * Cancels the last toast this object showed, then shows a new one built from the application
 * context when there is one.
 */
package com.alnonor.library.util

import android.content.Context
import android.widget.Toast

object ToastUtils {
    private var currentToast: Toast? = null

    fun showToast(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_LONG) {
        if (null != currentToast) {
            currentToast!!.cancel()
        }
        currentToast = Toast.makeText(context.applicationContext ?: context, text, duration)
        currentToast?.show()
    }
}
