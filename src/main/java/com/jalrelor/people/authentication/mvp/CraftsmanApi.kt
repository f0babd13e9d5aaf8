/*
 * Describes, through Retrofit annotations, the HTTP endpoints the app calls to list, create,
 * update, hide and delete craft certifications, machine certifications, housekeeping services and
 * company authentication records. It also covers lookups for craft types, machine types, brands,
 * models, prices, work years and system codes, a keyword search, and recognition of a business
 * licence image given by its path. Retrofit builds an implementation of the interface at runtime.
 * A caller invokes a method, subscribes to the returned RxJava Observable, and receives the
 * server's reply decoded into a BaseResp that wraps the bean named in the signature. The interface
 * keeps no state of its own, so every piece of request data travels through each method's query,
 * path or body arguments.
 */
package com.jalrelor.people.authentication.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.people.authentication.bean.AuthInfoResponseBean
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean
import com.jalrelor.people.authentication.bean.ClassificationEditBean
import com.jalrelor.people.authentication.bean.ClassificationMechanicalSelectBean
import com.jalrelor.people.authentication.bean.ClassificationSelectPeopleBean
import com.jalrelor.people.authentication.bean.ClassificationSelectSearchBean
import com.jalrelor.people.authentication.bean.CompanyOcrBean
import com.jalrelor.people.authentication.bean.ConstructionCertificationBean
import com.jalrelor.people.authentication.bean.CraftsmanCertificationResultBean
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean
import com.jalrelor.people.authentication.bean.HouseKeepingListBean
import com.jalrelor.people.authentication.bean.HouseTypeBean
import com.jalrelor.people.authentication.bean.MachineDetailBean
import com.jalrelor.people.authentication.bean.MachineListResponseBean
import com.jalrelor.people.authentication.bean.MachineModelBean
import com.jalrelor.people.authentication.bean.MachineSpecBean
import com.jalrelor.people.authentication.bean.MachineTypeBean
import com.jalrelor.people.authentication.bean.PeopleCertificationBean
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean
import com.jalrelor.people.authentication.bean.UnGpsAuthBean
import com.jalrelor.people.authentication.bean.WorkerAgeBean
import com.jalrelor.people.authentication.bean.WorkerCraftsmanTypeBean
import com.jalrelor.people.authentication.bean.WorkerDetailBean
import com.jalrelor.people.authentication.bean.WorkerTypeBean

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path is relative, so it is resolved against the base URL of whichever Retrofit instance
 * creates this service. Each Observable is cold: no request goes out until it is subscribed, and
 * subscribing twice sends two separate requests. Query arguments are appended to the URL. For the
 * nullable ones, such as the craftShowStatus and workShowStatus pair or userId, a null value drops
 * that parameter from the URL entirely. Path arguments are URL-encoded into their placeholders.
 * getRegisterMessage and getHouseKeepingRegisterMessage hit the same path with the same type
 * argument but decode the reply into different beans, AuthInfoResponseBean and
 * HouseKeepingDetailBean.
 */
interface CraftsmanApi {



    /**
     * 获取我的用户信息
     */
    @GET("craftsman/list")
    fun getCraftsmanList(): Observable<BaseResp<PeopleCertificationBean>>

    /**
     * 获取我的工种信息
     */
    @GET("craftsman/UserCraftInfo/list")
    fun listCraftInfos(@Query("pageNum") pageNum: Int): Observable<BaseResp<List<WorkerDetailBean>>>

    /**
     * 获取我的机械信息
     */
    @GET("user/machineInfo/listMachineInfo16")
    fun listMachineInfos(@Query("pageNum") pageNum: Int): Observable<BaseResp<MachineListResponseBean>>

    /**
     * 获取该用户所拥有的所有机械
     */
    @GET("machine/userMachineInfo/list")
    fun listUserMachines(@Query("pageNum") pageNum: Int): Observable<BaseResp<MachineListResponseBean>>

    /**
     * 获取企业认证信息
     */
    @GET("user/roleInfo/selectCompanyAuthInfo")
    fun getCompanyAuthInfo(@Query("type") type: Int):
            Observable<BaseResp<ConstructionCertificationBean>>?

