/*
 * Builds the Retrofit calls that fetch complaint types and submit a complaint, and leaves
 * subscribing to the caller. Each request runs on the io scheduler, and its result is delivered on
 * the Android main thread.
 */
package com.jalrelor.people.complaint.mvp;

import android.text.TextUtils;

import app.network.RequestParams;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.people.complaint.bean.ComplaintTypeBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplaintModelImpl implements ComplaintContract.ComplaintModel {


    @Override
    public Observable<BaseResp<List<ComplaintTypeBean>>> fetchComplaintTypes() {
        Observable<BaseResp<List<ComplaintTypeBean>>> observable = ApiClient.getInstance().createService(ComplaintApi.class).listComplaintTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        return observable;
    }

    @Override
    public Observable<BaseResp> submitComplaint(String entityType, long entityId, String type, String content, String image) {
        // The image always goes out as a list: one entry when a non-empty path is given, otherwise
        // an empty list, so the field is never null in the request.
        List<String> images=new ArrayList<>();
        if(!TextUtils.isEmpty(image)){
            images.add(image);
        }
        // The keys written here decide the request field names, not the parameter names of this
        // method. entityId is stored as a long value in the map.
        Map params=new HashMap();
        params.put("entityType",entityType);
        params.put("entityId",entityId);
        params.put("type",type);
        params.put("content",content);
        params.put("image",images);
       Observable<BaseResp> observable= ApiClient.getInstance().createService(ComplaintApi.class).insertComplaint(RequestParams.toJsonRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        return observable;
    }
}
