/*
 * Declares the Retrofit endpoints for managing machinery: electronic fences, reminder settings,
 * error reports, machine detail and status, track maps, work dates, mileage lists and system
 * config codes. Every method returns an RxJava Observable wrapping a BaseResp, so a caller
 * subscribes to start the request and checks the wrapper for the outcome. Arguments are nullable,
 * and Retrofit leaves a null @Query value out of the URL, so a null id is simply not sent. Methods
 * that take a RequestBody expect the caller to have serialized the payload already. The paths are
 * relative and resolve against the base URL of the Retrofit instance that creates this interface.
 */
package com.jalrelor.people.machinemanager.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.people.machinemanager.bean.DrivingListBean
import com.jalrelor.people.machinemanager.bean.ElectronicFencesBean
import com.jalrelor.people.machinemanager.bean.FenceDataBean
import com.jalrelor.people.machinemanager.bean.MachineDetailBean
import com.jalrelor.people.machinemanager.bean.MachineNotifyResponseBean
import com.jalrelor.people.machinemanager.bean.MachineWorkBean
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean
import com.jalrelor.people.machinemanager.bean.TrackInfoBean
import io.reactivex.Observable
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Has no implementation of its own; Retrofit generates one, and each method's verb and path
 * annotations fix the request built for a call.
 */
interface MachineApi {

    /**
     * Sends the fence id as a query parameter on a POST with no body, so a null id yields a
     * request with no id at all.
     */
    @POST("machine/v21/managingMachinery/electronicFence/del")
    fun deleteElectronicFence(
        @Query("id") id:Long?
    ):Observable<BaseResp<String>>

    /**
     * The fence itself travels in the body while machineId and orderId go in the query string; one
     * endpoint serves both adding and updating, and the response carries the resulting fence.
     */
    @POST("machine/v21/managingMachinery/electronicFence/addOrUpdate")
    fun addOrUpdateElectronicFence(@Query("machineId") machineId:Long?,
                                   @Query("orderId") orderId:Long?,
                                   @Body requestBody: RequestBody
    ):Observable<BaseResp<ElectronicFencesBean>>

    /**
     * Returns the fences for a machine and order as a List inside BaseResp, unlike
     * getElectronicFence below, which yields a single FenceDataBean.
     */
    @GET("machine/v21/managingMachinery/electronicFence/list")
    fun getElectronicFences(
        @Query("machineId") machineId:Long?,
        @Query("orderId") orderId:Long?
    ):Observable<BaseResp<List<ElectronicFencesBean>>>

    /**
     * Retrofit writes the Boolean as true or false in the query, and the key the server sees is
     * vehicleReminderStatus, not the Kotlin parameter name status.
     */
    @POST("machine/v21/managingMachinery/reminderSettings/basicSettings")
    fun saveReminderBasicSettings(@Query("machineId") machineId:Long?,
                                   @Query("alertTypeId") alertTypeId:Long?,
                                  @Query("vehicleReminderStatus") status:Boolean?): Observable<BaseResp<String>>

    /**
     * Posts a body built by the caller and types the response data as an org.json JSONObject.
     */
    @POST("machine/v21/managingMachinery/reportErrors")
    fun reportErrors(@Body requestBody: RequestBody): Observable<BaseResp<JSONObject>>

    /**
     * Takes the same machineId, orderId and time as getBasicInformationSimple below and yields the
     * same MachineDetailBean type; only the path differs.
     */
    @GET("machine/v21/managingMachinery/basicInformation")
    fun getBasicInformation(
        @Query("machineId") machineId: Long?,
        @Query("orderId") orderId: Long?,
        @Query("time") time: Long?
    ): Observable<BaseResp<MachineDetailBean>>

    @GET("machine/v21/managingMachinery/basicInformationSimple")
    fun getBasicInformationSimple(
        @Query("machineId") machineId: Long?,
        @Query("orderId") orderId: Long?,
        @Query("time") time: Long?
    ): Observable<BaseResp<MachineDetailBean>>