    /**
     * 添加用户所选择的工种信息
     */
    @POST("craftsman/UserCraftInfo/insert")
    fun insertCraftInfo(@Query("firstCraftTypeId") firstCraftTypeId: Long)
    :Observable<BaseResp<String>>

    /**
     * Sends a POST that takes no arguments at all, so the request has no query string, no path
     * values and an empty body, and nothing in this call says which user or machine is meant. It
     * sits in the same user/machineInfo group, with names ending in 16, as listMachineInfos,
     * getMachineInfo, updateMachineInfo, deleteMachineInfo, insertMachineBakInfo and
     * getUncommittedMachineInfo. The only thing returned is a BaseResp whose data is a String, so
     * a caller that needs the stored record afterwards must fetch it through one of those read
     * calls.
     */
    @POST("user/machineInfo/insertManchineInfo16")
    fun insertMachineInfo(): Observable<BaseResp<String>>

    /**
     * 删除工作详情
     */
    @PUT("craftsman/UserCraftInfo/delete")
    fun deleteCraftInfo(@Query("craftId") craftId: Long):
            Observable<BaseResp<String>>

    /**
     * 删除机械已经认证的
     */
    @PUT("user/machineInfo/delMachineInfo16")
    fun deleteMachineInfo(@Query("machineId") machineId: Long):
            Observable<BaseResp<String>>

    /**
     * 查询三级目录所有工种信息 craftsman/CraftType/listAllChildWorkSkillsByParentId
     */
    @GET("craftsman/CraftType/listAllChildWorkSkillsByParentId")
    fun listChildWorkSkills(@Query("craftTypeId") craftTypeId: String):
            Observable<BaseResp<List<WorkerTypeBean>>>

    /**
     * 更新我的工种信息表
     */
    @PUT("craftsman/UserCraftInfo/update")
    fun updateCraftInfo(
        @Body body: RequestBody
    ):
            Observable<BaseResp<String>>

    /**
     * Sends the caller's body to the server with PUT. Retrofit writes a RequestBody exactly as
     * given, so the caller chooses both the serialized content and its media type, and no field is
     * checked on this side before sending. Unlike updateMachineStatus, which passes only machineId
     * and status as query parameters, this call carries its whole payload in the body. It mirrors
     * updateCraftInfo for crafts, and both reply with a BaseResp whose data is a String.
     */
    @PUT("user/machineInfo/updateMachineInfo16")
    fun updateMachineInfo(
        @Body body: RequestBody
    ):
            Observable<BaseResp<String>>

    /**
     * Posts a backup copy of a craft certification, built by the caller as a RequestBody and sent
     * unchanged. The reply carries only a String, not a backup id. Reading the backup back goes
     * through getCraftBakInfo, which also takes a type argument, and checking its review state
     * goes through getCraftBakStatus. Both of those select by firstCraftTypeId, so the caller must
     * keep that id to find what this call stored.
     */
    @POST("craftsman/UserCraftInfo/insertBak")
    fun insertCraftBak(@Body body: RequestBody):
            Observable<BaseResp<String>>

    /**
     * Posts a backup copy of a machine record in a caller-built RequestBody, parallel to
     * insertCraftBak for crafts. Its review state is read with getMachineBakStatus. That call
     * takes no arguments and returns an AuthInfoResponseBean, so the server alone decides which
     * backup it reports on. A record that has not yet been committed can be fetched with
     * getUncommittedMachineInfo, which selects by a type argument rather than by machineId. Like
     * the other machine writes, the reply data is just a String.
     */
    @POST("user/machineInfo/insertMachineBakInfo16")
    fun insertMachineBakInfo(@Body body: RequestBody):
            Observable<BaseResp<String>>
    /**
     * 查询工作年限列表
     */
    @GET("user/craftsmanInfo/listWorkYears")
    fun listWorkYears(): Observable<BaseResp<List<WorkerAgeBean>>>

