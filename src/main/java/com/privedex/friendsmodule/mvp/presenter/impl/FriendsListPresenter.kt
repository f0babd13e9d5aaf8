package com.privedex.friendsmodule.mvp.presenter.impl

import app.friends.view.FriendsListView
import app.friends.view2.SimpleView
import com.privedex.friendsmodule.mvp.model.impl.FriendsListModel
import com.jalrelor.common.base.mvp.BasePresenter

/**
 * Adds no requests; it only supplies a FriendsListModel to BasePresenter.
 */
class FriendsListPresenter : BasePresenter<SimpleView, FriendsListModel>(), FriendsListView {

    override fun createModel(): FriendsListModel = FriendsListModel()

}
