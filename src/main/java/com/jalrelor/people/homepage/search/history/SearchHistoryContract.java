/*
 * Declares the MVP pieces of the search history screen: view callbacks for loaded history, loaded
 * or failed hot terms and deleted history, the presenter's requests, and model calls that each
 * return an Observable of a BaseResp wrapping a list of strings. History load and delete take the
 * endpoint path as an argument, so the view can aim them at a tab-specific URL.
 */
package com.jalrelor.people.homepage.search.history;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;

import io.reactivex.Observable;

import java.util.List;

public class SearchHistoryContract {
    interface SearchHistoryView extends MvpContract.MvpView {

        void onHistoryLoaded(List<String> datas);

        void onHotSearchLoaded(List<String> datas);

        void onHotSearchFailed(String e);

        void onHistoryDeleted(List<String> datas);

    }

    interface SearchHistoryPresenter extends MvpContract.MvpMarker {
        void loadHistoryByCityId(long id);
        /**
         * url is a relative endpoint path, such as the per-tab values chosen in
         * SearchHistoryActivity.
         */
        void loadSearchHistory(String url);
        void deleteSearchHistory(String url);
    }

    interface SearchHistoryModel extends MvpContract.BaseModel {

        Observable<BaseResp<List<String>>> loadHistoryByCityId(long id);

        /**
         * Takes its endpoint as a path as well, like history load and delete.
         */
        Observable<BaseResp<List<String>>> loadHotSearch(String url);

        Observable<BaseResp<List<String>>> loadSearchHistory(String url);

        Observable<BaseResp<List<String>>> deleteSearchHistory(String url);

    }
}
