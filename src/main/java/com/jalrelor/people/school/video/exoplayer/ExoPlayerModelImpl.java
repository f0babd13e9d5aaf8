/*
 * Builds the SchoolApi service from the shared ApiClient and requests detail for one video id. The
 * stream is composed with RxSchedulers.ioToMain before the presenter subscribes to it.
 */
package com.jalrelor.people.school.video.exoplayer;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;

import school.api.SchoolApi;
import io.reactivex.Observable;

public class ExoPlayerModelImpl implements ExoPlayerContract.ExoPlayerModel {

    @Override
    public Observable<BaseResp> fetchVideoDetail(long videoId) {
        return ApiClient.getInstance().createService(SchoolApi.class)
                .getVideoDetail(videoId)
                .compose(RxSchedulers.ioToMain());
    }
}
