/*
 * Builds the SchoolApi service from the ApiClient singleton and returns its getVideoList stream
 * with the RxSchedulers.ioToMain transformer already applied, so callers subscribe without setting
 * schedulers.
 */
package com.jalrelor.people.school.video.videolist;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.school.video.videolist.bean.SchoolVideoBean;

import school.api.SchoolApi;
import io.reactivex.Observable;

public class VideoListRepository implements SchoolVideoListContract.VideoListModel {

    @Override
    public Observable<BaseResp<SchoolVideoBean>> fetchVideoList() {
        return ApiClient.getInstance().createService(SchoolApi.class).getVideoList().compose(RxSchedulers.ioToMain());
    }
}
