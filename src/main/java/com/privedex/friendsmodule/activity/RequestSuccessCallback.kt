/*
 * Clears the activity's loading state, then shows the text supplied by the request as a gray
 * toast.
 */
package com.privedex.friendsmodule.activity

import com.jalrelor.common.base.ui.utils.ToastUtils

internal class RequestSuccessCallback(private val activity: FriendsDetailsActivity) : (String?) -> Unit {
    override fun invoke(something: String?) {
        activity.showNetLoadSuccess()
        ToastUtils.showGrayMessage(something)
    }
}
