/*
 * Declares the three roles of the exam-list screen: a model that returns a paged list by category
 * id, a view that receives the loaded list with a refresh flag, and a presenter that starts the
 * request.
 */
package com.jalrelor.people.school.exam.list.fragment;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.school.exam.list.fragment.bean.EngineerExamAdapterBean;

import io.reactivex.Observable;

public class EngineerExamContract {

    interface Model extends MvpContract.BaseModel {
        Observable<BaseResp<EngineerExamAdapterBean>> fetchExamList(long id, int page);
    }

    interface View2 extends MvpContract.MvpView {
        void showList(EngineerExamAdapterBean bean, boolean refresh);
    }

    interface Presenter extends MvpContract.MvpMarker {
        void requestList(long id, int page, boolean refresh);
    }
}
