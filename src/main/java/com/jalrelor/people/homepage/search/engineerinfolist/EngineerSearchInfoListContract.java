package com.jalrelor.people.homepage.search.engineerinfolist;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;
import com.jalrelor.people.homepage.search.engineerinfolist.bean.EngineerInfoClassifyBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Groups the view, presenter and model interfaces for the engineer search list screen. The
 * presenter loads classifications, filter lists, a paged engineer list and a per-item detail
 * check, and reports each result through the view; each of the last three maps to one Observable
 * returned by the model.
 */
public class EngineerSearchInfoListContract {

    interface EngineerSearchInfoListPresenter extends MvpContract.MvpMarker {
        void loadClassify();

        /**
         * Fills the four filter lists and the keyword shown by the view.
         */
        void loadSearchFilters(List<String> cities, String cityText, String areaText, String areaCode);

        void loadEngineerDetail(EngineerCommendBeen.ListBean item);

        /**
         * The request map is sent as-is and the page number is passed alongside it; the presenter
         * keeps no paging state.
         */
        void loadEngineerList(Map map, int page);
    }

    interface EngineerSearchInfoListView extends MvpContract.MvpView {
        void showFilters(List<String> categories, List<String> amp, List<String> endTime, List<String> location);

        void showKeyword(String text);

        void showEngineerList(EngineerCommendBeen bean);

        void showClassify(List<EngineerInfoClassifyBean> bean);

        void showClassifyError(String msg);

        void showListError(String msg);

        void navigateToDetail(EngineerCommendBeen.ListBean bean, int typeId);

        void showDetailError(String msg);

        /**
         * Receives the whole response so the view can read its code and data itself.
         */
        void handleAuthRequired(BaseResp<EngineerDetailBean> rspDetailBean);
    }

    interface EngineerSearchInfoListModel extends MvpContract.BaseModel {
        Observable<BaseResp<List<EngineerInfoClassifyBean>>> getClassifyList();

        Observable<BaseResp<EngineerDetailBean>> getEngineerDetail(EngineerCommendBeen.ListBean bean);

        Observable<BaseResp<EngineerCommendBeen>> getEngineerList(Map reqMap, int mCurrentCounter);
    }
}
