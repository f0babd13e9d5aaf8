/*
 * Fetches the recommended search words for a HotTagView. loadHotTags subscribes to the model's
 * getHotTags stream and registers the subscription through addDisposable. A transport failure and
 * a response that isSuccess rejects both end in showHotTagError, carrying the exception's or the
 * response's msg. Only an accepted response reaches showHotTags.
 */
package com.privedex.friendsmodule.mvp.presenter.impl

import app.friends.view.FriendsLoadingView as HotTagLoadingView
import app.friends.view2.HotTagView
import com.privedex.friendsmodule.bean.FriendsSearchHotTagBean
import com.privedex.friendsmodule.mvp.model.impl.FriendsSearchHotTagModel
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import friends.api2.HotTagApi
import io.reactivex.disposables.Disposable

/**
 * 推荐词
 *
 */
class SearchHotPresenter : BasePresenter<HotTagView, HotTagApi>(), HotTagLoadingView {

    override fun createModel(): HotTagApi =
            FriendsSearchHotTagModel()

    /**
     * Each call opens a new subscription, so repeated calls can deliver more than one result to
     * the view.
     */
    override fun loadHotTags() {
        model.getHotTags()
                .subscribe(object : DefaultApiObserver<BaseResp<FriendsSearchHotTagBean>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onFailure(e: ApiException) {
                        super.onFailure(e)
                        view.showHotTagError(e.msg)
                    }

                    override fun onNext(data: BaseResp<FriendsSearchHotTagBean>) {
                        if (!isSuccess(data)) view.showHotTagError(data.msg)
                        else view.showHotTags(data.data)
                    }
                })
    }
}
