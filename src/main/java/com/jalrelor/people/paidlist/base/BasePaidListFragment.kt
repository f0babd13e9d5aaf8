/*
 * Fragment counterpart of the paid-list activity base: it supplies a PaidListPresenter through
 * BaseMvpFragment and empty PaidListView callbacks, so a subclass fragment overrides only those it
 * reacts to. Results and errors from the presenter that reach an unoverridden callback are dropped
 * silently.
 */
package com.jalrelor.people.paidlist.base

import com.jalrelor.common.base.BaseMvpFragment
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
import com.jalrelor.people.paidlist.mvp.PaidListContract
import com.jalrelor.people.paidlist.mvp.PaidListPresenter

/**
 * 付费帖子模块Base类
 */
abstract class BasePaidListFragment : BaseMvpFragment<PaidListPresenter>(),PaidListContract.PaidListView{
    /**
     * Builds a new PaidListPresenter on each call, matching the presenter type fixed by the
     * generic argument of BaseMvpFragment.
     */
    override fun createPresenter(): PaidListPresenter = PaidListPresenter()
    override fun showTopPackages(isShowLoading: Boolean, bean: List<TopPackageBean>?) {
    }

    override fun onTopPackageFailed(msg: String?) {

    }

    override fun showCompanyDetail(isShowLoading: Boolean, bean: CompanyBean?) {

    }

    override fun showBiddingRecords(isShowLoading: Boolean, bean: BaseListBean<BiddingRecordBean>?) {

    }

    /**
     * The bean comes before the loading flag here, the reverse of the other show callbacks that
     * take both.
     */
    override fun showCompanyList(bean: CompanyListBean?, isShowLoading: Boolean) {

    }

    override fun showRanking(bean: RankingBean?) {

    }

    override fun showBuyAgain(isShowLoading: Boolean, bean: CompanyBean?) {

    }

    override fun showCreateCompanyResult(bean: ResultCreateCompanyBean?) {

    }

    override fun showSkills(bean: SkillsBean?) {

    }

    override fun showMobile(mobile: String) {
    }

    override fun showUpdateResult(bean: ResultCreateCompanyBean?) {

    }

    /**
     * total and isLastPage let a paging list decide whether to ask for more, and the default
     * ignores them along with the page.
     */
    override fun showPaidList(list: BaseListBean<PaidListBean>?, total: Int,isLastPage: Boolean ) {

    }

    /**
     * With this handler empty, server error codes are swallowed unless a subclass overrides it.
     */
    override fun onServerError(code: Int, msg: String?) {


    }

    override fun onErrorMessage(msg: String?) {

    }

    override fun onCompanyInfoFailed(msg: String?)  {

    }

    override fun onEmpty2() {

    }

    override fun onListFailed(isShowLoading: Boolean, msg: String?) {

    }

    override fun onContactFailed(msg: String?) {

    }

    override fun onLoadFailed(isShowLoading: Boolean, msg: String?) {

    }

    override fun onSubmitFailed(msg: String?) {

    }


    override fun onUpdateFailed(msg: String?) {

    }

    override fun onBiddingFailed(isShowLoading: Boolean, msg: String?) {

    }

    override fun onDeleteFailed(msg: String?) {

    }

    override fun onCompanyDeleted(id: Int) {

    }

    override fun onPayInitFailed(isShowLoading: Boolean, msg: String?) {
    }

    override fun showPayInit(isShowLoading: Boolean, bean: PayInitBean?) {
    }

    override fun onPayFailed(isShowLoading: Boolean, msg: String?) {
    }

    /**
     * Adds nothing beyond the superclass, so any view cleanup is left to BaseMvpFragment or to
     * subclasses.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * The message comes before the loading flag, unlike the other failure callbacks that take
     * both.
     */
    override fun onCreateFailed(msg: String?, isShowLoading: Boolean) {

    }
}
