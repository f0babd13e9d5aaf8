/*
 * Declares the MVP roles for the message page. Model returns Observables of BaseResp for letters,
 * alarms, marking read before a time and deleting by type. Presenter exposes the matching actions,
 * and View2 receives each result or error. pageNo and position pass through unchanged so the view
 * can match a response to its request.
 */
package com.jalrelor.people.messagepage.messagefragment;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.messagepage.bean.AlarmListBean;
import com.jalrelor.people.messagepage.bean.StandInsideLetterBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 消息主页
 */
public class MessageFragmentContract {


    interface View2 extends MvpContract.MvpView {
        void onLettersLoaded(List<StandInsideLetterBean> data);

        void onLettersError(String err);

        void onAlarmsLoaded(List<AlarmListBean> data, int pageNo);

        void onAlarmsError(String msg, int pageNo);

        void onDeleteError(String msg);

        /**
         * position is the value the caller passed to deleteLetters, echoed back and not taken from
         * the response.
         */
        void onDeleteSuccess(int position);

        void onRequestError(int code, String msg);

        void onClearSuccess();

    }

    interface Model extends MvpContract.BaseModel {
        Observable<BaseResp<List<StandInsideLetterBean>>> loadLetters();

        /**
         * The Model takes no page argument; paging exists only as the pageNo the presenter carries
         * to the view.
         */
        Observable<BaseResp<List<AlarmListBean>>> fetchAlarms(String startDate, String endDate);

        Observable<BaseResp> clearLettersBefore(String pageTime);

        Observable<BaseResp> deleteLettersByType(String typeCode, String pageTime, String type);


    }

    interface Presenter extends MvpContract.MvpMarker {
        void loadLetters();

        void loadAlarms(String startDate, String endDate, int pageNo);

        void deleteLetters(String typeCode, String pageTime, String type, int position);

        void clearLettersBefore(String time);
    }

}
