/*
 * Starts an activity from a fragment through its host activity; a detached fragment starts
 * nothing.
 */
package com.privedex.friendsmodule.extension

import android.os.Bundle
import androidx.fragment.app.Fragment

fun Fragment.launchFromFragment(clazz: Class<*>, bundle: Bundle? = null, requestCode: Int = -1) {
    this@launchFromFragment.activity?.launchActivity(clazz, bundle, requestCode)
}
