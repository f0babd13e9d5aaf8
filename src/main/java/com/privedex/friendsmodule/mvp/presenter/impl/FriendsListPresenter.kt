package com.privedex.friendsmodule.mvp.presenter.impl

import app.friends.view.FriendsListView
import app.friends.view2.SimpleView
import com.privedex.friendsmodule.mvp.model.impl.FriendsListStubModel
import com.jalrelor.common.base.mvp.BasePresenter

/**
 * Adds no requests; it only supplies a FriendsListStubModel to BasePresenter.
 */
class FriendsListPresenter : BasePresenter<SimpleView, FriendsListStubModel>(), FriendsListView {

    override fun createModel(): FriendsListStubModel = FriendsListStubModel()

}
