/*
 * Groups the view callbacks, a marker model type and the API call that fetches one page of
 * records, optionally narrowed by year and month.
 */
package com.jalrelor.people.mypayacount.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.mypayacount.bean.RecordListBean
import io.reactivex.Observable

class RecordListContract {

    interface RecordListView : MvpContract.MvpView {
        fun showRecordList(data: RecordListBean?)
        fun showError(msg: String?)
    }

    interface RecordListModel : MvpContract.MvpMarker

    interface RecordListApi : MvpContract.BaseModel {
        fun queryRecords(pageNo: Int, year: String?, month: String?): Observable<BaseResp<RecordListBean>>
    }
}
