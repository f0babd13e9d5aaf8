/*
 * Turns each request from the site screens into one repository call and sends the reply back to
 * the view. Every public method asks mModel for an observable and subscribes a DefaultApiObserver.
 * In onSubscribe the observer passes the Disposable to addDisposable. In onNext, isSuccess picks
 * between a success callback with the response data and an error callback with the response msg,
 * and onFailure sends the ApiException msg to that same error callback. Some methods wrap the
 * request in showLoading and dismissLoading, and paging flags and ids from the caller are held by
 * the observer and passed back unchanged. Since mModel and view are nullable, a null model sends
 * nothing and a null view drops the result.
 */
package com.jalrelor.people.site.mvp

import app.network.RequestParams
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.paidlist.bean.BaseListBean
import com.jalrelor.people.site.bean.CraftsmanTypeBean
import com.jalrelor.people.site.bean.JoinSiteBean
import com.jalrelor.people.site.bean.MachineDetailsBean
import com.jalrelor.people.site.bean.SelectorBean
import com.jalrelor.people.site.bean.SiteAuthUserInfoBean
import com.jalrelor.people.site.bean.SiteBean
import com.jalrelor.people.site.bean.SiteCraftsmanDetailBean
import com.jalrelor.people.site.bean.SiteHistoryBean
import com.jalrelor.people.site.bean.SiteMachinePageInfoBean
import com.jalrelor.people.site.bean.SiteMainBean
import com.jalrelor.people.site.bean.SiteMainHeadBean
import com.jalrelor.people.site.bean.SiteParticipantsBean
import com.jalrelor.people.site.bean.SiteProjectInfoBean
import com.jalrelor.people.site.bean.SiteSettingInfoBean
import com.jalrelor.people.site.bean.SiteShareBean
import io.reactivex.disposables.Disposable

/**
 * Implements SiteContract.SitePresenter and declares no fields of its own. It uses mModel, view,
 * addDisposable and isSuccess, none of which are declared in this class.
 */
