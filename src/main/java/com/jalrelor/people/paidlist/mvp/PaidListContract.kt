/*
 * Declares the three-part contract for the paid bidding feature: a model of network calls, a
 * presenter of user actions and a view of result and failure callbacks. Model methods return
 * RxJava Observables wrapping BaseResp, and in PaidListModelImpl these come from Retrofit, so a
 * request runs only when something subscribes. Presenter methods return nothing, so their outcomes
 * can only reach the screen through PaidListView. Several presenter methods take an isShowLoading
 * flag, and most matching view callbacks, such as showTopPackages and onBiddingFailed, take a flag
 * of the same name.
 */
package com.jalrelor.people.paidlist.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.paidlist.bean.BaseListBean
import com.jalrelor.people.paidlist.bean.BiddingRecordBean
import com.jalrelor.people.paidlist.bean.CompanyBean
import com.jalrelor.people.paidlist.bean.CompanyListBean
import com.jalrelor.people.paidlist.bean.PaidListBean
import com.jalrelor.people.paidlist.bean.PayInitBean
import com.jalrelor.people.paidlist.bean.RankingBean
import com.jalrelor.people.paidlist.bean.ResultCreateCompanyBean
import com.jalrelor.people.paidlist.bean.SkillsBean
import com.jalrelor.people.paidlist.bean.TopPackageBean

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * Serves only as a namespace grouping the three interfaces; it holds no state or methods of its
 * own.
 */
class PaidListContract {

    /**
     * Every method returns an Observable of BaseResp around its payload type, leaving success and
     * error handling to whoever subscribes.
     */
    interface PaidListModel : MvpContract.BaseModel {
        /**
         * 竞价列表
         */
        fun getPaidList(
            queryAreaType: Int,
            recommendedType: Int,
            typeId: Int,
            lon: Double,
            lat: Double,
            pageSize: Int,
            pageNum: Int
        ): Observable<BaseResp<BaseListBean<PaidListBean>>>
        /**
         * 竞价调整排名
         */
        fun adjustTopRanking(id: String): Observable<BaseResp<RankingBean>>

        /**
         * 竞价公司详情
         */
        fun getCompanyDetails(id: String): Observable<BaseResp<CompanyBean>>

        /**
         * 竞价购买记录
         */
        fun getBiddingRecords(
            requestBody: RequestBody
        ): Observable<BaseResp<BaseListBean<BiddingRecordBean>>>

        /**
         * 获取置顶套餐列表
         */
        fun getTopPackages(): Observable<BaseResp<List<TopPackageBean>>>

        /**
         * 再次购买竞价公司
         */
        fun getBuyAgainCompany(
            id: String
        ): Observable<BaseResp<CompanyBean>>

        /**
         * 创建延长竞价订单
         */
        fun createExtensionOrder(
            requestBody: RequestBody
        ): Observable<BaseResp<ResultCreateCompanyBean>>

        /**
         * typeId selects which configuration is fetched; in PaidListModelImpl it becomes a URL
         * path segment rather than a query parameter.
         */
        fun getSystemConfig(typeId: Int): Observable<BaseResp<SkillsBean>>

        /**
         * 创建竞价公司信息订单
         */
        fun createCompanyInfoOrder(
            requestBody: RequestBody
        ): Observable<BaseResp<ResultCreateCompanyBean>>

        /**
         * 更新竞价公司信息
         */
        fun updateCompany(
            requestBody: RequestBody
        ): Observable<BaseResp<String>>

        /**
         * 置顶初始化
         */
        fun payInit(id: Int, areaIds: List<Int>?): Observable<BaseResp<PayInitBean>>
        /**
         * 删除竞价公司
         */
        fun deleteCompany(id: Int): Observable<BaseResp<String>>

        /**
         * 竞价公司信息列表
         */
        fun getCompanyList(ps: Int): Observable<BaseResp<CompanyListBean>>

        /**
         * The contact info comes back as a bare String inside BaseResp, which lines up with
         * PaidListView.showMobile taking a String.
         */
        fun getCompanyContactInfo(id: String): Observable<BaseResp<String>>

    }

    /**
     * Presenter methods return Unit: paging values, ids and request maps go in, and every result
     * or error has to be delivered through PaidListView.
     */
    interface PaidListPresenter : MvpContract.MvpMarker {
        /**
         * 竞价列表
         */
        fun loadPaidList(
            queryAreaType: Int,
            recommendedType: Int,
            typeId: Int,
            lon: Double,
            lat: Double,
            pageSize: Int,
            pageNum: Int
        )

