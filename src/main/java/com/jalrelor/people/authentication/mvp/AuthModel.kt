/*
 * Wraps the craftsman authentication backend for the auth screens. Each method forwards its
 * arguments to one CraftsmanApi call and returns that call's Observable after composing
 * RxSchedulers.ioToMain(), so presenters get a stream of BaseResp they can subscribe to. The only
 * shared state is the lazily created authInterface, built through ApiClient. Form-style
 * submissions arrive as HashMap<String, Any> and go through getRequestBody before the call, while
 * lookups pass ids, page numbers or type codes straight through. No method here calls another, so
 * the caller decides the order of calls.
 */
package com.jalrelor.people.authentication.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.authentication.bean.AuthInfoResponseBean
import com.jalrelor.people.authentication.bean.CompanyOcrBean
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean
import com.jalrelor.people.authentication.bean.HouseKeepingListBean
import com.jalrelor.people.authentication.bean.HouseTypeBean
import com.jalrelor.people.authentication.bean.MachineDetailBean
import com.jalrelor.people.authentication.bean.MachineListResponseBean
import com.jalrelor.people.authentication.bean.MachineModelBean
import com.jalrelor.people.authentication.bean.MachineSpecBean
import com.jalrelor.people.authentication.bean.MachineTypeBean
import com.jalrelor.people.authentication.bean.RequestRecommendPriceBean
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean
import com.jalrelor.people.authentication.bean.UnGpsAuthBean
import com.jalrelor.people.authentication.bean.WorkerAgeBean
import com.jalrelor.people.authentication.bean.WorkerCraftsmanTypeBean
import com.jalrelor.people.authentication.bean.WorkerDetailBean
import com.jalrelor.people.authentication.bean.WorkerTypeBean
import io.reactivex.Observable
import app.network.RequestParams.getRequestBody
import java.util.HashMap

/**
 * 认证模块网络层实现
 */
class AuthModel : AuthContract.AuthApi {

    /**
     * Built on first access and reused by every method after that. Kotlin's default lazy is
     * synchronized, so concurrent first calls still produce one service per AuthModel.
     */
    private val authInterface: CraftsmanApi by lazy{
        ApiClient.getInstance().createService(CraftsmanApi::class.java)
    }

    /**
     * Takes no arguments. It shares WorkerTypeBean as its element type with listWorkerTypesByCraft
     * and listWorkerCategories, though each of the three reaches a different endpoint.
     */
    override fun listWorkerTypes(): Observable<BaseResp<List<WorkerTypeBean>>> {
        return authInterface.listUnauthorizedSkills()
                .compose(RxSchedulers.ioToMain())
    }

    /**
     * Looks up one machine by its id. getMachineDetail below looks one up by a type code instead,
     * and both yield MachineDetailBean.
     */
    override fun getMachineDetailById(id: Long): Observable<BaseResp<MachineDetailBean>> {
        return authInterface.getMachineInfo(id)
                .compose(RxSchedulers.ioToMain())
    }

    override fun listMachineSpecs(): Observable<BaseResp<List<MachineSpecBean>>> {
        return authInterface.listModelTypes()
                .compose(RxSchedulers.ioToMain())
    }

    /**
     * getRequestBody serializes the map into the request body. Nothing here checks its keys or
     * value types, so the caller must supply the fields the server expects.
     */
    override fun saveMachineTempInfo(params: HashMap<String, Any>) : Observable<BaseResp<String>> {
        return authInterface.updateCraftInfo(getRequestBody(params))
                .compose(RxSchedulers.ioToMain())
    }

    /**
     * craftTypeId is a String here, while the other craft ids in this class are Long, so callers
     * holding a Long must convert it first.
     */
    override fun listWorkerTypesByCraft(craftTypeId: String): Observable<BaseResp<List<WorkerTypeBean>>> {
        return authInterface.listChildWorkSkills(craftTypeId)
                .compose(RxSchedulers.ioToMain())
    }

    override fun submitAuthInfo(params: HashMap<String, Any>): Observable<BaseResp<String>> {
        return authInterface.saveCompanyMessages(getRequestBody(params))
                .compose(RxSchedulers.ioToMain())
    }

    override fun getHouseKeepingDetailByType(type: Int): Observable<BaseResp<HouseKeepingDetailBean>> {
        return authInterface.getHouseKeepingRegisterMessage(type)
                .compose(RxSchedulers.ioToMain())
    }

    /**
     * The first argument is fixed at 1 on every call. Only showType comes from the caller.
     */
    override fun listHouseTypes(showType: Int): Observable<BaseResp<List<HouseTypeBean>>> {
        return authInterface.listHouseTypes(1, showType)
                .compose(RxSchedulers.ioToMain())
    }

    override fun refreshAuthStatus(): Observable<BaseResp<String>> {
        return authInterface.insertMachineInfo()
                .compose(RxSchedulers.ioToMain())
    }

