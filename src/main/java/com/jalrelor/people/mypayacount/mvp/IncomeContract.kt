/*
 * Declares the income side of the account contract. TradingApi lists the account-flow requests,
 * each returning an RxJava Observable of a BaseResp wrapper, and TradingRepository implements it.
 * IncomeView lists the callbacks a screen implements to receive income summaries, income detail
 * pages and their error messages. DriverIncomePresenter calls only getDriverIncome and
 * getInOrderList, and IncomePresenter is an empty marker.
 */
package com.jalrelor.people.mypayacount.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.mypayacount.bean.DriverIncomeBean
import com.jalrelor.people.mypayacount.bean.InOrderListBean
import com.jalrelor.people.mypayacount.bean.TradingInfoBean
import com.jalrelor.people.mypayacount.bean.TradingRecordBean
import com.jalrelor.people.mypayacount.bean.TradingRecordResponseBean
import com.jalrelor.people.mypayacount.bean.TradingRecordTypeBean
import io.reactivex.Observable

/**
 * 账户流水收入明细 Contract
 */
class IncomeContract {

    interface TradingApi : MvpContract.BaseModel {
        /** 获取流水记录列表信息 */
        fun getTradingRecords(id: Long, pageNum: Int): Observable<BaseResp<TradingRecordResponseBean>>
        /** 获取司机账户收入信息 */
        fun getDriverIncome(): Observable<BaseResp<DriverIncomeBean>>
        /** 获取账户流水信息 */
        fun getTradingInfo(): Observable<BaseResp<TradingInfoBean>>
        /** 获取流水记录类型 */
        fun getTradingRecordTypes(): Observable<BaseResp<List<TradingRecordTypeBean>>>
        /** 获取某一条流水详情信息 */
        fun getTradingRecord(id: String): Observable<BaseResp<TradingRecordBean>>
        /** 订单相关收入明细表 */
        fun getInOrderList(pageNo: Int, year: String?, month: String?): Observable<BaseResp<InOrderListBean>>
    }

    interface IncomePresenter : MvpContract.MvpMarker

    /**
     * Every data parameter is nullable because presenters pass resp.data through unchanged.
     */
    interface IncomeView : MvpContract.MvpView {
        //订单相关收入明细表
        fun showInOrderList(data: InOrderListBean?)
        /**
         * Receives either the msg of an unsuccessful BaseResp or the msg of an ApiException, so it
         * may be null.
         */
        fun showInOrderError(msg: String?)
        //司机账户收入信息
        fun showDriverIncome(data: DriverIncomeBean?)
        fun showIncomeError(msg: String?)
    }
}
