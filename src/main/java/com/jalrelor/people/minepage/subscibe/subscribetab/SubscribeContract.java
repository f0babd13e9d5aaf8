/*
 * Declares the three roles of the subscription screen. Model returns Observables for the network
 * calls, Presenter exposes the actions the screen can trigger, and View2 receives what the
 * presenter derives from each response.
 */
package com.jalrelor.people.minepage.subscibe.subscribetab;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;
import com.jalrelor.people.minepage.subscibe.subscribetab.bean.SubScribeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SubscribeContract {

  interface Model extends MvpContract.BaseModel{

    Observable<BaseResp<SubScribeBean>> getSubscribe(String url);

    /**
     * Only a url is passed, so whatever the update changes has to be carried by that url.
     */
    Observable<BaseResp> updateSubscribe(String url);

    Observable<BaseResp<List<EngineerHandBeen>>> getEngineers();

    /**
     * The params map is sent as the request data, which the model serializes to JSON.
     */
    Observable<BaseResp> submitSubscribe(Map<String, Object> params);
  }

  interface View2 extends MvpContract.MvpView {

    void showSubscribeError(String msg);

    void showSubscribe(SubScribeBean  list);

    /**
     * item is the entry the update was requested for, handed back unchanged so the view knows
     * which entry the response belongs to.
     */
    void showSubscribeResult(BaseResp resp, SubScribeBean.ListBean item);

    void showEngineers(BaseResp<List<EngineerHandBeen>> baseResp);

    void showSubmitResult(BaseResp baseResp);

  }
  interface Presenter extends MvpContract.MvpMarker{

    void loadSubscribe(String url);

    void loadEngineers();

    void updateSubscribe(String url, SubScribeBean.ListBean item);

    void submit(Map<String, Object> params);

  }

}
