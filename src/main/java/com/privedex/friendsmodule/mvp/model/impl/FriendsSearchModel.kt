/*
 * Combines remote hot words with a local search-tag history kept by
 * FriendsSearchTagHistoryManager. The network call uses a lazily created FriendsApi service,
 * guarded by double-checked locking. Each database call is wrapped in Observable.create. Reads
 * subscribe on Schedulers.io() and deliver on the Android main thread. The clear and trim calls
 * are subscribed inside this class and return nothing, so callers cannot observe when they finish.
 */
package com.privedex.friendsmodule.mvp.model.impl

import friends.api.FriendsApi
import com.privedex.friendsmodule.bean.FriendsSearchHotTagBean
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.dblib.bean.FriendsSearchTagHistoryBean
import com.jalrelor.dblib.db.FriendsSearchTagHistoryManager
import friends.api2.SearchTagApi
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @detail : 搜索远端数据
 */
class FriendsSearchModel : SearchTagApi {

    private var friendsApi: FriendsApi? = null

    private val friendsInterface3: FriendsApi?
        get() {
            if (friendsApi == null) {
                synchronized(FriendsSearchModel::class.java) {
                    if (friendsApi == null) {
                        friendsApi = ApiClient.getInstance().createService(FriendsApi::class.java)
                    }
                }
            }
            return friendsApi
        }

    override fun getHotTags(): Observable<BaseResp<FriendsSearchHotTagBean>> {
        return friendsInterface3!!.getMyWords().compose(RxSchedulers.ioToMain())
    }

    override fun getSearchHistory(): Observable<List<FriendsSearchTagHistoryBean>> {
        // subscribeOn(io) runs the database read off the main thread, and observeOn(main) delivers
        // the list on the main thread.
        return Observable.create<List<FriendsSearchTagHistoryBean>> { emitLoadHistory(it) }
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
    }

    private fun emitLoadHistory(emitter: ObservableEmitter<List<FriendsSearchTagHistoryBean>>) {
        // A null result from loadRecent becomes an empty list. The emitter sends that one list and
        // never calls onComplete.
        val result = FriendsSearchTagHistoryManager.loadRecent() ?: arrayListOf()
        emitter.onNext(result)
    }

    override fun clearHistory() {
        // Subscribing here starts the clear at once on an io thread, and the Disposable is
        // dropped.
        Observable.create<Any> { emitClearCache(it) }
            .subscribeOn(Schedulers.io()).subscribe()
    }

    private fun emitClearCache(emitter: ObservableEmitter<Any>) {
        FriendsSearchTagHistoryManager.clearAll()
        emitter.onComplete()
    }

    override fun checkTagValid(value: String): Observable<Boolean> {
        // Despite its name, this saves value into the history. It emits true when saveSearchTag
        // returns anything above -1, for example 0 gives true and -1 gives false.
        return Observable.create<Boolean> { emitContainsHistory(value, it) }
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
    }

    override fun resetSearch() {
        // Calls trimToLimit on the history in the background. It clears nothing, despite the
        // method name.
        Observable.create<Any> { emitClearHistory(it) }
            .subscribeOn(Schedulers.io()).subscribe()
    }

    private fun emitClearHistory(emitter: ObservableEmitter<Any>) {
        FriendsSearchTagHistoryManager.trimToLimit()
        emitter.onComplete()
    }

    private fun emitContainsHistory(value: String, emitter: ObservableEmitter<Boolean>) {
        val result = FriendsSearchTagHistoryManager.saveSearchTag(value)
        emitter.onNext(result > -1)
    }
}
