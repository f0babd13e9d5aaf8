/*
 * Fetches the search hot-word list through a FriendsApi service. The service is created on first
 * use under double-checked locking and stored in a field. The request is then composed with
 * RxSchedulers.ioToMain().
 */
package com.privedex.friendsmodule.mvp.model.impl

import friends.api.FriendsApi
import com.privedex.friendsmodule.bean.FriendsSearchHotTagBean
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import friends.api2.HotTagApi
import io.reactivex.Observable

/**
 * @detail : 搜索热词远端
 */
class FriendsSearchHotTagModel : HotTagApi {

    /**
     * Null until the getter below first runs.
     */
    private var friendsApi: FriendsApi? = null

    private val friendsInterface4: FriendsApi?
        get() {
            // Same double-checked creation as the other remote models here, locking on this
            // class's own class object.
            if (friendsApi == null) {
                synchronized(FriendsSearchHotTagModel::class.java) {
                    if (friendsApi == null) {
                        friendsApi = ApiClient.getInstance().createService(FriendsApi::class.java)
                    }
                }
            }
            return friendsApi
        }

    override fun getHotTags(): Observable<BaseResp<FriendsSearchHotTagBean>> {
        // Takes no request body and calls getMyWords directly.
        return friendsInterface4!!.getMyWords().compose(RxSchedulers.ioToMain())
    }
}
