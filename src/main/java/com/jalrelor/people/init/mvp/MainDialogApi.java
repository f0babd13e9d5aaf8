/*
 * Declares two Retrofit GET calls, each returned as an RxJava Observable wrapping BaseResp. One
 * fetches notification content for a weight sent as a query parameter, and the other lists
 * complaint types.
 */
package com.jalrelor.people.init.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.complaint.bean.ComplaintTypeBean;
import com.jalrelor.people.main.MainDialogBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MainDialogApi {

    @GET("threeParty/notification/getPushNotificationContent")
    Observable<BaseResp<MainDialogBean>> getMainDialog(@Query("weight") int weight);

    @GET("machine/Complaint/listComplaintType")
    Observable<BaseResp<List<ComplaintTypeBean>>> getComplaintTypes();
}
