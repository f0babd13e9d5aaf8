/*
 * Declares the Retrofit endpoints for the driver account screens. They cover balance and fund
 * summaries, income and spend totals, paged order, withdrawal and trading-record lists, bank and
 * Alipay account lookup and binding, and withdrawals. Every call returns an RxJava Observable of
 * BaseResp wrapping the payload, and presenters check the status with isSuccess.
 * TradingRepository2 creates the service from ApiClient and attaches schedulers. Retrofit leaves a
 * null @Query value out of the URL, so a null year or month sends the request without that
 * parameter.
 */
package com.jalrelor.people.mypayacount.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.people.mypayacount.bean.BalanceBean
import com.jalrelor.people.mypayacount.bean.BankZfbBean
import com.jalrelor.people.mypayacount.bean.DriverIncomeBean
import com.jalrelor.people.mypayacount.bean.DriverSpendBean
import com.jalrelor.people.mypayacount.bean.InOrderListBean
import com.jalrelor.people.mypayacount.bean.OutOrderListBean
import com.jalrelor.people.mypayacount.bean.RecordListBean
import com.jalrelor.people.mypayacount.bean.TradingInfoBean
import com.jalrelor.people.mypayacount.bean.TradingRecordBean
import com.jalrelor.people.mypayacount.bean.TradingRecordResponseBean
import com.jalrelor.people.mypayacount.bean.TradingRecordTypeBean
import com.jalrelor.people.mypayacount.bean.WithdrawMoneyBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 账户信息
 */
interface AccountApi {

    /**
     * 余额
     */
    @get:GET("user/account/getDriverPandect")
    val driverPandect: Observable<BaseResp<BalanceBean>>

    /**
     * 搜索更多
     */
    @GET("user/account/listTradingRecord")
    fun listTradingRecords(@Query("id") id: Long, @Query("pageNum") pageNum: Int): Observable<BaseResp<TradingRecordResponseBean>>

    /**
     * 司机已完成
     */
    @GET("user/account/getDriverOrderListApp")
    fun listInOrders(@Query("pageNo") pageNo: Int, @Query("year") year: String?, @Query("month") month: String?): Observable<BaseResp<InOrderListBean>>

    /**
     * 司机已支付
     */
    @GET("user/account/getDriverSpeedOrderList")
    fun listOutOrders(@Query("pageNo") pageNo: Int, @Query("year") year: String?, @Query("month") month: String?): Observable<BaseResp<OutOrderListBean>>

    /**
     * Income summary with no parameters, so nothing in the request names the driver.
     */
    @GET("user/account/getDriverIncome")
    fun getDriverIncome(): Observable<BaseResp<DriverIncomeBean>>

    /**
     * 支付宝和银行卡账户列表
     */
    @POST("threeParty/union/pay/bank/account")
    fun getBankAccounts(): Observable<BaseResp<List<BankZfbBean>>>

    /**
     * 支出
     */
    @GET("user/account/getDriverSpend")
    fun getDriverSpend(): Observable<BaseResp<DriverSpendBean>>

    /**
     * 获取司机绑定的支付宝账号
     */
    @GET("threeParty/union/pay/getAliNo")
    fun getAliNo(): Observable<BaseResp<BankZfbBean>>

    /**
     * 绑定支付宝账号
     */
    @POST("threeParty/union/pay/bindingAlipayNo")
    fun bindAlipayNo(@Body body: RequestBody): Observable<BaseResp<WithdrawMoneyBean>>

    /**
     * 获取资金信息
     */
    @GET("user/account/getPandect")
    fun getPandect(): Observable<BaseResp<TradingInfoBean>>

    /**
     * 修改支付宝账号
     */
    @POST("threeParty/union/pay/updateAlipayNo")
    fun updateAlipayNo(@Body body: RequestBody): Observable<BaseResp<WithdrawMoneyBean>>

    /**
     * 支付宝提现
     */
    @POST("order/aliPay/withdrawMoneyAliPay")
    fun withdrawAlipay(@Body body: RequestBody): Observable<BaseResp<WithdrawMoneyBean>>

    /**
     * 银行卡提现
     */
    @POST("order/aliPay/withdrawMoneyBankAliPay")
    fun withdrawBankAlipay(@Body body: RequestBody): Observable<BaseResp<WithdrawMoneyBean>>

    /**
     * Bank account list filtered by isDefault, which goes out as a string query value rather than
     * a Boolean. getBankAccounts returns a list of the same bean type, but by POST and with no
     * parameters.
     */
    @GET("threeParty/union/pay/getBankAccountList")
    fun getBankAccountList(@Query("isDefault") isDefault: String): Observable<BaseResp<List<BankZfbBean>>>

    //提现记录
    @GET("order/withdrawCash/getwithdrawCashListApp")
    fun listWithdrawRecords(@Query("pageNo") pageNo: Int, @Query("year") year: String?, @Query("month") month: String?): Observable<BaseResp<RecordListBean>>

    @get:GET("user/account/listTradingRecordType")
    val tradingRecordTypes: Observable<BaseResp<List<TradingRecordTypeBean>>>

    /**
     * Takes the record id as a String, while listTradingRecords takes a Long id and pages with
     * pageNum rather than pageNo.
     */
    @GET("user/account/getTradingRecordDetail")
    fun getTradingRecordDetail(@Query("id") id: String): Observable<BaseResp<TradingRecordBean>>
}
