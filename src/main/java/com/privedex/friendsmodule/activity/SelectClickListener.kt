/*
 * Handles the form's select action. It shows the host activity's loading indicator on a
 * transparent background, then calls the presenter's updateType with 1, reaching both through the
 * activity's companion helpers.
 */
package com.privedex.friendsmodule.activity

import androidx.core.content.res.ResourcesCompat
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.model.FriendsLookForSupplementModelUI

internal class SelectClickListener(
    private val activity: FriendsLookForSupplementActivity,
) : FriendsLookForSupplementModelUI.Companion.OnSelectClickListener {

    override fun onSelect() {
        activity.showNetLoading()
        FriendsLookForSupplementActivity.applyLoadingBackground(
            activity,
            ResourcesCompat.getColor(activity.resources, R.color.transparent, null)
        )
        FriendsLookForSupplementActivity.presenterOf(activity)
            .updateType(1)
    }
}
