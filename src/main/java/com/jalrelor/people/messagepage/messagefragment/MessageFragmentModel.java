/*
 * Implements the message-page Model by calling MessageApi through ApiClient and wrapping form
 * values as JSON request bodies. Each method returns an Observable set to run on the IO scheduler
 * and deliver on the Android main thread. The service is created on first use and reused
 * afterwards.
 */
package com.jalrelor.people.messagepage.messagefragment;

import app.message.api.MessageApi;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.people.messagepage.bean.AlarmListBean;
import com.jalrelor.people.messagepage.bean.StandInsideLetterBean;

import app.network.RequestParams;
import app.util.MapBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 消息主页
 */
public class MessageFragmentModel implements MessageFragmentContract.Model {

    private MessageApi service;

    /**
     * Creates the Retrofit-style service on the first call and returns the cached instance after
     * that.
     */
    private MessageApi getService() {
        if (service == null) {
            service = ApiClient.getInstance().createService(MessageApi.class);
        }
        return service;
    }

    @Override
    public Observable<BaseResp<List<AlarmListBean>>> fetchAlarms(String startDate, String endDate) {
        // Every request subscribes on Schedulers.io() and delivers results on the main thread, so
        // presenter callbacks can update views directly.
        return getService().getAlarmList(startDate, endDate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp> clearLettersBefore(String pageTime) {
        // Sends a JSON body with one key, pageTime, to markMessageRead. So clearLettersBefore
        // marks messages as read rather than deleting them.
        return getService().markMessageRead(RequestParams.toJsonRequestBody(MapBuilder.mapOf("pageTime", pageTime)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp> deleteLettersByType(String typeCode, String time, String type) {
        // The arguments map to the keys typeCode, pageTime and deleteType; the second parameter is
        // called time here but pageTime in the contract.
        return getService().deleteMessage(RequestParams.toJsonRequestBody(MapBuilder.mapOf("typeCode", typeCode, "pageTime", time, "deleteType", type)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<List<StandInsideLetterBean>>> loadLetters() {
        // Sends no parameters; the list comes from getMessageTypes.
        return getService().getMessageTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
