/*
 * Declares the search screen's model, presenter and view roles: the presenter takes a request map
 * and a tab type, the model turns them into a response stream, and the view receives either a
 * result page or an error message.
 */
package com.jalrelor.people.homepage.search.searchlist;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.homepage.search.searchlist.bean.SearchPageBean;

import io.reactivex.Observable;

import java.util.Map;

public class SearchContract {

    interface SearchModelContract extends MvpContract.BaseModel {
        Observable<BaseResp<SearchPageBean>> requestSearchList(Map<String, Object> params, int type);
    }

    interface SearchPresenterContract extends MvpContract.MvpMarker {
        void requestSearchList(Map<String, Object> params, int type);
    }

    interface SearchViewContract extends MvpContract.MvpView {
        void onSearchSuccess(SearchPageBean pageBean);

        void onSearchError(String msg);
    }
}
