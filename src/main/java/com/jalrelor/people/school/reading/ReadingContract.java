/*
 * Declares the three MVP roles for the reading list: the model returns an Observable response for
 * a relative URL, the presenter loads that URL, and the view receives the list of categories.
 */
package com.jalrelor.people.school.reading;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.school.reading.bean.EngineerSchoolBean;

import io.reactivex.Observable;

import java.util.List;

public class ReadingContract {
    interface ReadingModel extends MvpContract.BaseModel {
        Observable<BaseResp<List<EngineerSchoolBean>>> fetchList(String url);

    }

    interface ReadingView extends MvpContract.MvpView {
        void showList(List<EngineerSchoolBean> dbBean);


    }

    interface ReadingPresenter extends MvpContract.MvpMarker {
        void loadList(String url);


    }
}
