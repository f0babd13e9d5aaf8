package com.jalrelor.people.vehiclemanagement.alarmstatistics;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.vehiclemanagement.trackplayback.trackrecord.trackrecordbean.TrackRecordBean;
import com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.AlertInformationBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The GPS device requests of the older vehicle management screens (alarm list, track records), paged by pageNum.
 */
public interface AlarmStatisticsApi {

    /** 报警列表 */
    @GET("machine/gps/alertList")
    Observable<BaseResp<AlertInformationBean>> getAlertList(@Query("pageNum") int pageNum, @Query("machineId") long machineId,
                                                            @Query("alertType") long alertType, @Query("userId") long userId);

    /** 轨迹记录 */
    @GET("machine/gps/trackRecord")
    Observable<BaseResp<TrackRecordBean>> getTrackRecord(@Query("pageNum") int pageNum, @Query("startTime") String startTime,
                                                         @Query("endTime") String endTime, @Query("gpsId") String gpsId);
}
