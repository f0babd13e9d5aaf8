/*
 * Retrofit declarations for the message centre. Alarms are fetched for a date window through query
 * parameters, and letter types come from a plain GET. The read and delete calls send a request
 * body that the caller builds.
 */
package app.message.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.messagepage.bean.AlarmListBean;
import com.jalrelor.people.messagepage.bean.StandInsideLetterBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Message centre calls of the conversation page: vehicle alarms, in-app letter types, marking read
 * and deleting.
 */
public interface MessageApi {

    @GET("message/alarm/list")
    Observable<BaseResp<List<AlarmListBean>>> getAlarmList(@Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * Returns an untyped BaseResp, so callers get the status but no typed payload.
     */
    @POST("message/read")
    Observable<BaseResp> markMessageRead(@Body RequestBody body);

    @POST("message/delete")
    Observable<BaseResp> deleteMessage(@Body RequestBody body);

    @GET("message/type/list")
    Observable<BaseResp<List<StandInsideLetterBean>>> getMessageTypes();
}