        /**
         * isShowLoading defaults to false, so a bare loadTopPackages() call passes false.
         */
        fun loadTopPackages(isShowLoading: Boolean = false)

        /**
         * 再次购买竞价公司
         */
        fun loadBuyAgainCompany(isShowLoading: Boolean, id: String)

        /**
         * 创建延长竞价订单
         */
        fun createBiddingOrder(isShowLoading: Boolean, maps: Map<String, Any?>?)

        /**
         * 竞价公司信息
         */
        fun loadCompanyDetails(isShowLoading: Boolean, id: String)

        /**
         * Unlike most presenter methods here it takes no isShowLoading flag, and the matching
         * showSkills callback has none either.
         */
        fun loadSystemConfig(typeId: Int)

        /**
         * 创建竞价公司信息
         */
        fun createCompanyInfo(map: Map<String, Any?>)

        /**
         * 更新竞价公司信息
         */
        fun updateCompanyInfo(map: Map<String, Any?>)

        /**
         * 查询竞价排名信息
         */
        fun loadRanking(id: String)

        /**
         * 创建支付订单
         */
        fun createPayOrder(maps: Map<String, Any?>)
        /**
         * 置顶初始化
         */
        fun loadPayInit(isShowLoading: Boolean, id: Int, areaIds: List<Int>?)
        /**
         * 删除竞价公司
         */
        fun deleteCompany(id: Int)

        /**
         * 竞价公司信息列表
         */
        fun loadCompanyList(ps: Int, isShowLoading: Boolean)

        /**
         * 竞价联系人
         */
        fun loadContactInfo(id: String)
    }

    /**
     * Success callbacks take nullable beans and failure callbacks take nullable messages, so an
     * implementation must handle null for both.
     */
    interface PaidListView : MvpContract.MvpView {
        /**
         * 竞价列表
         */
        fun showPaidList(data: BaseListBean<PaidListBean>?, total: Int, isLastPage: Boolean)
        /**
         * 竞价公司信息列表
         */
        fun showCompanyList(bean: CompanyListBean?, isShowLoading: Boolean)

        /**
         * 获取置顶套餐列表
         */
        fun showTopPackages(isShowLoading: Boolean, bean: List<TopPackageBean>?)

        /**
         * 再次购买竞价公司
         */
        fun showBuyAgain(isShowLoading: Boolean, bean: CompanyBean?)

        /**
         * 竞价公司信息
         */
        fun showCompanyDetail(isShowLoading: Boolean, bean: CompanyBean?)

        /**
         * Shares its isShowLoading-plus-message shape with onPayInitFailed, onLoadFailed,
         * onBiddingFailed and onListFailed; onCreateFailed carries the same two values but in the
         * opposite order.
         */
        fun onPayFailed(isShowLoading: Boolean, msg: String?)

        /**
         * 竞价排名信息
         */
        fun showRanking(bean: RankingBean?)

        fun showUpdateResult(bean: ResultCreateCompanyBean?)

        fun showSkills(bean: SkillsBean?)

        fun showCreateCompanyResult(bean: ResultCreateCompanyBean?)

        fun showBiddingRecords(isShowLoading: Boolean, bean: BaseListBean<BiddingRecordBean>?)
        /**
         * 置顶初始化
         */
        fun showPayInit(isShowLoading: Boolean, bean: PayInitBean?)

        /**
         * 置顶初始化失败
         */
        fun onPayInitFailed(isShowLoading: Boolean, msg: String?)
        /**
         * 竞价列表加载失败
         */
        fun onLoadFailed(isShowLoading: Boolean, msg: String?)

        fun onTopPackageFailed(msg: String?)

        fun onBiddingFailed(isShowLoading: Boolean, msg: String?)

        fun onCreateFailed(msg: String?, isShowLoading: Boolean)

        fun onUpdateFailed(msg: String?)

        /**
         * Carries a numeric code besides the message, unlike the other failure callbacks, which
         * only carry text and sometimes the loading flag.
         */
        fun onServerError(code: Int, msg: String?)

        fun onErrorMessage(msg: String?)

        fun onCompanyInfoFailed(msg: String?)

        fun onListFailed(isShowLoading: Boolean, msg: String?)

        fun onDeleteFailed(msg: String?)

        /**
         * Receives an Int id, the same type that deleteCompany takes in both the presenter and the
         * model.
         */
        fun onCompanyDeleted(id: Int)

        fun onEmpty2()

        fun onSubmitFailed(msg: String?)

        fun showMobile(mobile: String)

        fun onContactFailed(msg: String?)
    }
}
