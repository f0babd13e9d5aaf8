/*
 * Backs the friend-detail screen with calls that return Observables of BaseResp. Most methods
 * forward a caller-built RequestBody to a FriendsApi service. That service is created the first
 * time it is used, under double-checked locking, and is kept in a field of the instance. The two
 * machine and classification lookups go to GpsIdProvider.getGpsIdType() and never touch that
 * service. Every stream is composed with RxSchedulers.ioToMain().
 */
package com.privedex.friendsmodule.mvp.model.impl

import friends.api.FriendsApi
import com.privedex.friendsmodule.bean.CommentResultBean
import com.privedex.friendsmodule.bean.FriendsDetailsBean2
import com.privedex.friendsmodule.bean.FriendsDetailsCommentsBean
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean
import com.jalrelor.people.authentication.bean.MachineDetailBean
import com.jalrelor.people.authentication.mvp.GpsIdProvider
import friends.api2.FriendDetailsApi
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * @detail : 友圈详情远端
 */
class FriendsRemoteModel : FriendDetailsApi {

    /**
     * Stays null until the getter below first runs, and is then reused for the life of the
     * instance.
     */
    private var friendsApi: FriendsApi? = null

    private val friendsInterface2: FriendsApi?
        get() {
            // The first null check lets later reads skip the lock. The second check, inside the
            // lock, keeps two threads from each creating a service.
            if (friendsApi == null) {
                // The lock is the class object, so every FriendsRemoteModel instance in the
                // process shares it.
                synchronized(FriendsRemoteModel::class.java) {
                    if (friendsApi == null) {
                        friendsApi = ApiClient.getInstance().createService(FriendsApi::class.java)
                    }
                }
            }
            // The getter never returns null once it has run, which is why the callers below use
            // !!.
            return friendsApi
        }

    override fun getFriendDetails(requestBody: RequestBody): Observable<BaseResp<FriendsDetailsBean2>> {
        // The detail and comment lookups get their ids and paging only from the prepared body.
        return friendsInterface2!!.getInfoDetails(requestBody).compose(RxSchedulers.ioToMain())
    }

    override fun getFriendComments(requestBody: RequestBody): Observable<BaseResp<FriendsDetailsCommentsBean>> {
        return friendsInterface2!!.getInfoComments(requestBody).compose(RxSchedulers.ioToMain())
    }

    override fun updateFriend(requestBody: RequestBody): Observable<BaseResp<String>> {
        return friendsInterface2!!.addCollection(requestBody).compose(RxSchedulers.ioToMain())
    }

    override fun deleteFriend(requestBody: RequestBody): Observable<BaseResp<String>> {
        return friendsInterface2!!.followCraftsman(requestBody).compose(RxSchedulers.ioToMain())
    }

    override fun submitRequest(requestBody: RequestBody): Observable<BaseResp<String>> {
        return friendsInterface2!!.submitFeedback(requestBody).compose(RxSchedulers.ioToMain())
    }

    /**
     * Takes a numeric id rather than a body and goes through GpsIdProvider, not this class's
     * FriendsApi field.
     */
    override fun getMachineDetail(id: Long): Observable<BaseResp<MachineDetailBean>> {
        return GpsIdProvider.getGpsIdType().getMachineInfo(id).compose(RxSchedulers.ioToMain())
    }

    /**
     * Passes craftsmanStatus straight to the GpsIdProvider service.
     */
    override fun getClassificationDetails(craftsmanStatus: Int): Observable<BaseResp<ClassificationDetailsBean>> {
        return GpsIdProvider.getGpsIdType().getClassificationDetails(craftsmanStatus)
            .compose(RxSchedulers.ioToMain())
    }

    /**
     * Returns a CommentResultBean. The other write calls here return a plain String payload.
     */
    override fun postComment(requestBody: RequestBody): Observable<BaseResp<CommentResultBean>> {
        return friendsInterface2!!.releaseComment(requestBody).compose(RxSchedulers.ioToMain())
    }

    override fun submitFeedback(requestBody: RequestBody): Observable<BaseResp<String>> {
        return friendsInterface2!!.giveLove(requestBody).compose(RxSchedulers.ioToMain())
    }

    override fun submitReport(requestBody: RequestBody): Observable<BaseResp<String>> {
        return friendsInterface2!!.deleteArticle(requestBody).compose(RxSchedulers.ioToMain())
    }
}
