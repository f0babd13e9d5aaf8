/*
 * Reports connectivity: true when the active network is available, otherwise only if Wi-Fi reports
 * connected; missing network info counts as false.
 */
package com.alnonor.library.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    fun isNetworkAvailable(context: Context): Boolean {
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = manager.activeNetworkInfo
        if (activeNetwork?.isAvailable == true) {
            return true
        }
        if (manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected == true) {
            return true
        }
        return false
    }
}
