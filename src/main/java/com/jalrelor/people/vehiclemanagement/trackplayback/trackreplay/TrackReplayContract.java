package com.jalrelor.people.vehiclemanagement.trackplayback.trackreplay;

import com.jalrelor.common.base.mvp.MvpContract;

/**
 * The track replay plays the points the track playback screen loaded; it asks the server nothing.
 */
public class TrackReplayContract {

    public interface TrackReplayView extends MvpContract.MvpView {
    }
}
