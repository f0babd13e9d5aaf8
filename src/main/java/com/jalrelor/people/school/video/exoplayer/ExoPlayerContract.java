/*
 * Declares the roles for the video player screen. The view needs no callbacks, the presenter takes
 * a video id, and the model returns an untyped BaseResp stream for that id's detail.
 */
package com.jalrelor.people.school.video.exoplayer;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;

import io.reactivex.Observable;

public class ExoPlayerContract {

    interface ExoPlayerView extends MvpContract.MvpView {
    }

    interface ExoPlayerPresenter extends MvpContract.MvpMarker {
        void fetchVideoDetail(long videoId);
    }

    interface ExoPlayerModel extends MvpContract.BaseModel {
        Observable<BaseResp> fetchVideoDetail(long videoId);
    }
}
