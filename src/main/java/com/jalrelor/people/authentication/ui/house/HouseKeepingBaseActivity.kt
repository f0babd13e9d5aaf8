/*
 * Binds HouseKeepingPresenter to an activity and gives empty bodies to the
 * HouseKeepingContract.HouseKeepingView callbacks it overrides. A subclass therefore overrides
 * only the results it handles. Results that reach a method left as is are dropped.
 */
package com.jalrelor.people.authentication.ui.house

import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.people.authentication.bean.AuthInfoResponseBean
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean
import com.jalrelor.people.authentication.bean.HouseKeepingListBean
import com.jalrelor.people.authentication.bean.HouseTypeBean
import com.jalrelor.people.authentication.mvp.house.HouseKeepingContract
import com.jalrelor.people.authentication.mvp.house.HouseKeepingPresenter

open class HouseKeepingBaseActivity : BaseStateBarActivity<HouseKeepingPresenter>(),
    HouseKeepingContract.HouseKeepingView {
    override fun getLayoutId(): Int {
        // Returns 0 as the layout id. A subclass that shows a screen overrides this.
        return 0
    }

    /**
     * Empty, so a subclass sets up its own views.
     */
    override fun initView() {

    }

    override fun createPresenter(): HouseKeepingPresenter {
        // Each activity instance gets a new presenter.
        return HouseKeepingPresenter()
    }

    /**
     * Default no-op. A subclass overrides it to show the loaded registration details.
     */
    override fun showHouseKeepingRegInfo(data: HouseKeepingDetailBean?) {

    }

    override fun showHouseKeepingRegInfoFailed(msg: String?) {

    }

    override fun showHouseKeepingAuthStatusInfo(data: AuthInfoResponseBean?) {

    }

    override fun showHouseKeepingAuthStatusInfoFailed(msg: String?) {

    }

    override fun showHouseKeepingClassifyList(data: List<HouseTypeBean>?) {

    }

    override fun showHouseKeepingClassifyListFailed(msg: String?) {

    }

    override fun showHouseKeepingListInfo(listData: List<HouseKeepingListBean>?) {

    }

    override fun showHouseKeepingListInfoFailed(msg: String?) {

    }

    override fun showHouseKeepingDetail(data: HouseKeepingDetailBean?) {

    }

    override fun showHouseKeepingDetailFailed(msg: String?) {

    }

    /**
     * The priceIsHigh flag and the message are ignored unless a subclass overrides this.
     */
    override fun showRecommendPriceInfoFailedDialog(priceIsHigh: Boolean, msg: String?) {

    }

    override fun showCompanyName(companyName: String?) {

    }

    override fun showHouseKeepingAuthSuccess() {

    }

    override fun showHouseKeepingAuthFailed(msg: String?) {

    }

    /**
     * The id and the new visibility are ignored here. A subclass can override this to update the
     * matching row.
     */
    override fun changeHouseVisibleByIdSuccess(id: Long, visible: Boolean) {
    }

    override fun changeHouseVisibleByIdFailed(msg: String?) {

    }

    /**
     * The deleted id is ignored unless a subclass overrides this.
     */
    override fun delHouseKeepingSuccess(id: Long) {
    }

    override fun delHouseKeepingFailed(msg: String?) {

    }

    override fun showRecommendPriceInfo(requestData: String?) {

    }

    override fun showRecommendPriceInfoFailed(msg: String?) {

    }

    override fun submitCompanyInfoSuccess() {

    }

    override fun submitCompanyInfoFailed(msg: String?) {

    }

    override fun saveCompanyInfoSuccess() {

    }

    override fun saveCompanyInfoFailed(msg: String?) {

    }

    /**
     * Like the other callbacks here, it does nothing until a subclass overrides it.
     */
    override fun saveHouseKeepingCompanyInfoSuccess() {

    }

    override fun saveHouseKeepingCompanyInfoFailed(msg: String?) {

    }


}
