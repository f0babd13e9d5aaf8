package com.jalrelor.people.vehiclemanagement.alarmstatistics;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.vehiclemanagement.trackplayback.trackrecord.trackrecordbean.TrackRecordBean;
import com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.AlertInformationBean;
import com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.LocationGpsHistoryBean;
import com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.VehicleDetailBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The GPS device requests of the older vehicle management screens (vehicle list, alarm list, track of a day, track
 * records); the lists are paged by pageNum.
 */
public interface AlarmStatisticsApi {

    /** 报警列表 */
    @GET("machine/gps/alert/list")
    Observable<BaseResp<AlertInformationBean>> getAlertList(@Query("pageNum") int pageNum, @Query("machineId") long machineId,
                                                            @Query("alertType") long alertType, @Query("userId") long userId);

    /** 轨迹记录 */
    @GET("machine/gps/track/list")
    Observable<BaseResp<TrackRecordBean>> getTrackRecord(@Query("pageNum") int pageNum, @Query("startTime") String startTime,
                                                         @Query("endTime") String endTime, @Query("gpsId") String gpsId);

    /** 车辆详情（车辆管理，type 1） */
    @GET("machine/gps/vehicle/list")
    Observable<BaseResp<VehicleDetailBean>> getVehicleDetail(@Query("pageNum") int pageNum, @Query("machineId") long machineId,
                                                             @Query("platformId") long platformId, @Query("createdUser") long createdUser,
                                                             @Query("type") int type);

    /** 订单的车辆详情（其他 type） */
    @GET("machine/gps/vehicle/orderList")
    Observable<BaseResp<VehicleDetailBean>> getOrderVehicleDetail(@Query("orderId") long orderId, @Query("pageNum") int pageNum,
                                                                  @Query("machineId") long machineId, @Query("platformId") long platformId,
                                                                  @Query("createdUser") long createdUser, @Query("type") int type);

    /** 历史轨迹 */
    @GET("machine/gps/history/detail")
    Observable<BaseResp<LocationGpsHistoryBean>> getTrackHistory(@Query("startTime") String startTime, @Query("endTime") String endTime,
                                                                 @Query("gpsId") String gpsId);
}
