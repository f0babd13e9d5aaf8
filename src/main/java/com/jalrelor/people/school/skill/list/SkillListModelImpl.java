/*
 * Fetches one page of skills by number from the school API service.
 */
package com.jalrelor.people.school.skill.list;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.school.skill.list.bean.SkillBean;
import school.api.SchoolApi;

import io.reactivex.Observable;

public class SkillListModelImpl implements SkillListContract.SkillListModel {
    @Override
    public Observable<BaseResp<SkillBean>> requestSkillPage(int pageIndex) {
        // A service object is requested from the shared client on each call, and the scheduler
        // transformer is applied before the stream is returned, so subscribers receive it already
        // configured.
        return ApiClient.getInstance().createService(SchoolApi.class)
                .getSkillPage(pageIndex)
                .compose(RxSchedulers.ioToMain());
    }
}