    /**
     * 用户查看所有机械种类信息
     */
    @GET("machine/MachineType/machineTypes")
    fun getMachineTypes(): Observable<BaseResp<List<MachineTypeBean>?>>

    /**
     * 根据机械品牌，查询机械型号
     */
    @GET("machine/MachineType/machineModels")
    fun getListMachineModelV2(@Query("brandId") brandId: Int):
            Observable<BaseResp<List<ClassificationMechanicalSelectBean>?>>

    /**
     * 用户获取所有机械模型信息
     */
    @GET("user/machineInfo/listModelType")
    fun listModelTypes(): Observable<BaseResp<List<MachineSpecBean>>>

    /**
     * 用户获取所有机械型号信息
     */
    @GET("user/roleInfo/listMachineModel")
    fun listRoleMachineModels(@Query("brandId") brandId:Int):
            Observable<BaseResp<List<MachineModelBean>>>

    /**
     * 用户获取所有机械种类信息
     */
    @GET("user/roleInfo/listMachineType")
    fun listRoleMachineTypes(): Observable<BaseResp<List<MachineTypeBean>>>

    /**
     * 根据工种类型id，查询机械设备品牌信息
     */
    @GET("machine/MachineType/machineBrands")
    fun getListMachineBrand(@Query("typeId") typeId: String):
            Observable<BaseResp<List<ClassificationMechanicalSelectBean>?>>





    /**
     * 修改工种状态
     */
    @PUT("user/craftsmanInfo/updateStatus")
    fun updateCraftStatus(
        @Query("craftId") machineId: Long,
        @Query("status") status: Int
    ): Observable<BaseResp<String>>

    /**
     * 修改主表机械信息
     */
    @PUT("user/machineInfo/updateStatus")
    fun updateMachineStatus(
        @Query("machineId") machineId: Long,
        @Query("status") status: Int
    ): Observable<BaseResp<String>>

    /**
     * 获取企业认证注册信息
     */
    @GET("household/householdProducer/registerMessage/{type}")
    fun getRegisterMessage(@Path("type") type: Int): Observable<BaseResp<AuthInfoResponseBean>>


    /**
     * 保存企业基本信息或服务
     */
    @POST("household/householdProducer/saveServices/{type}")
    fun saveHouseHoldServices(
        @Path("type") type: Int,
        @Body body: RequestBody
    ): Observable<BaseResp<String>>

    /**
     * 保存家政企业信息
     */
    @POST("household/householdProducer/saveCompanyMessages")
    fun saveCompanyMessages(
        @Body body: RequestBody
    ): Observable<BaseResp<String>>

    /**
     * 提交企业认证信息
     */
    @PUT("household/householdProducer/submitCompanyServer/{houseHoldId}")
    fun submitCompanyServer(
        @Path("houseHoldId") houseHoldId: Long
    ): Observable<BaseResp<String>>

    /**
     * 修改企业服务信息
     */
    @PUT("household/householdProducer/saveUpdateCompanyServices")
    fun saveUpdateCompanyServices(
        @Body body: RequestBody
    ): Observable<BaseResp<String>>

    /**
     * 查询机械价格
     */
    @GET("machine/MachineType/price")
    fun getMachinePrice(@Query("cityId") cityId: String,
                        @Query("typeId") typeId: String,
                        @Query("modelId")  modelId:String):
            Observable<BaseResp<HashMap<String,String>>>

    /**
     * 保存更新个人服务信息
     */
    @PUT("household/householdProducer/saveUpdatePersonServices")
    fun saveUpdatePersonServices(
        @Body body: RequestBody
    ): Observable<BaseResp<String>>

    /**
     * 提交机械认证
     */
    @POST("machine/MachineType/machine")
    fun submitMachineCertification(
        @Body body: RequestBody
    ): Observable<BaseResp<CraftsmanCertificationResultBean>>

    /**
     * 查看机械信息
     */
    @GET("user/machineInfo/getMachineInfo16")
    fun getMachineInfo(
       @Query("machineId") id: Long
    ): Observable<BaseResp<MachineDetailBean>>

