/*
 * Groups the MVP contracts for authentication and machine screens as nested interfaces. AuthApi is
 * the model layer, where every call returns an RxJava Observable of BaseResp wrapping the payload.
 * MachinePresenter lists the actions a machine screen can start, and MachineView receives
 * outcomes. Presenter methods return nothing, while MachineView pairs each success callback with a
 * Failed(msg: String?) partner. Submit, update, delete and save calls return BaseResp<String>
 * rather than a typed bean.
 */
package com.jalrelor.people.authentication.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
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
import com.jalrelor.people.authentication.bean.WorkerDetailBean
import com.jalrelor.people.authentication.bean.WorkerTypeBean
import io.reactivex.Observable
import java.util.HashMap

/**
 * Holds no members of its own; it only scopes the three interfaces, which are referenced as
 * AuthContract.AuthApi and so on.
 */
class AuthContract {
    /**
     * Calls that take HashMap<String, Any> get no compile-time check on key names or value types,
     * so a misspelled key or a wrong value type still compiles.
     */
    interface AuthApi : MvpContract.BaseModel {
        fun getAuthInfo(): Observable<BaseResp<AuthInfoResponseBean>>
        fun getAuthInfoForCraft(firstCraftTypeId: Long): Observable<BaseResp<AuthInfoResponseBean>>

        fun getHouseKeepingDetailByType(type: Int): Observable<BaseResp<HouseKeepingDetailBean>>
        fun listHouseTypes(showType: Int): Observable<BaseResp<List<HouseTypeBean>>>
        fun getAuthInfoStatus(): Observable<BaseResp<AuthInfoResponseBean>>


        // 获取工人认证详情
        fun getWorkerDetail(craftId: Long): Observable<BaseResp<WorkerDetailBean>>

        //提交个人认证
        fun submitAuthInfo(params: HashMap<String, Any>): Observable<BaseResp<String>>

        fun listWorkerCategories(): Observable<BaseResp<List<WorkerTypeBean>>>

        fun getHouseKeepingDetail(id: Long): Observable<BaseResp<HouseKeepingDetailBean>>

        fun getUnGpsAuth(): Observable<BaseResp<UnGpsAuthBean>>

        fun refreshAuthStatus(): Observable<BaseResp<String>>

        fun getSystemConfig(code: String): Observable<BaseResp<SystemConfigCodeBean>>
        fun submitHouseKeepingAuth(params: HashMap<String, Any>): Observable<BaseResp<String>>

        fun setHouseKeepingVisible(houseHoldId: Long, visible: Boolean): Observable<BaseResp<String>>
        fun deleteHouseKeeping(id: Long): Observable<BaseResp<String>>
        fun deleteHouseHold(houseHoldId: Long): Observable<BaseResp<String>>

        fun listHouseKeepingServices(): Observable<BaseResp<List<HouseKeepingListBean>>>


        fun recognizeCompanyOcr(imageUrl: String): Observable<BaseResp<CompanyOcrBean>>

        //上传企业营业执照信息
        fun submitCompanyAuth(params: HashMap<String, Any>): Observable<BaseResp<String>>

        fun listWorkerTypes(): Observable<BaseResp<List<WorkerTypeBean>>>

        fun deleteFirstCraftType(firstCraftTypeId: Long): Observable<BaseResp<String>>

        fun submitWorkerInfo(type: Int, params: HashMap<String, Any>): Observable<BaseResp<String>>

        fun deleteCraft(craftId: Long): Observable<BaseResp<String>>

        fun updateCraftStatus(craftId: Long, status: Int): Observable<BaseResp<String>>

        /**
         * Unlike the other craft ids here, which are Long, craftTypeId is a String, so a Long id
         * must be converted before calling.
         */
        fun listWorkerTypesByCraft(craftTypeId: String): Observable<BaseResp<List<WorkerTypeBean>>>

        fun loadWorkerDetail(type: Int, firstCraftTypeId: Long): Observable<BaseResp<WorkerDetailBean>>

        fun submitWorkerAuth(params: HashMap<String, Any>): Observable<BaseResp<String>>

        fun listWorkerAges(): Observable<BaseResp<List<WorkerAgeBean>>>

        /**
         * listMachinesPaged and listMachines below have identical signatures and return types; the
         * contract itself gives no way to tell them apart, so callers pick by name.
         */
        fun listMachinesPaged(pageNum: Int): Observable<BaseResp<MachineListResponseBean>>


