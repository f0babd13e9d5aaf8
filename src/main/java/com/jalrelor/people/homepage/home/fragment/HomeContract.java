package com.jalrelor.people.homepage.home.fragment;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.homepage.home.bean.Alarm;

import io.reactivex.Observable;

/**
 * The home tab (MainFragment): the count of unread business messages and the machine alarm,
 * which together with the IM unread count light the message dot.
 */
public interface HomeContract {
    interface HomeModel extends MvpContract.BaseModel {
        Observable<BaseResp<Integer>> fetchUnreadCount();  //未读消息数

        Observable<BaseResp<Alarm>> fetchMachineAlert();  //机械报警
    }

    interface HomeView extends MvpContract.MvpView {
        void showCount(int count);

        void showAlert(Alarm alarm);

        void method();
    }

    interface HomePresenter extends MvpContract.MvpMarker {
        void fetchCount();

        void fetchAlarmByArea(int districtCode, double longitude, double latitude);
    }
}
