/*
 * Declares the three roles of the subscription list screen as nested interfaces: Model issues the
 * paged request, Presenter receives the request from the view, and View2 receives either the
 * response or an error message.
 */
package com.jalrelor.people.minepage.subscibe.subscribelist;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 订阅列表
 */
public class SubscribeListContract {

    interface Model extends MvpContract.BaseModel {
        /**
         * query holds the request path with page and version, as built by
         * SubscribeListActivity.loadData; params is the filter map.
         */
        Observable<BaseResp<EngineerCommendBeen>> requestSubscribeList(String query, Map params);
    }

    interface View2 extends MvpContract.MvpView {
        void showSubscribeList(BaseResp<EngineerCommendBeen> list);
        void showError(String msg);
    }

    interface Presenter extends MvpContract.MvpMarker {
        void requestSubscribeList(String query, Map params);
    }

}
