/*
 * Binds FriendsBaseView to a presenter whose model is a FriendsDetailStubModel typed through the
 * FriendsSecondaryApi alias. The presenter declares no requests of its own.
 */
package com.privedex.friendsmodule.mvp.presenter.impl

import friends.api2.FriendsBaseView as FriendsSecondaryApi
import com.privedex.friendsmodule.mvp.model.impl.FriendsDetailStubModel
import com.jalrelor.common.base.mvp.BasePresenter
import app.friends.view.FriendsSubView
import app.friends.view2.FriendsBaseView

class FriendsSecondaryPresenter : BasePresenter<FriendsBaseView, FriendsSecondaryApi>(), FriendsSubView {

    override fun createModel(): FriendsSecondaryApi {
        return FriendsDetailStubModel()
    }

}