    /**
     *查询待修改的数据详情
     */
    @GET("user/machineInfo/getUnCommitMachineInfo16")
    fun getUncommittedMachineInfo(
       @Query("type") type: Int
    ): Observable<BaseResp<MachineDetailBean>>

    /**
     * 判断用户是否为未GPS认证的挖机
     */
    @GET("user/machineInfo/verifyNoGPSAuthentication")
    fun verifyNoGpsAuthentication(): Observable<BaseResp<UnGpsAuthBean>>

    /**
     * 查询机械备份认证状态
     */
    @GET("user/machineInfo/getMachineBakInfo16Status")
    fun getMachineBakStatus(): Observable<BaseResp<AuthInfoResponseBean>>

    /**
     * 提交机械GPS认证
     */
    @POST("machine/MachineType/gps")
    fun submitMachineGps(
        @Body body: RequestBody
    ): Observable<BaseResp<String>>

    /**
     * 根据机械种类查询机械型号种类
     */
    @GET("machine/MachineType/machineModelTypes")
    fun listMachineModelTypes(@Query("typeId") typeId: String):
            Observable<BaseResp<List<MachineTypeBean>>>

    /**
     * 提交认证区域定价信息
     */
    @POST("threeParty/dataDocking/certificationAreaPricing")
    fun submitAreaPricing(
        @Body body: RequestBody
    ): Observable<BaseResp<String>>


    /**
     * 查询工种备份认证信息
     */
    @GET("craftsman/UserCraftInfo/getBakInfo")
    fun getCraftBakInfo(
        @Query("type") type: Int,
        @Query("firstCraftTypeId") firstCraftTypeId: Long
    ): Observable<BaseResp<WorkerDetailBean>>

    /**
     * 查询工种备份认证状态
     */
    @GET("craftsman/UserCraftInfo/getBakStatus")
    fun getCraftBakStatus(@Query("firstCraftTypeId") firstCraftTypeId: Long):
            Observable<BaseResp<AuthInfoResponseBean>>

    /**
     * 查询工种详情
     */
    @GET("craftsman/UserCraftInfo/get")
    fun getCraftInfo(@Query("craftId") craftId: Long):
            Observable<BaseResp<WorkerDetailBean>>

    /**
     *  查询家政分组信息
     */
    @GET("household/houseHoldWork/houseGroup")
    fun listHouseGroups(): Observable<BaseResp<List<HouseKeepingListBean>>>

    /**
     * 获取所有可用的家政分类
     */
    @GET("household/classification/getAllAvailableCatalogues/{type}/{showType}")
    fun listHouseTypes(@Path("type") type: Int,@Path("showType") showType: Int)
            : Observable<BaseResp<List<HouseTypeBean>>>

    /**
     *服务管理页面-查看已认证信息
     */
    @GET("household/householdProducer/registerMessage/{type}")
    fun getHouseKeepingRegisterMessage(
        @Path("type") type: Int
    ):Observable<BaseResp<HouseKeepingDetailBean>>

    /**
     *查询工种认证详情
     */
    @GET("craftsman/details")
    fun getClassificationDetails(
        @Query("craftsmanStatus") craftsmanStatus: Int
    ):Observable<BaseResp<ClassificationDetailsBean>>

    /**
     *提交工种价格与等级
     */
    @POST("craftsman/priceAndLevel")
    fun savePriceAndLevel(
        @Body body: RequestBody
    ):Observable<BaseResp<List<ClassificationEditBean>>>

    /**
     * 提交工种认证
     */
    @PUT("craftsman/crafts")
    fun updateCrafts(@Body body: RequestBody):
            Observable<BaseResp<CraftsmanCertificationResultBean>>

    /**
     * 删除工种认证
     */
    @PUT("craftsman/del")
    fun deleteCraftsman(@Body body: RequestBody):
            Observable<BaseResp<String>>

    /**
     * 修改展示状态
     */
    @PUT("craftsman/showStatus")
    fun updateCraftShowStatus(
        @Query("craftShowStatus") craftShowStatus: String?,
        @Query("workShowStatus") workShowStatus: String?
    ):Observable<BaseResp<String>>

