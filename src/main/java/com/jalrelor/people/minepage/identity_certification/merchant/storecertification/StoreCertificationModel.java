/*
 * Turns the two contract operations into network calls on UserApi. Each result has the shared
 * RxSchedulers.ioToMain transformer applied, so the presenter can subscribe to it directly.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.storecertification;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.BusinessTypeBean;

import api.user.UserApi;
import app.network.RequestParams;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class StoreCertificationModel implements StoreCertificationContract.Model {

    @Override
    public Observable<BaseResp> submitStore(Map<String,Object> params){
        // The params map is turned into JSON with JsonDateTextUtils.toJson2 and wrapped as a
        // string request body. Whatever that helper writes for the map is what the server
        // receives.
        RequestBody body = RequestParams.toStringRequestBody(JsonDateTextUtils.toJson2(params));
        // A service instance is created from the ApiClient singleton on every call rather than
        // cached in this class.
        return ApiClient.getInstance().createService(UserApi.class).submitMerchantInfo(body).compose(RxSchedulers.ioToMain());
    }
    @Override
    public Observable<BaseResp<List<BusinessTypeBean>>> loadBusinessTypes(){
        // Takes no arguments; the response carries the business type list in its data field.
        return ApiClient.getInstance().createService(UserApi.class).listBusinessTypes().compose(RxSchedulers.ioToMain());
    }
}
