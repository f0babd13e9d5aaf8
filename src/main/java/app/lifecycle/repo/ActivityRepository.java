/*
 * Implements the activity contract by forwarding each call to the shared ActivityApi instance.
 * Each resulting Observable gets the RxSchedulers.ioToMain transformer, so callers subscribe
 * without choosing schedulers themselves.
 */
package app.lifecycle.repo;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.lifecycle.bean.ActivityBean;
import com.jalrelor.people.lifecycle.mvp.api.ActivityApi;

import app.lifecycle.mvp.ActivityContract;

import io.reactivex.Observable;

import java.util.List;

/**
 *@Description:活动
 */
public class ActivityRepository implements ActivityContract {

    @Override
    public Observable<BaseResp<List<ActivityBean>>> getActivityList() {
        return ActivityApi.getInstance().getActivityList()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<ActivityBean>>> getNewActivityList() {
        return ActivityApi.getInstance().getNewActivityList()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<ActivityBean>>> getActivityListByType(String positionNumber) {
        // The second argument is always the literal "1", and callers of this contract cannot
        // change it.
        return ActivityApi.getInstance().getActivityListByType(positionNumber,"1")
                .compose(RxSchedulers.ioToMain());
    }
}