    /**
     * 查询围栏数据
     */
    @GET("machine/v21/managingMachinery/electronicFence")
    fun getElectronicFence(@Query("machineId") machineId: Long?,
                           @Query("orderId") orderId: Long?): Observable<BaseResp<FenceDataBean>>

    /**
     *  消息通知（机械超速设置）
     */
    @POST("machine/v21/managingMachinery/reminderSettings/overspeedSetting")
    fun saveOverspeedSetting(@Query("machineId") machineId: Long?, @Body requestBody: RequestBody): Observable<BaseResp<MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean>>

    /**
     *  消息通知（机械作业时间异常）
     */
    @POST("machine/v21/managingMachinery/reminderSettings/drivingAbnormalTime")
    fun saveDrivingAbnormalTime(@Query("machineId") machineId: Long?, @Body requestBody: RequestBody): Observable<BaseResp<MachineNotifyResponseBean.DataBean.AbnormalDrivingDtoBean>>

    /**
     *  消息通知查询
     */
    @GET("machine/v21/managingMachinery/reminderSettings/list")
    fun getReminderSettings(@Query("machineId") machineId: Long?): Observable<BaseResp<MachineNotifyResponseBean>>


    /**
     * 查询轨迹图数据
     */
    @Headers("gjr_time_out:60")
    @GET("machine/v21/managingMachinery/trackMapDisplay")
    fun getTrackMapDisplay(
        @Query("machineId") machineId: Long?,
        @Query("splitId") splitId: String?,
        @Query("currentPage") currentPage: Int?,
        @Query("startTime") startTime: Long?,
        @Query("endTime") endTime: Long?,
        @Query("orderId") orderId: Long?
    ): Observable<BaseResp<TrackInfoBean>>

    /**
     * queryDateTime is a Long like the other time arguments here, so it is sent in its decimal
     * form in the query.
     */
    @GET("machine/v21/managingMachinery/workDates")
    fun getWorkDates(@Query("machineId") machineId: Long?,
                     @Query("orderId") orderId: Long?,
                     @Query("queryDateTime") queryDateTime: Long?): Observable<BaseResp<MachineWorkBean>>

    /**
     * 行驶里程列表
     */
    @GET("machine/v21/managingMachinery/trafficData/list")
    fun getTrafficDataList(
        @Query("machineId") machineId: Long?,
        @Query("currentPage") currentPage: Int?,
        @Query("time") time: String?
    ): Observable<BaseResp<MutableList<DrivingListBean>>>


    /**
     * 行驶里程（自定义）
     */
    @GET("machine/v21/managingMachinery/trafficData/customTrack")
    fun getCustomTracks(
        @Query("machineId") machineId: Long?,
        @Query("currentPage") currentPage: Int?,
        @Query("startTime") startTime: Long?,
        @Query("endTime") endTime: Long?,
        @Query("orderId") orderId: Long?
    ): Observable<BaseResp<MutableList<DrivingListBean.TracksBean>>>


    /**
     * Unlike getBasicInformation, this path takes no time argument.
     */
    @GET("machine/v21/managingMachinery/basicInformation23")
    fun getBasicInformation23(
        @Query("machineId") machineId: Long?,
        @Query("orderId") orderId: Long?
    ): Observable<BaseResp<MachineDetailBean>>

    /**
     * 系统配置码
     */
    @GET("threeParty/system/code")
    fun getSystemCode(@Query("code") code: String?): Observable<BaseResp<SystemConfigCodeBean>>

    /**
     * 无工作时间
     */
    @GET("machine/v21/managingMachinery/noWorkTime")
    fun getNoWorkTime(
        @Query("machineId") machineId: Long?,
        @Query("orderId") orderId: Long?

    ): Observable<BaseResp<MachineDetailBean>>
}
