/*
 * Groups the three MVP interfaces of the exam list screen. The model returns an Observable of the
 * wrapped exam-type list, the presenter starts the load and the view receives the unwrapped list.
 */
package com.jalrelor.people.school.exam.list.activity;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.school.exam.list.activity.bean.EngineerExamBean;

import io.reactivex.Observable;

import java.util.List;

public class ExamListContract {

    interface ExamListModel extends MvpContract.BaseModel {
        Observable<BaseResp<List<EngineerExamBean>>> loadExamList();
    }

    interface ExamListPresenter extends MvpContract.MvpMarker {
        void loadExamList();
    }

    interface ExamListView extends MvpContract.MvpView {

        void showExamList(List<EngineerExamBean> engineerExamBeans);
    }

}
