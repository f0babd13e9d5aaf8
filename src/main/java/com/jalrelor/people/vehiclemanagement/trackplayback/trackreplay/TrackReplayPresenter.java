package com.jalrelor.people.vehiclemanagement.trackplayback.trackreplay;

import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.mvp.MvpContract;

/**
 * Presenter of the track replay: the screen replays points already loaded, so it holds no requests.
 */
public class TrackReplayPresenter extends BasePresenter<TrackReplayContract.TrackReplayView, MvpContract.BaseModel> {

    @Override
    protected MvpContract.BaseModel createModel() {
        return null;
    }
}
