/*
 * Starts the given activity class from an activity, copying any bundle extras into the intent.
 */
package com.privedex.friendsmodule.extension

import android.app.Activity
import android.content.Intent
import android.os.Bundle

fun Activity.launchActivity(clazz: Class<*>, bundle: Bundle? = null, requestCode: Int = -1) {
    val intent = Intent(this, clazz)
    if (bundle != null) {
        intent.putExtras(bundle)
    }

    // Minus one means no result is wanted; any other code, zero included, goes through
    // startActivityForResult.
    if (requestCode != -1) {
        startActivityForResult(intent, requestCode)
    } else {
        startActivity(intent)
    }
}