        fun listMachineTypesWithModels(): Observable<BaseResp<List<MachineTypeBean>>>

        /**
         * Keyed by an Int type, while getMachineDetailById below takes a Long id; the two are not
         * interchangeable.
         */
        fun getMachineDetail(type: Int): Observable<BaseResp<MachineDetailBean>>

        // 获取所有机械类型（品牌）
        fun listMachineTypes(): Observable<BaseResp<List<MachineTypeBean>>>

        fun updateMachineStatus(machineId: Long, status: Int): Observable<BaseResp<String>>

        fun getMachineDetailById(id: Long): Observable<BaseResp<MachineDetailBean>>

        fun listMachines(pageNum: Int): Observable<BaseResp<MachineListResponseBean>>

        fun insertMachineBakInfo(params: HashMap<String, Any>): Observable<BaseResp<String>>

        fun updateMachineDetail(params: HashMap<String, Any>): Observable<BaseResp<String>>

        fun saveMachineTempInfo(params: HashMap<String, Any>): Observable<BaseResp<String>>

        fun listWorkers(pageNum: Int): Observable<BaseResp<List<WorkerDetailBean>>>

        fun deleteMachine(machineId: Long): Observable<BaseResp<String>>

        fun listMachineSpecs(): Observable<BaseResp<List<MachineSpecBean>>>

        fun listMachineModels(brandId: Int): Observable<BaseResp<List<MachineModelBean>>>

        /**
         * The price result comes back as a plain String payload, matching the String? parameter of
         * MachineView.showRecommendPriceInfo.
         */
        fun requestRecommendPrice(requestData: RequestRecommendPriceBean): Observable<BaseResp<String>>

    }

    /**
     * Extends MvpContract.MvpMarker rather than a base presenter, and every method returns Unit,
     * so callers get no value back from these calls directly.
     */
    interface MachinePresenter : MvpContract.MvpMarker {
        fun getHouseKeepingDetail(id: Long)

        fun listMachineTypes()
        fun listMachineModels(brandId: Int)
        fun listMachinesTypeAndModelType()

        fun listMachineSpecs()

        fun updateMachineDetail(params: HashMap<String, Any>)

        // 加载机械设备详情
        fun loadMachineDetail(typeId: Int)

        // 获取推荐价格
        fun requestRecommendPrice(requestData: RequestRecommendPriceBean)

        fun insertMachineBakInfo(params: HashMap<String, Any>)

        fun deleteMachine(machineId: Long)
    }


    /**
     * Every list callback takes a nullable List, so implementations must handle null as well as an
     * empty list; failure messages are nullable too.
     */
    interface MachineView : MvpContract.MvpView {
        fun showInsertMachineBakInfoSuccess()
        fun showInsertMachineBakInfoFailed(msg: String?)
        fun showDelMachineSuccess()
        fun showDelMachineFailed(msg: String?)

        // 机械类型列表显示
        fun showListMachinesTypeAndModelType(list: List<MachineTypeBean>?)
        fun showListMachinesTypeAndModelTypeFailed(msg: String?)

        fun showListMachineType(list: List<MachineTypeBean>?)
        fun showListMachineTypeFailed(msg: String?)

        fun showListMachineModel(list: List<MachineModelBean>?)
        fun showListMachineModelFailed(msg: String?)

        fun showListMachineSpec(list: List<MachineSpecBean>?)
        fun showListMachineSpecFailed(msg: String?)

        fun showUpdateMachineDetailSuccess()

        fun showUpdateMachineDetailFailed(msg: String?)

        /**
         * showMachineDetail and showMachineTempInfo both receive MachineDetailBean?, so the screen
         * can tell the two results apart only by which callback is invoked.
         */
        fun showMachineDetail(data: MachineDetailBean?)

        fun showMachineTempInfo(data: MachineDetailBean?)

        fun showMachineTempInfoFailed(msg: String?)

        fun showMachineDetailFailed(msg: String?)

        // 推荐价格结果
        fun showRecommendPriceInfo(requestData: String?)
        fun showRecommendPriceInfoFailed(msg: String?)
        /**
         * This is a second failure path for the price request: besides the message it carries
         * priceIsHigh, so the view can react to that flag rather than to the text.
         */
        fun showRecommendPriceInfoFailedDialog(
            priceIsHigh: Boolean,
            msg: String?
        )
    }
}