    override fun deleteCraft(craftId: Long): Observable<BaseResp<String>> {
        return authInterface.deleteCraftInfo(craftId)
                .compose(RxSchedulers.ioToMain())
    }

    override fun getUnGpsAuth(): Observable<BaseResp<UnGpsAuthBean>> {
        return authInterface.verifyNoGpsAuthentication()
                .compose(RxSchedulers.ioToMain())
    }

    override fun submitWorkerAuth(params: HashMap<String, Any>): Observable<BaseResp<String>> {
        return authInterface.saveUpdatePersonServices(getRequestBody(params))
                .compose(RxSchedulers.ioToMain())
    }

    /**
     * Both values reach the server unchanged. firstCraftTypeId is the same kind of key that
     * getAuthInfoForCraft and deleteFirstCraftType take.
     */
    override fun loadWorkerDetail(type: Int, firstCraftTypeId: Long): Observable<BaseResp<WorkerDetailBean>> {
        return authInterface.getCraftBakInfo(type, firstCraftTypeId)
                .compose(RxSchedulers.ioToMain())
    }

    override fun listMachineModels(brandId: Int): Observable<BaseResp<List<MachineModelBean>>> {
        return authInterface.listRoleMachineModels(brandId)
                .compose(RxSchedulers.ioToMain())
    }

    /**
     * deleteHouseKeeping and deleteHouseHold both take a Long id but reach different endpoints, so
     * callers must pick the one matching their id.
     */
    override fun deleteHouseKeeping(id: Long): Observable<BaseResp<String>> {
        return authInterface.deleteHouseHold(id)
                .compose(RxSchedulers.ioToMain())
    }

    override fun insertMachineBakInfo(params: HashMap<String, Any>): Observable<BaseResp<String>> {
        return authInterface.insertMachineBakInfo(getRequestBody(params))
                .compose(RxSchedulers.ioToMain())
    }

    override fun getMachineDetail(type: Int): Observable<BaseResp<MachineDetailBean>> {
        return authInterface.getUncommittedMachineInfo(type)
                .compose(RxSchedulers.ioToMain())
    }

    /**
     * pageNum is forwarded as is, so the caller tracks paging and decides which page number comes
     * first.
     */
    override fun listWorkers(pageNum: Int): Observable<BaseResp<List<WorkerDetailBean>>> {
        return authInterface.listCraftInfos(pageNum)
                .compose(RxSchedulers.ioToMain())
    }

    /**
     * type travels as a separate argument beside the serialized map rather than inside it.
     */
    override fun submitWorkerInfo(
        type: Int,
        params: HashMap<String, Any>
    ): Observable<BaseResp<String>> {
        return authInterface.saveHouseHoldServices(type,getRequestBody(params))
                .compose(RxSchedulers.ioToMain())
    }

    /**
     * status is sent as a raw Int with no range check, so only codes the server accepts should be
     * passed.
     */
    override fun updateMachineStatus(machineId: Long, status: Int): Observable<BaseResp<String>> {
        return authInterface.updateMachineStatus(machineId,status)
                .compose(RxSchedulers.ioToMain())
    }

    override fun submitHouseKeepingAuth(params: HashMap<String, Any>): Observable<BaseResp<String>> {
        return authInterface.insertCraftBak(getRequestBody(params))
                .compose(RxSchedulers.ioToMain())
    }

    override fun listWorkerCategories(): Observable<BaseResp<List<WorkerTypeBean>>> {
        return authInterface.listCraftTypes()
                .compose(RxSchedulers.ioToMain())
    }

    /**
     * listMachinesPaged and listMachines both page by pageNum and return MachineListResponseBean,
     * but they reach different endpoints.
     */
    override fun listMachinesPaged(pageNum: Int): Observable<BaseResp<MachineListResponseBean>> {
        return authInterface.listMachineInfos(pageNum)
                .compose(RxSchedulers.ioToMain())
    }

    override fun setHouseKeepingVisible(
        houseHoldId: Long,
        visible: Boolean
    ): Observable<BaseResp<String>> {
        // Maps the Boolean to a Long flag: visible = true sends 1L and false sends 0L.
        return authInterface.hideHouseHold(houseHoldId,if (visible) 1L else 0L)
                .compose(RxSchedulers.ioToMain())
    }

    override fun submitCompanyAuth(params: HashMap<String, Any>): Observable<BaseResp<String>> {
        return authInterface.saveUpdateCompanyServices(getRequestBody(params))
                .compose(RxSchedulers.ioToMain())
    }

    override fun listHouseKeepingServices(): Observable<BaseResp<List<HouseKeepingListBean>>> {
        return authInterface.listHouseGroups()
                .compose(RxSchedulers.ioToMain())
    }

