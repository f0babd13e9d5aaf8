/*
 * Clears the activity's loading state, then shows a fixed gray toast and ignores any text the
 * caller passes in.
 */
package com.privedex.friendsmodule.activity

import com.jalrelor.common.base.ui.utils.ToastUtils

internal class ActionSuccessCallback(private val activity: FriendsDetailsActivity) : (String?) -> Unit {
    override fun invoke(something: String?) {
        activity.showNetLoadSuccess()
        ToastUtils.showGrayMessage("提交成功")
    }
}
