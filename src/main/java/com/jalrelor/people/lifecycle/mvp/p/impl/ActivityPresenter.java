package com.jalrelor.people.lifecycle.mvp.p.impl;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.lifecycle.bean.ActivityBean;

import app.activity.ActivityListView;
import app.lifecycle.mvp.ActivityContract;
import app.lifecycle.repo.ActivityRepository;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 *@Description:活动
 */
public class ActivityPresenter extends BasePresenter<ActivityListView, ActivityContract> {

    @Override
    protected ActivityContract createModel() {
        return new ActivityRepository();
    }

    /**
     * 按位置查询活动：结果交给 showActivitiesWithTitle，失败交给 showStatus，都带上 type
     */
    public void queryActivityByType(final String type) {
        getModel().getActivityListByType(type)
                .subscribe(new DefaultApiObserver<BaseResp<List<ActivityBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<List<ActivityBean>> resp) {
                        if (getView() == null) {
                            return;
                        }
                        if (isSuccess(resp)) {
                            getView().showActivitiesWithTitle(resp.data, type);
                        } else {
                            getView().showStatus(getErrorMsg(resp), type);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if (getView() != null) {
                            getView().showStatus(e.msg, type);
                        }
                    }
                });
    }
}