    /**
     * Only the URL string is sent. No image data passes through this method.
     */
    override fun recognizeCompanyOcr(imageUrl: String): Observable<BaseResp<CompanyOcrBean>> {
        return authInterface.recognizeEnterpriseCertificate(imageUrl)
                .compose(RxSchedulers.ioToMain())
    }

    override fun updateMachineDetail(params: HashMap<String, Any>): Observable<BaseResp<String>> {
        return authInterface.updateMachineInfo(getRequestBody(params))
                .compose(RxSchedulers.ioToMain())
    }

    override fun deleteHouseHold(houseHoldId: Long): Observable<BaseResp<String>> {
        return authInterface.submitCompanyServer(houseHoldId).compose(RxSchedulers.ioToMain())
    }

    override fun listMachineTypesWithModels(): Observable<BaseResp<List<MachineTypeBean>>> {
        return authInterface.listMachineTypeAndModelTypes()
                .compose(RxSchedulers.ioToMain())
    }

    override fun deleteFirstCraftType(firstCraftTypeId: Long): Observable<BaseResp<String>> {
        return authInterface.insertCraftInfo(firstCraftTypeId)
                .compose(RxSchedulers.ioToMain())
    }

    /**
     * Unlike the map-based submissions, this one hands a typed RequestRecommendPriceBean to
     * getRequestBody, so the request fields follow that bean's properties.
     */
    override fun requestRecommendPrice(requestData: RequestRecommendPriceBean): Observable<BaseResp<String>> {
        return authInterface.submitAreaPricing(getRequestBody(requestData))
                .compose(RxSchedulers.ioToMain())
    }

    override fun getWorkerDetail(craftId: Long): Observable<BaseResp<WorkerDetailBean>> {
        return authInterface.getCraftInfo(craftId)
                .compose(RxSchedulers.ioToMain())
    }

    override fun listWorkerAges(): Observable<BaseResp<List<WorkerAgeBean>>> {
        return authInterface.listWorkYears().compose(RxSchedulers.ioToMain())
    }

    override fun listMachineTypes(): Observable<BaseResp<List<MachineTypeBean>>> {
        return authInterface.listRoleMachineTypes().compose(RxSchedulers.ioToMain())
    }

    /**
     * getAuthInfo, getAuthInfoForCraft and getAuthInfoStatus all return AuthInfoResponseBean from
     * three different endpoints. Only the craft variant takes an id.
     */
    override fun getAuthInfo(): Observable<BaseResp<AuthInfoResponseBean>> {
        return authInterface.getMachineBakStatus()
                .compose(RxSchedulers.ioToMain())
    }

    override fun getAuthInfoForCraft(firstCraftTypeId: Long): Observable<BaseResp<AuthInfoResponseBean>> {
        return authInterface.getCraftBakStatus(firstCraftTypeId)
                .compose(RxSchedulers.ioToMain())
    }

    /**
     * It has no override modifier, so it is not declared in AuthContract.AuthApi, and code holding
     * only that interface cannot call it.
     */
    fun listWorkerCraftsmanTypes(): Observable<BaseResp<List<WorkerCraftsmanTypeBean>>> {
        return authInterface.listWorkerCraftsmanTypes()
                .compose(RxSchedulers.ioToMain())
    }

    override fun listMachines(pageNum: Int): Observable<BaseResp<MachineListResponseBean>> {
        return authInterface.listUserMachines(pageNum)
                .compose(RxSchedulers.ioToMain())
    }

    override fun updateCraftStatus(
        craftId: Long,
        status: Int
    ): Observable<BaseResp<String>> {
        // As with updateMachineStatus, the status code is passed through unchecked.
        return authInterface.updateCraftStatus(craftId, status)
                .compose(RxSchedulers.ioToMain())
    }

    override fun getHouseKeepingDetail(id: Long): Observable<BaseResp<HouseKeepingDetailBean>> {
        return authInterface.getHouseHoldDetail(id)
                .compose(RxSchedulers.ioToMain())
    }

    /**
     * The code string selects the configuration entry on the server and is passed through without
     * checks.
     */
    override fun getSystemConfig(code: String): Observable<BaseResp<SystemConfigCodeBean>> {
        return authInterface.getSystemConfigCode(code)
                .compose(RxSchedulers.ioToMain())
    }


    override fun getAuthInfoStatus(): Observable<BaseResp<AuthInfoResponseBean>> {
        // Always sends the fixed value 1 to getRegisterMessage, so the result never depends on
        // caller input.
        return authInterface.getRegisterMessage(1)
                .compose(RxSchedulers.ioToMain())
    }

    /**
     * Takes the same machineId that updateMachineStatus takes.
     */
    override fun deleteMachine(machineId: Long): Observable<BaseResp<String>> {
        return authInterface.deleteMachineInfo(machineId)
                .compose(RxSchedulers.ioToMain())
    }

}
