/*
 * Declares the MVP contract for the add-subscription screen: the callbacks the activity
 * implements, the model's two observable requests (project types and subscription submission), and
 * the presenter calls the activity makes. Submission returns an EngineerDetailBean response, which
 * the view can receive through onDetailLoaded.
 */
package com.jalrelor.people.minepage.subscibe.addsubscribe;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SubscribeContract {
    interface SubscribeContractView extends MvpContract.MvpView {

        void onError2(String msg);

        void onNetError(String msg);

        //请求工程类型
        void onTypeListLoaded(BaseResp<List<EngineerHandBeen>> resp);

        //提交订阅成功
        void onSubscribeSuccess();

        void onDetailLoaded(BaseResp<EngineerDetailBean> resp);
    }

    interface SubscribeContractModel extends MvpContract.BaseModel {

        //请求工程类型
        Observable<BaseResp<List<EngineerHandBeen>>> fetchTypeList();

        //新增需要订阅的工程地址信息
        Observable<BaseResp<EngineerDetailBean>>  submitSubscribe(Map<String, Object> map);

    }

    interface SubscribeContractPresenter extends MvpContract.MvpMarker {

        void loadTypeList();

        void submitSubscribe(Map<String, Object> map);
    }
}
