/*
 * Supplies a FriendsSearchStubModel as the model of a search result presenter and adds no requests
 * or view calls of its own.
 */
package com.privedex.friendsmodule.mvp.presenter.impl

import app.friends.view.FriendsDetailView
import app.friends.view2.FriendsListView as SearchResultView
import com.privedex.friendsmodule.mvp.model.impl.FriendsSearchStubModel
import com.jalrelor.common.base.mvp.BasePresenter
import friends.api2.FriendsSearchBaseView

class SearchResultPresenter : BasePresenter<SearchResultView, FriendsSearchBaseView>(), FriendsDetailView {

    override fun createModel(): FriendsSearchBaseView = FriendsSearchStubModel()


}
