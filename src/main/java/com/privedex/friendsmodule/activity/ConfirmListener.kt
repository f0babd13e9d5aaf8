/*
 * Turns the supplement form's confirm callback into a publish request. It starts the host
 * activity's loading indicator, then hands the selected images and work types to its presenter.
 */
package com.privedex.friendsmodule.activity

import androidx.core.content.res.ResourcesCompat
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.privedex.friendsmodule.model.FriendsLookForSupplementModelUI

internal class ConfirmListener(
    private val activity: FriendsLookForSupplementActivity
) : FriendsLookForSupplementModelUI.Companion.OnConfirmListener {

    override fun onConfirm(
        imgs: ArrayList<Map<String, Any?>>?,
        workTypes: ArrayList<AllWorkerTypeBean.ChildsBean>?
    ) {
        activity.showNetLoading()
        FriendsLookForSupplementActivity.applyLoadingBackground(
            activity,
            ResourcesCompat.getColor(activity.resources, R.color.transparent, null)
        )
        // The presenter is reached through the activity's companion helper and gets the activity's
        // lookForId, which initView has already turned into a string that cannot be null.
        FriendsLookForSupplementActivity.presenterOf(activity)
            .showPublishData(activity.lookForId, imgs, workTypes)
    }
}
