/*
 * Handles search-keyword input against the local tag history through
 * FriendsSearchTagHistoryManager. Its two methods match the save and trim methods in
 * FriendsSearchModel.
 */
package com.privedex.friendsmodule.mvp.model.impl

import com.jalrelor.dblib.db.FriendsSearchTagHistoryManager
import friends.api2.SearchTagInputApi
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @detail : 搜索关键词的数据获取
 */
class SearchHistoryDbModel : SearchTagInputApi {

    /**
     * The tag is saved on an io thread, and the Boolean arrives on the main thread. It is true
     * when saveSearchTag returns more than -1.
     */
    override fun checkTagValid(value: String): Observable<Boolean> {
        return Observable.create<Boolean> { emitContainsHistory(value, it) }
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
    }

    override fun resetSearch() {
        // Fire-and-forget: the trim runs on an io thread, and callers get no completion signal.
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
