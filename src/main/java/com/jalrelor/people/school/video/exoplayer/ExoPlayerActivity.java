/*
 * Plays one video from a URL passed by route extras, using an ExoPlayer instance tied to a
 * PlayerView. The activity is also the player's event listener. The first time playback is ready
 * with playWhenReady set, it asks the presenter once for the video's detail. Lifecycle callbacks
 * share the player and the hasStarted flag. onResume starts playback only before that first ready
 * moment, and onPause always pauses. Any listener callback overridden here only forwards to the
 * interface's default method, except onPlayerStateChanged and the empty onPlayerError.
 */
package com.jalrelor.people.school.video.exoplayer;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

@Route(path = "/school/ExoPlayerActivity")
public class ExoPlayerActivity extends BaseMvpActivity<ExoPlayerPresenterImpl> implements ExoPlayerContract.ExoPlayerView, Player.EventListener {


    private PlayerView playerView;
    private SimpleExoPlayer player;
    @Autowired
    long videoId;
    @Autowired
    String videoUrl;
    /**
     * Becomes true once, when the player first reports state ready with playWhenReady set. It is
     * never reset, so the detail request runs at most once for each activity instance.
     */
    private boolean hasStarted;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exo_player;
    }

    @Override
    protected void initView() {
        // Must run before initData, because the player setup reads videoUrl, which injection fills
        // from the Intent.
        ARouter.getInstance().inject(this);

        playerView = findViewById(R.id.video_view);
        hasStarted = false;
        initData();
    }

    protected void initData() {
        // With no URL, a toast is shown and the activity finishes without creating a player.
        // onPause and onResume guard on a null player, and onDestroy checks videoUrl before
        // release.
        if (videoUrl != null) {
            player = ExoPlayerFactory.newSimpleInstance(this);
            player.addListener(this);
            playerView.setPlayer(player);

            // The user agent combines the app context with a fixed application name string, and it
            // is sent with each media request made by this data source.
            DefaultDataSourceFactory dashDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "com.jalrelor.people.basicActivity.AppComplication"));

            Uri url = Uri.parse(videoUrl);
            ProgressiveMediaSource dashMediaSource = new ProgressiveMediaSource.Factory(dashDataSourceFactory).createMediaSource(url);
            // Prepare only loads media. Playback begins when onResume sets playWhenReady to true.
            player.prepare(dashMediaSource);

        } else {
            ToastUtils.showGrayIfNotEmpty("视频信息获取失败");
            finish();
        }
    }

    @Override
    protected ExoPlayerPresenterImpl createPresenter() {
        return new ExoPlayerPresenterImpl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks videoUrl rather than player. A player is created exactly when videoUrl is not
        // null, so both checks pick the same case.
        if (videoUrl != null) {
            player.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Forwards to Player.EventListener's default method. The other pass-through callbacks
        // below do the same and add no behaviour.
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged (isLoading);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged (playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged (playbackSuppressionReason);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        LogUtils.logError(playWhenReady + "        " + playbackState);
        // In ExoPlayer, state 3 is Player.STATE_READY. Example: onResume sets playWhenReady true,
        // and once buffering finishes the callback arrives with (true, 3). hasStarted flips and
        // the detail request goes out, and later (true, 3) calls skip this branch.
        if (!hasStarted && playWhenReady == true && playbackState == 3) {
            hasStarted = true;
            player.setPlayWhenReady(true);
            requestVideoDetail();
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity (reason);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged (repeatMode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            // After the first ready moment, every resume leaves the player paused. Only a resume
            // before that point starts playback.
            if (hasStarted) {
                player.setPlayWhenReady(false);
            } else {
                player.setPlayWhenReady(true);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed ();
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged (shuffleModeEnabled);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged (timeline, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged (timeline, manifest, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged (trackGroups, trackSelections);
    }

    private void requestVideoDetail() {
        mPresenter.fetchVideoDetail(videoId);
    }

}
