/*
 * Declares the two Retrofit endpoints for complaints: a GET that returns the list of types wrapped
 * in BaseResp, and a POST that sends a prebuilt request body and gets back a bare BaseResp.
 */
package com.jalrelor.people.complaint.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.complaint.bean.ComplaintTypeBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ComplaintApi {

    @GET("machine/Complaint/listComplaintType")
    Observable<BaseResp<List<ComplaintTypeBean>>> listComplaintTypes();

    @POST("machine/Complaint/insert")
    Observable<BaseResp> insertComplaint(@Body RequestBody requestBody);


}
