/*
 * Performs the store-information screen's three network calls through services built by ApiClient,
 * passing each Observable through RxSchedulers.ioToMain before returning it. Business types are
 * read and updates are sent through UserApi, while the current merchant data is read through
 * CraftsmanApi.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.message;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.BusinessTypeBean;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.StoreMessageBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import api.user.UserApi;
import api2.CraftsmanApi;
import app.network.RequestParams;
import okhttp3.RequestBody;

public class StoreMessageModel implements StoreMessageContract.Model {
    @Override
    public Observable<BaseResp<List<BusinessTypeBean>>> getBusinessTypes() {
        return ApiClient.getInstance()
                .createService(UserApi.class)
                .listBusinessTypes()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<StoreMessageBean>> getStoreMessage() {
        return ApiClient.getInstance()
                .createService(CraftsmanApi.class)
                .getMerchantInfo()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp> submitStoreMessage(Map<String, Object> data) {
        // The map becomes a JSON string, so its keys are the field names the server receives and
        // its values must be serializable by toJson2.
        String json = JsonDateTextUtils.toJson2(data);
        // The JSON string is wrapped as the raw request body passed to updateMerchantInfo.
        RequestBody requestBody = RequestParams.toStringRequestBody(json);
        return ApiClient.getInstance()
                .createService(UserApi.class)
                .updateMerchantInfo(requestBody)
                .compose(RxSchedulers.ioToMain());
    }
}