class SitePresenter : BasePresenter<SiteContract.SiteView, SiteRepositoryImpl>(),
    SiteContract.SitePresenter {
    /**
     * Returns a new SiteRepositoryImpl on each call. The repository methods called below are
     * reached through mModel.
     */
    override fun createModel(): SiteRepositoryImpl {
        return SiteRepositoryImpl()
    }

    /**
     * Sends a create request for name with a loading indicator around it. The view gets either the
     * server string with the requested name, or a message.
     */
    override fun createSite(name: String) {
        mModel?.createSite(name)?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // super.onSubscribe runs first so DefaultApiObserver keeps its own subscribe
                // handling, then d goes to addDisposable. Every observer in this class follows
                // this same order.
                addDisposable(d)
                // Loading appears as soon as the request subscribes, before any reply. Both
                // outcomes below call dismissLoading before they report.
                view?.showLoading()
            }

            override fun onNext(t: BaseResp<String>) {
                view?.dismissLoading()
                // isSuccess judges the response itself, so a reply that arrives normally can still
                // take the failure branch with t.msg.
                if (isSuccess(t)){
                    // The view gets the new site's id (the server string) and the name that was requested.
                    view?.showSiteRenamed(t.data, name)
                }else{
                    view?.showAddSiteFailed(t.msg)
                }

            }

            // Errors reach this hook as an ApiException. Its msg goes to the same failure callback
            // as an unsuccessful response, so the view gets only a message in either case.
            override fun onFailure(ex: ApiException) {
                view?.dismissLoading()
                view?.showAddSiteFailed(ex.msg)
            }

        })
    }

    /**
     * Loads one page of the main site list. pageSize is passed before pageNum, and no loading
     * indicator is shown.
     */
    override fun getSiteMainList(pageSize: Int, pageNum: Int) {
        mModel?.getSiteMainList(pageSize,pageNum)?.subscribe(object : DefaultApiObserver<BaseResp<SiteMainBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<SiteMainBean>) {
                if (isSuccess(t)){
                    // Only the list inside the data is forwarded. If data is null the view
                    // receives null, not an empty list.
                    view?.showSiteList(t.data?.list)
                }else{
                    view?.showCreateSiteFailed(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showCreateSiteFailed(ex.msg)
            }

        })
    }

    /**
     * Example: getSiteDetail(42) becomes fetchSiteDetail(42, true), which calls
     * mModel.getSiteDetail(42). Both entry points then share one observer and report through
     * showSiteDetail or showSiteMessage.
     */
    override fun getSiteDetail(siteId: Long) {
        fetchSiteDetail(siteId,true)
    }
    // The flag selects which of the two site endpoints is queried.
    private fun fetchSiteDetail(siteId: Long, isUnbind: Boolean){
        // Both branches give an observable of BaseResp<SiteBean>, so one observer fits either
        // request. If mModel is null the result is null and nothing is subscribed.
        val siteObservable =  if (isUnbind){
            mModel?.getSiteDetail(siteId)
        }else{
            mModel?.getSiteBasicInfo(siteId)
        }
        siteObservable?.subscribe(object : DefaultApiObserver<BaseResp<SiteBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<SiteBean>) {
                if (isSuccess(t)){
                    // The data may be null and is passed on as received.
                    view?.showSiteDetail(t.data)
                }else{
                    view?.showSiteMessage(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showSiteMessage(ex.msg)
            }

        })
    }

    /**
     * Same flow as getSiteDetail but with false. For example, getSiteBasicInfo(42) calls
     * mModel.getSiteBasicInfo(42) and reports through the same showSiteDetail callback.
     */
    override fun getSiteBasicInfo(siteId: Long) {
        fetchSiteDetail(siteId,false)
    }

    /**
     * Fetches a machine page through getSiteMachinePage. The nullable filters typeId, isExit and
     * isStart are forwarded unchanged, nulls included.
     */
    override fun getSiteMachineList(
        siteId: Long,
        pageSize: Int,
        pageNum: Int,
        typeId: Int?,
        isExit: Int?,
        isStart: Int?
    ) {
        fetchMachinePage(siteId,pageSize,pageNum,typeId,isExit,isStart,true)
    }

    /**
     * Same as getSiteMachineList, except that fetchMachinePage receives false and so queries
     * getMySiteMachinePage.
     */
    override fun getMySiteMachineList(
        siteId: Long,
        pageSize: Int,
        pageNum: Int,
        typeId: Int?,
        isExit: Int?,
        isStart: Int?
    ) {
        fetchMachinePage(siteId,pageSize,pageNum,typeId,isExit,isStart,false)
    }
    // The flag selects which of the two machine page endpoints is queried.
    private fun fetchMachinePage(
        siteId: Long,
        pageSize: Int,
        pageNum: Int,
        typeId: Int?,
        isExit: Int?,
        isStart: Int?,
        isUnbind: Boolean
    ){
        // true selects getSiteMachinePage and false selects getMySiteMachinePage. Both calls take
        // the six arguments in the same order.
        val machineObservable = if (isUnbind){
            mModel?.getSiteMachinePage(siteId,pageSize,pageNum,typeId,isExit,isStart)
        }else{
            mModel?.getMySiteMachinePage(siteId,pageSize,pageNum,typeId,isExit,isStart)
        }
        machineObservable?.subscribe(object : DefaultApiObserver<BaseResp<SiteMachinePageInfoBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                // Both getSiteMachineList and getMySiteMachineList pass through here, so both show
                // the loading indicator.
                view?.showLoading()
            }

            // dismissLoading runs before the branch, so the indicator is cleared whether or not
            // isSuccess holds.
            override fun onNext(t: BaseResp<SiteMachinePageInfoBean>) {
                view?.dismissLoading()
                if (isSuccess(t)){
                    // When data is missing, total falls back to 0 while list and isLastPage stay
                    // null, so a reply with null data gives showSiteMachines(0, null, null,
                    // isExit). isExit is the filter the caller sent, passed back from the request
                    // rather than read from the reply.
                    view?.showSiteMachines(t.data?.total?:0,t.data?.list,t.data?.isLastPage,isExit)
                }else{
                    view?.showMachineSaveFailed(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.dismissLoading()
                view?.showMachineSaveFailed(ex.msg)
            }

        })
    }

    /**
     * Turns list into a request body with RequestParams.getRequestBody and sends it for siteId via
     * updateSiteImage. No loading indicator is shown.
     */
    override fun submitCraftsmanSettings(
        siteId: String,
        list: ArrayList<Map<String, Any>>
    ) {
        mModel?.updateSiteImage(siteId,(RequestParams.getRequestBody(list)))?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<String>) {
                if (isSuccess(t)){
                    // On success the view gets back the list it submitted, and t.data is ignored.
                    // The observer holds the same ArrayList reference, so any later change to that
                    // list shows up here.
                    view?.showCraftsmanSettingsSaved(list)
                }else{
                    view?.showSiteSaveError(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showSiteSaveError(ex.msg)
            }

        })

    }

    /**
     * Same shape as submitCraftsmanSettings, but the body goes to updateSiteAddress. The callbacks
     * are showMachineSettingsSaved and showSiteSettingFailed.
     */
    override fun submitMachineSettings(
        siteId: String,
        list: ArrayList<Map<String, Any>>
    ) {
        mModel?.updateSiteAddress(siteId,(RequestParams.getRequestBody(list)))?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<String>) {
                if (isSuccess(t)){
                    // The submitted list is passed back on success, and the String in t.data is
                    // not used.
                    view?.showMachineSettingsSaved(list)
                }else{
                    view?.showSiteSettingFailed(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showSiteSettingFailed(ex.msg)
            }

        })
    }

    /**
     * Loads project info for a String siteId. Success forwards the data, which may be null, and
     * both failure paths report through showUpdateSiteImageFailed.
     */
    override fun getSiteProjectInfo(siteId: String) {
        mModel?.getSiteProjectInfo(siteId)?.subscribe(object : DefaultApiObserver<BaseResp<SiteProjectInfoBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<SiteProjectInfoBean>) {
                if (isSuccess(t)){
                    view?.showSiteProjectInfo(t.data)
                }else{
                    view?.showUpdateSiteImageFailed(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showUpdateSiteImageFailed(ex.msg)
            }

        })
    }

    /**
     * Fetches share data for siteId with loading shown. dismissLoading runs before either outcome
     * is reported.
     */
    override fun getSiteShare(siteId: Long) {
        mModel?.getSiteShare(siteId)?.subscribe(object : DefaultApiObserver<BaseResp<SiteShareBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onNext(t: BaseResp<SiteShareBean>) {
                view?.dismissLoading()
                if (isSuccess(t)){
                    view?.showSiteShare(t.data)
                }else{
                    view?.showMachineUnbindFailed(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.dismissLoading()
                view?.showMachineUnbindFailed(ex.msg)
            }

        })
    }

    /**
     * Loads a page of site participants. The optional filters isExit, typeId, month and day go
     * straight to getSiteParticipants after ps and pn.
     */
    override fun siteMachineList(
        isLoadMore: Boolean,
        isRefresh: Boolean,
        siteId: String,
        ps: Int,
        pn: Int,
        isExit: Int?,
        typeId: String?,
        month: String?,
        day: String?
    ) {
        // isLoadMore and isRefresh are not sent with the request. They are held only so they can
        // be passed back to the view.
        mModel?.getSiteParticipants(siteId, ps,  pn, isExit, typeId, month, day)
            ?.subscribe(object : DefaultApiObserver<BaseResp<SiteParticipantsBean>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(t: BaseResp<SiteParticipantsBean>) {
                    if (isSuccess(t)) {
                        // Success passes isRefresh, while both failure paths pass isLoadMore. For
                        // example, siteMachineList(isLoadMore = true, isRefresh = false, ...) ends
                        // in showMachineParticipants(false, data) or
                        // showMachineParticipantsError(true, msg).
                        view?.showMachineParticipants(isRefresh,t.data)
                    } else {
                        view?.showMachineParticipantsError(isLoadMore,t.msg)

                    }

                }

                override fun onFailure(ex: ApiException) {
                    view?.showMachineParticipantsError(isLoadMore,ex.msg)
                }

            })
    }


    /**
     * Leaves the site with loading shown.
     */
    override fun quitSite(siteId: Long) {
        mModel?.quitSite(siteId)?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onNext(t: BaseResp<String>) {
                view?.dismissLoading()
                if (isSuccess(t)){
                    // Success carries no data, so the view only learns that the request succeeded.
                    view?.onLoadComplete()
                }else{
                    view?.showQuitSiteFailed(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.dismissLoading()
                view?.showQuitSiteFailed(ex.msg)
            }

        })
    }

    /**
     * Adds the given craftsman ids to siteId. No loading indicator is shown.
     */
    override fun addCraftsmen(siteId: String, craftsmanIds: List<String>) {
        mModel?.addCraftsmen(siteId,craftsmanIds)?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<String>) {
                if (isSuccess(t)){
                    // The view receives the server string, which may be null, together with the
                    // original craftsmanIds list.
                    view?.showCraftsmenAdded(t.data,craftsmanIds)
                }else{
                    view?.showAddCraftsmenFailed(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showAddCraftsmenFailed(ex.msg)
            }

        })
    }

    /**
     * Adds the given machine ids to siteId. It has the same flow as addCraftsmen, with machine
     * callbacks.
     */
    override fun addMachines(siteId: String, machineIds: List<String>) {
        mModel?.addMachines(siteId,machineIds)?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<String>) {
                if (isSuccess(t)){
                    // The requested machineIds list is passed back unchanged next to the server
                    // string.
                    view?.showMachinesAdded(t.data,machineIds)
                }else{
                    view?.showAddMachineFailed(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showAddMachineFailed(ex.msg)
            }

        })
    }

    /**
     * Loads the header data for the main screen and takes no parameters. Both failure paths report
     * through showBindFailed.
     */
    override fun getSiteMainHead() {
        mModel?.getSiteMainHead()?.subscribe(object : DefaultApiObserver<BaseResp<SiteMainHeadBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<SiteMainHeadBean>) {
                if (isSuccess(t)){
                    view?.showSiteMainHead(t.data)
                }else{
                    view?.showBindFailed(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showBindFailed(ex.msg)
            }

        })
    }

    /**
     * Sends unbindSiteMachine for siteId and machineId. position is not part of the request and is
     * only handed back to the view on success.
     */
    override fun removeSiteMachine(siteId: Long, machineId: Long, position: Int) {
        mModel?.unbindSiteMachine(siteId,machineId)?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<String>) {
                if (isSuccess(t)){
                    // Example: removeSiteMachine(7, 15, 3) ends, on success, in
                    // onItemUpdated(t.data, 3).
                    view?.onItemUpdated(t.data,position)
                }else{
                    view?.showMachineDeleteFailed(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showMachineDeleteFailed(ex.msg)
            }

        })
    }

    /**
     * Removes a record by id with loading shown.
     */
    override fun removeSiteRecord(id: Long) {
        mModel?.removeSiteRecord(id)?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onNext(t: BaseResp<String>) {
                view?.dismissLoading()
                if (isSuccess(t)){
                    // Success reports only through onSiteListEmpty, with no data.
                    view?.onSiteListEmpty()
                }else{
                    view?.showCraftsmanUnbindFailed(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.dismissLoading()
                view?.showCraftsmanUnbindFailed(ex.msg)
            }

        })
    }

    /**
     * Mirrors addCraftsmen, but calls removeCraftsmen in the repository.
     */
    override fun removeCraftsmen(siteId: String, craftsmanIds: List<String>) {
        mModel?.removeCraftsmen(siteId, craftsmanIds)?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<String>) {
                if (isSuccess(t)){
                    // The same craftsmanIds list the caller passed in is returned with the server
                    // string.
                    view?.showCraftsmenRemoved(t.data,craftsmanIds)
                }else{
                    view?.showRemoveCraftsmanFailed(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showRemoveCraftsmanFailed(ex.msg)
            }

        })
    }

    /**
     * Deletes a site with loading shown around the request.
     */
    override fun deleteSite(siteId: Long) {
        mModel?.deleteSite(siteId)?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onNext(t: BaseResp<String>) {
                view?.dismissLoading()
                if (isSuccess(t)){
                    // The server string from a successful reply is handed to showSiteJson
                    // unchanged.
                    view?.showSiteJson(t.data)
                }else{
                    view?.showSiteError(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.dismissLoading()
                view?.showSiteError(ex.msg)
            }

        })
    }

    /**
     * Loads a page of joined sites. This is the only paged call here that passes both isRefresh
     * and isLoadMore, in the same order, to both the success and the failure callbacks.
     */
    override fun joinSiteList(
        isRefresh: Boolean,
        isLoadMore: Boolean,
        ps: Int,
        pn: Int
    ) {
    mModel?.getJoinSiteList(ps,pn)?.subscribe(object : DefaultApiObserver<BaseResp<JoinSiteBean>>(){
        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
            addDisposable(d)
        }

        override fun onNext(respBean: BaseResp<JoinSiteBean>) {
            if (isSuccess(respBean)){
                view?.showJoinSiteList(isRefresh,isLoadMore, respBean.data)
            }else{
                view?.showSiteListError(isRefresh,isLoadMore, respBean.msg)

            }

        }

        override fun onFailure(ex: ApiException) {
            view?.showSiteListError(isRefresh,isLoadMore, ex.msg)
        }

    })
    }

    /**
     * Binds machineId to siteId. position is not sent and is only used if the request succeeds.
     */
    override fun addSiteMachine(siteId: Long, machineId: Long, position: Int) {
        mModel?.bindSiteMachine(siteId,machineId)?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)

            }

            override fun onNext(t: BaseResp<String>) {
                if (isSuccess(t)){
                    // On success the server string is dropped and only position reaches the view.
                    view?.onItemRemoved(position)
                }else{
                    view?.showBindMachineFailed(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showBindMachineFailed(ex.msg)
            }

        })
    }

    /**
     * Searches for craftsmen near lon and lat for siteId, and searchWord may be null. isRefresh
     * reaches both the success and the failure callback.
     */
    override fun nearbyCraftsman(
        isRefresh: Boolean,
        lon: Double,
        lat: Double,
        siteId: String,
        searchWord: String?,
        pageSize: Int,
        pageNum: Int,
    ) {
        // The repository takes longitude before latitude, which matches this method's parameter
        // order.
        mModel?.searchNearbyCraftsmen(lon,lat,siteId,searchWord,pageSize,pageNum)?.subscribe(object : DefaultApiObserver<BaseResp<SelectorBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<SelectorBean>) {
                if (isSuccess(t)){
                    view?.showNearbyCraftsmen(isRefresh,t.data)
                }else{
                    view?.showMachineListError(isRefresh,t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showMachineListError(isRefresh,ex.msg)
            }

        })
    }

    /**
     * Same as nearbyCraftsman, but it calls searchNearbyMachines and reports through
     * showNearbyMachines or showNearbyMachinesError, both with isRefresh.
     */
    override fun nearbyMachine(
        isRefresh: Boolean,
        lon: Double,
        lat: Double,
        siteId: String,
        searchWord: String?,
        pageSize: Int,
        pageNum: Int,
    ) {
        mModel?.searchNearbyMachines(lon,lat,siteId,searchWord,pageSize,pageNum)?.subscribe(object : DefaultApiObserver<BaseResp<SelectorBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<SelectorBean>) {
                if (isSuccess(t)){
                    view?.showNearbyMachines(isRefresh,t.data)
                }else{
                    view?.showNearbyMachinesError(isRefresh,t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showNearbyMachinesError(isRefresh,ex.msg)
            }

        })
    }

    /**
     * Only getCraftsmanTypes(craftsmanId) is requested here, and no bind request is made. userId
     * is held by the observer and handed to the view together with craftsmanId and the loaded
     * types.
     */
    override fun bindCraftsmanUser(craftsmanId: String, userId: String) {
        mModel?.getCraftsmanTypes(craftsmanId)?.subscribe(object : DefaultApiObserver<BaseResp<List<CraftsmanTypeBean>>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<List<CraftsmanTypeBean>>) {
                if (isSuccess(t)){
                    view?.showCraftsmanTypes(craftsmanId,userId,t.data)
                }else{
                    view?.showTypeLoadError(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showTypeLoadError(ex.msg)
            }

        })

    }

    /**
     * Loads the details of one machine. withLoading only decides whether the indicator is shown at
     * subscribe time.
     */
    override fun siteMachineDetails(
        siteId: String,
        machineId: String,
        withLoading: Boolean
    ) {
        mModel?.getMachineDetails(siteId, machineId)?.subscribe(object : DefaultApiObserver<BaseResp<MachineDetailsBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                if (withLoading){
                    view?.showLoading()
                }
            }

            // siteId comes from the request, not the reply, and is passed along with the details.
            override fun onNext(t: BaseResp<MachineDetailsBean>) {
                if (isSuccess(t)){
                    view?.showMachineDetails(siteId,t.data)
                }else{
                    view?.showMachineError(t.msg)
                }
                // Here dismissal comes after reporting and does not depend on withLoading. A call
                // with withLoading false still triggers dismissLoading on every reply.
                view?.dismissLoading()

            }

            override fun onFailure(ex: ApiException) {
                view?.showMachineError(ex.msg)
                view?.dismissLoading()
            }

        })
    }

    /**
     * Loads a craftsman page through getSiteCraftsmanPage. The optional filters isExit, isWork,
     * month, day and firstTypeId are forwarded unchanged.
     */
    override fun siteCraftsmanList(
        isRefresh: Boolean,
        isLoadMore: Boolean,
        siteId: String,
        ps: Int,
        pn: Int,
        isExit: Int?,
        isWork: String?,
        month: String?,
        day: String?,
        firstTypeId: Int?
    ) {
        mModel?.getSiteCraftsmanPage(siteId,ps,pn,isExit,isWork,month,day,firstTypeId)?.subscribe(object : DefaultApiObserver<BaseResp<SiteParticipantsBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<SiteParticipantsBean>) {
                if (isSuccess(t)){
                    // Success passes isLoadMore, while both failure paths pass isRefresh. This is
                    // the reverse of the pairing in siteMachineList.
                    view?.showSiteParticipants(isLoadMore,t.data)
                }else{
                    view?.showInviteError(isRefresh,t.msg)

                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showInviteError(isRefresh,ex.msg)
            }

        })
    }

    /**
     * Takes the same parameters and uses the same flag pairing as siteCraftsmanList. It requests
     * getSiteBCraftsmanPage and reports through showCraftsmanParticipants or showSiteAuthError.
     */
    override fun siteBCraftsmanList(
        isRefresh: Boolean,
        isLoadMore: Boolean,
        siteId: String,
        ps: Int,
        pn: Int,
        isExit: Int?,
        isWork: String?,
        month: String?,
        day: String?,
        firstTypeId: Int?
    ) {
        mModel?.getSiteBCraftsmanPage(siteId,ps,pn,isExit,isWork,month,day,firstTypeId)?.subscribe(object : DefaultApiObserver<BaseResp<SiteParticipantsBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<SiteParticipantsBean>) {
                if (isSuccess(t)){
                    view?.showCraftsmanParticipants(isLoadMore,t.data)
                }else{
                    view?.showSiteAuthError(isRefresh,t.msg)

                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showSiteAuthError(isRefresh,ex.msg)
            }

        })
    }

    /**
     * Fetches the site settings. The data is forwarded as received and may be null.
     */
    override fun getSiteSettingInfo(siteId: Long) {
        mModel?.getSiteSettingInfo(siteId)?.subscribe(object : DefaultApiObserver<BaseResp<SiteSettingInfoBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<SiteSettingInfoBean>) {
                if (isSuccess(t)){
                    view?.showSiteSettingInfo(t.data)
                }else{
                    view?.showSiteSettingsError(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showSiteSettingsError(ex.msg)
            }

        })
    }

    /**
     * Invites the member given by mobile to siteId. This method does not call showLoading itself,
     * but both outcomes call dismissLoading before reporting.
     */
    override fun inviteSiteMember(siteId: Long, mobile: String) {
        mModel?.inviteSiteMember(siteId,mobile)?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<String>) {
                view?.dismissLoading()
                if (isSuccess(t)){
                    // Success is reported without data, and the String in t.data is not forwarded.
                    view?.onSubmitSuccess()

                }else{
                    view?.showInviteFailed(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.dismissLoading()
                view?.showInviteFailed(ex.msg)
            }

        })
    }

    /**
     * Loads a page of authorised users for siteId. The whole BaseListBean is forwarded, not just a
     * list taken from it.
     */
    override fun getSiteAuthList(siteId: Long, ps: Int, pn: Int) {
        mModel?.getSiteAuthList(siteId,ps,pn)?.subscribe(object : DefaultApiObserver<BaseResp<BaseListBean<SiteAuthUserInfoBean>>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<BaseListBean<SiteAuthUserInfoBean>>) {
                if (isSuccess(t)){
                    view?.showSiteAuthList(t.data)
                }else{
                    view?.showSiteAuthListError(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showSiteAuthListError(ex.msg)
            }

        })
    }

    /**
     * Loads the machine page through getSiteBMachinePage with no filters.
     */
    override fun siteBMachineList(
        isLoadMore: Boolean,
        isRefresh: Boolean,
        siteId: String,
        ps: Int,
        pn: Int,
    ) {
        mModel?.getSiteBMachinePage(siteId,ps,pn)?.subscribe(object : DefaultApiObserver<BaseResp<SiteParticipantsBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<SiteParticipantsBean>) {
                if (isSuccess(t)){
                    // Success passes isRefresh, while both failure paths pass isLoadMore.
                    view?.showParticipantsRefresh(isRefresh, t.data)
                }else{
                    view?.showSiteDetailError(isLoadMore, t.msg)

                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showSiteDetailError(isLoadMore, ex.msg)
            }

        })
    }

    /**
     * Fetches the detail of one craftsman.
     */
    override fun getSiteCraftsmanDetail(
        siteId: String,
        craftsmanId: String
    ) {
        mModel?.getSiteCraftsmanDetail(siteId,craftsmanId)?.subscribe(object : DefaultApiObserver<BaseResp<SiteCraftsmanDetailBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<SiteCraftsmanDetailBean>) {
                if (isSuccess(t)){
                    // siteId from the request is passed with the data, so the view receives both.
                    view?.showCraftsmanDetail(siteId,t.data)
                }else{
                    view?.showCraftsmanError(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showCraftsmanError(ex.msg)
            }

        })
    }

    /**
     * Removes machineIds from siteId.
     */
    override fun removeMachinesFromSite(siteId: String, machineIds: List<String>) {
        mModel?.removeMachines(siteId,machineIds)?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<String>) {
                if (isSuccess(t)){
                    // Success returns the server string and the same id list the caller passed in.
                    view?.showMachinesRemoved(t.data,machineIds)
                }else{
                    view?.showRemoveMachinesFailed(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showRemoveMachinesFailed(ex.msg)
            }

        })
    }

    /**
     * Requests a single Int value and sends no ids or paging arguments.
     */
    override fun getSiteCount() {
        mModel?.getSiteCountValue()?.subscribe(object : DefaultApiObserver<BaseResp<Int>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<Int>) {
                if (isSuccess(t)){
                    // A successful reply must carry data. If data is null, the !! throws a
                    // NullPointerException inside onNext and no view method is called.
                    view?.showUnreadCount(t.data!!)
                }else{
                    view?.showNetworkError(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
               view?.showNetworkError(ex.msg)
            }

        })
    }

    /**
     * Uses getSiteHistory, the same request as loadPartyAHistory. Success reports isRefresh
     * through showSiteHistory, and failure reports isLoadMore.
     */
    override fun getMySiteList(isLoadMore: Boolean, isRefresh: Boolean, ps: Int, pn: Int) {
        mModel?.getSiteHistory(ps, pn)?.subscribe(object : DefaultApiObserver<BaseResp<SiteHistoryBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<SiteHistoryBean>) {
                if (isSuccess(t)){
                    view?.showSiteHistory(isRefresh,t.data)
                }else{
                    view?.showSiteHistoryError(isLoadMore,t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showSiteHistoryError(isLoadMore,ex.msg)
            }

        })
    }

    /**
     * map becomes a request body through RequestParams.getRequestBody and is sent for siteId. Its
     * values may be null, and their handling is up to getRequestBody.
     */
    override fun updateSiteInfo(
        siteId: String,
        map: Map<String, Any?>
    ) {
        mModel?.updateSiteInfo(siteId,RequestParams.getRequestBody(map))?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<String>) {
                if (isSuccess(t)){
                    // Success triggers onRefreshComplete and passes no data.
                    view?.onRefreshComplete()
                }else{
                    view?.showUpdateSiteInfoFailed(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showUpdateSiteInfoFailed(ex.msg)
            }

        })
    }

    /**
     * Uses getSiteHistoryPage, the same request as loadPartyBHistory. Success reports isRefresh
     * through showMoreSiteHistory, and failure reports isLoadMore.
     */
    override fun getSiteHistoryList(isLoadMore: Boolean, isRefresh: Boolean, ps: Int, pn: Int) {
        mModel?.getSiteHistoryPage(ps, pn)?.subscribe(object : DefaultApiObserver<BaseResp<SiteHistoryBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<SiteHistoryBean>) {
                if (isSuccess(t)){
                    view?.showMoreSiteHistory(isRefresh,t.data)
                }else{
                    view?.showMoreSiteHistoryError(isLoadMore,t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.showMoreSiteHistoryError(isLoadMore,ex.msg)
            }

        })
    }

    /**
     * Party A's history: the sites the user created and closed (siteProject/site/closeSiteList).
     */
    override fun loadPartyAHistory(isShowLoading: Boolean, isRefresh: Boolean, ps: Int, pn: Int) {
        // Same request and success callback as getMySiteList. Only the failure path differs: it
        // passes isShowLoading, not a paging flag, to showMachineDetailError.
        mModel?.getSiteHistory(ps, pn)?.subscribe(object : DefaultApiObserver<BaseResp<SiteHistoryBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<SiteHistoryBean>) {
                if (isSuccess(t)){
                    view?.showSiteHistory(isRefresh, t.data)
                }else{
                    view?.showMachineDetailError(isShowLoading, t.msg)
                }
            }

            override fun onFailure(ex: ApiException) {
                view?.showMachineDetailError(isShowLoading, ex.msg)
            }
        })
    }

    /**
     * Party B's history: the sites the user took part in (siteProject/userSite/historyList).
     */
    override fun loadPartyBHistory(isShowLoading: Boolean, isRefresh: Boolean, ps: Int, pn: Int) {
        // Shares getSiteHistoryPage and showMoreSiteHistory with getSiteHistoryList. Failures go
        // to the two-argument showSiteSaveError with isShowLoading, not the one-argument form used
        // by submitCraftsmanSettings.
        mModel?.getSiteHistoryPage(ps, pn)?.subscribe(object : DefaultApiObserver<BaseResp<SiteHistoryBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<SiteHistoryBean>) {
                if (isSuccess(t)){
                    view?.showMoreSiteHistory(isRefresh, t.data)
                }else{
                    view?.showSiteSaveError(isShowLoading, t.msg)
                }
            }

            override fun onFailure(ex: ApiException) {
                view?.showSiteSaveError(isShowLoading, ex.msg)
            }
        })
    }

    /**
     * Loads the info of one authorised user by id. This method does not call showLoading itself.
     */
    override fun getSiteAuthUserInfo(id: Long) {
        mModel?.getSiteAuthUserInfo(id)?.subscribe(object : DefaultApiObserver<BaseResp<SiteAuthUserInfoBean>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<SiteAuthUserInfoBean>) {
                // Both outcomes call dismissLoading before they report.
                view?.dismissLoading()
                if (isSuccess(t)){
                    view?.showSiteAuthUser(t.data)
                }else{
                    view?.showBindCraftsmanFailed(t.msg)

                }

            }

            override fun onFailure(ex: ApiException) {
                view?.dismissLoading()
                view?.showBindCraftsmanFailed(ex.msg)
            }

        })
    }

    /**
     * Updates the two switches for siteId. Either switch may be null, and no loading indicator is
     * shown for this update.
     */
    override fun updateSiteSettingInfo(siteId: Long, accessSwitch: Int?, leaveSwitch: Int?) {
        mModel?.updateSiteSettingInfo(siteId, accessSwitch, leaveSwitch)?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<String>) {
                if (isSuccess(t)){
                    // siteId and both values are echoed on success and on failure, so the view
                    // knows which setting change the outcome belongs to. accessSwitch and leaveSwitch may be
                    // null and are forwarded as given.
                    view?.updateSiteSettingInfoSuccess(siteId, accessSwitch, leaveSwitch)
                }else{
                    view?.updateSiteSettingInfoFailed(t.msg, siteId, accessSwitch, leaveSwitch)

                }

            }

            override fun onFailure(ex: ApiException) {
                view?.updateSiteSettingInfoFailed(ex.msg, siteId, accessSwitch, leaveSwitch)
            }

        })
    }

    /**
     * Renames siteId to siteName with loading shown.
     */
    override fun renameSite(siteId: Long, siteName: String) {
        mModel?.renameSite(siteId, siteName)?.subscribe(object : DefaultApiObserver<BaseResp<String>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

            override fun onNext(t: BaseResp<String>) {
                view?.dismissLoading()
                if (isSuccess(t)){
                    // On success the view receives siteName, the name that was requested, and the
                    // server string in t.data is not used.
                    view?.showSiteCreated(siteName)
                }else{
                    view?.showRenameFailed(t.msg)
                }

            }

            override fun onFailure(ex: ApiException) {
                view?.dismissLoading()
                view?.showRenameFailed(ex.msg)
            }

        })
    }
}
