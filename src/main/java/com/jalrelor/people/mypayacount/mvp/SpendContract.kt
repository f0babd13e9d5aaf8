/*
 * Declares the spending-side contract. SpendApi requests a page of order-related spending,
 * filtered by page number, year and month, and the driver's spending summary, each as an
 * Observable of BaseResp. SpendView receives each result or a nullable error message,
 * SpendPresenter is an empty marker, and SpendRepository implements SpendApi.
 */
package com.jalrelor.people.mypayacount.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.mypayacount.bean.DriverSpendBean
import com.jalrelor.people.mypayacount.bean.OutOrderListBean
import io.reactivex.Observable

/**
 * 账户流水支出明细 Contract
 */
class SpendContract {

    interface SpendApi : MvpContract.BaseModel {
        /** 订单相关支出明细表 */
        fun getOutOrderList(pageNo: Int, year: String?, month: String?): Observable<BaseResp<OutOrderListBean>>
        /** 获取司机账户支出信息 */
        fun getDriverSpend(): Observable<BaseResp<DriverSpendBean>>

    }

    interface SpendPresenter : MvpContract.MvpMarker

    interface SpendView : MvpContract.MvpView {
        //订单相关支出明细表
        fun showOutOrderList(data: OutOrderListBean?)
        fun showOutOrderError(msg: String?)
        //司机账户支出信息
        fun showDriverSpend(data: DriverSpendBean?)
        fun showDriverSpendError(msg: String?)
    }
}