    /**
     * 保存企业认证信息
     */
    @POST("user/roleInfo/insertCompanyAuthInfo")
    fun insertCompanyAuthInfo(@Body body: RequestBody):
            Observable<BaseResp<Any>>

    /**
     *修改企业认证信息
     */
    @POST("user/roleInfo/updateCompanyAuthInfo")
    fun updateCompanyAuthInfo(@Body body: RequestBody):
            Observable<BaseResp<Any>>

    /**
     * 按状态修改企业认证信息
     */
    @POST("user/roleInfo/updateCompanyAuthInfoByStatus")
    fun updateCompanyAuthInfoByStatus(@Body body: RequestBody):
            Observable<BaseResp<Any>>



    /**
     * 详情
     */
    @GET("household/householdConsumer/detail/{houseHoldId}")
    fun getHouseHoldDetail(
        @Path("houseHoldId") id: Long
    ):Observable<BaseResp<HouseKeepingDetailBean>>


    /**
     * 设置家政服务显示状态
     */
    @PUT("household/householdProducer/hide/{houseHoldId}/{status}")
    fun hideHouseHold(
        @Path("houseHoldId") houseHoldId: Long,
        @Path("status") visible: Long
    ):Observable<BaseResp<String>>



    /**
     * 查询系统配置
     */
    @GET("threeParty/system/code")
    fun getSystemConfigCode(
        @Query("code") code: String
    ):Observable<BaseResp<SystemConfigCodeBean>>


    /**
     * 删除家政服务
     */
    @DELETE("household/householdProducer/del/{houseHoldId}")
    fun deleteHouseHold(
        @Path("houseHoldId") id: Long
    ):Observable<BaseResp<String>>


    /**
     *查询工种列表
     */
    @GET("user/roleInfo/listCraftType")
    fun listCraftTypes(): Observable<BaseResp<List<WorkerTypeBean>>>

    /**
     * 查询未认证的工种信息
     */
    @GET("craftsman/CraftType/listUnauthorizedWorksSkills")
    fun listUnauthorizedSkills():
            Observable<BaseResp<List<WorkerTypeBean>>>

    /**
     * 查询认证的机械种类
     */
    @GET("machine/MachineType/listMachinesTypeAndModelType")
    fun listMachineTypeAndModelTypes(): Observable<BaseResp<List<MachineTypeBean>>>

    /**
     * 查询所有工种及最大接单数
     */
    @GET("craftsman/CraftTypeForOrder/listAllCraftTypesAndMaxCount")
    fun listAllCraftTypesAndMaxCount(
        @Query("type") type: Int,
        @Query("userId")
        userId: String?
    ):
            Observable<BaseResp<ClassificationSelectPeopleBean>>

    /**
     * 根据关键字查询工种
     */
    @GET("craftsman/query")
    fun queryCraftsman(
        @Query("content") content: String,
        @Query("type") type: String
    ):Observable<BaseResp<List<ClassificationSelectSearchBean>>>

    /**
     * 查询系统配置：工种字典列表
     */
    @GET("user/roleInfo/listCraftType2")
    fun listWorkerCraftsmanTypes(): Observable<BaseResp<List<WorkerCraftsmanTypeBean>>>

    /**
     * 模糊查询机械品牌
     */
    @GET("machine/MachineType/fuzzyMachineBrands")
    fun searchMachineBrand(
        @Query("typeId") typeId: String,
        @Query("content") content: String
    ): Observable<BaseResp<List<ClassificationSelectSearchBean>>>

    /**
     * 获取推荐介绍
     */
    @POST("threeParty/dataDocking/introductionRecommendation")
    fun submitIntroductionRecommendation(@Body body: RequestBody):
            Observable<BaseResp<ArrayList<String>>>


    /**
     * 营业执照图片识别
     */
    @POST("threeParty/imageRecognition/enterpriseCertificate")
    fun recognizeEnterpriseCertificate(
        @Query("imgPath") imageUrl: String
    ):Observable<BaseResp<CompanyOcrBean>>
}
