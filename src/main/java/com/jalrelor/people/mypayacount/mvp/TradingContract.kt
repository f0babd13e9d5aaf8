/*
 * Groups the three MVP roles for the trading screen. TradingView receives results,
 * TradingPresenterContract starts loads, and TradingModel returns the request Observables.
 * TradingPresenter implements the presenter side and TradingRepository2 the model. Each loader
 * pairs a fetch method with a show callback and an error callback.
 */
package com.jalrelor.people.mypayacount.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.mypayacount.bean.TradingInfoBean
import com.jalrelor.people.mypayacount.bean.TradingRecordBean
import com.jalrelor.people.mypayacount.bean.TradingRecordResponseBean
import com.jalrelor.people.mypayacount.bean.TradingRecordTypeBean
import io.reactivex.Observable

class TradingContract {

    interface TradingView : MvpContract.MvpView {

        fun showTradingInfo(tradingInfoBean: TradingInfoBean?)

        fun showTradingInfoError(msg: String?)

        /**
         * TradingPresenter never calls this; it reports info failures through
         * showTradingInfoError.
         */
        fun showTradingInfoLoadError(msg: String?)

        /**
         * The list may be null, so the view must check it.
         */
        fun showTradingRecordTypes(tradingRecordTypes: List<TradingRecordTypeBean>?)

        fun showTradingRecordTypesError(msg: String?)

        fun showTradingRecords(records: TradingRecordResponseBean?)

        fun showTradingRecordsError(msg: String?)

        fun showTradingRecordDetail(tradingRecordBean: TradingRecordBean?)
    }

    interface TradingPresenterContract : MvpContract.MvpMarker {

        fun loadTradingInfo()

        fun loadTradingRecordTypes()

        /**
         * id is nullable here, but the model needs a Long, so TradingPresenter forces it non-null
         * before requesting.
         */
        fun loadTradingRecords(id: Long?, pageNum: Int)

        fun loadTradingRecordDetail(id: String?)

    }

    interface TradingModel : MvpContract.BaseModel {

        fun fetchTradingInfo(): Observable<BaseResp<TradingInfoBean>>

        fun fetchTradingRecordTypes(): Observable<BaseResp<List<TradingRecordTypeBean>>>

        fun fetchTradingRecords(id: Long, pageNum: Int): Observable<BaseResp<TradingRecordResponseBean>>

        fun fetchTradingRecordDetail(id: String): Observable<BaseResp<TradingRecordBean>>

    }
}
