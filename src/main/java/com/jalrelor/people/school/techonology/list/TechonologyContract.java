/*
 * Declares the view, presenter and model roles for the technology list screen. The presenter calls
 * fetchList with a page number, and the view gets the result back through onListLoaded, along with
 * the refresh flag the presenter was given.
 */
package com.jalrelor.people.school.techonology.list;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.school.techonology.list.bean.TechonologyBean;

import io.reactivex.Observable;

public class TechonologyContract {

    interface TechonologyView extends MvpContract.MvpView {
        void onListLoaded(TechonologyBean data, boolean isRefresh);
    }

    interface TechonologyPresenter extends MvpContract.MvpMarker {
        void loadList(int page, boolean isRefresh);
    }

    interface TechonologyModel extends MvpContract.BaseModel {
        Observable<BaseResp<TechonologyBean>> fetchList(int page);
    }
}
