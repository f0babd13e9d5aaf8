/*
 * Builds the AccountApi client and returns its record list call, already scheduled for the
 * presenter.
 */
package com.jalrelor.people.mypayacount.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.people.mypayacount.bean.RecordListBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecordListRepository : RecordListContract.RecordListApi {

    override fun queryRecords(
        pageNo: Int,
        year: String?,
        month: String?
    ): Observable<BaseResp<RecordListBean>> {
        // subscribeOn runs the request on the io scheduler, and observeOn delivers results on the
        // main thread so the view can be updated directly.
        return ApiClient.getInstance().setCreate(AccountApi::class.java)
            .listWithdrawRecords(pageNo, year, month)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
