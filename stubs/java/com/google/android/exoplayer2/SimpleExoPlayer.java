// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, which can't be had here), written from the app's calls.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A Player backed by android.media.MediaPlayer. */
public class SimpleExoPlayer implements Player {
    private final Context context;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private boolean playing;
    private boolean released;

    protected SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void addListener(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /** Opens the source and starts loading it; playback starts when ready if playWhenReady is set. */
    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        releaseMediaPlayer();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build());
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            for (EventListener l : listeners) {
                l.onLoadingChanged(false);
                l.onTracksChanged(TrackGroupArray.EMPTY, TrackSelectionArray.EMPTY);
            }
            setState(STATE_READY);
            updatePlaying();
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            setState(STATE_ENDED);
            setPlaying(false);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                fail(new RuntimeException("MediaPlayer error what=" + what + " extra=" + extra));
            }
            return true;
        });
        for (EventListener l : listeners) {
            l.onTimelineChanged(new Timeline(1), 0);
            l.onLoadingChanged(true);
        }
        setState(STATE_BUFFERING);
        try {
            player.setDataSource(context, mediaSource.getUri(), mediaSource.getRequestHeaders());
            player.prepareAsync();
        } catch (Exception e) {
            fail(e);
        }
    }

    private void fail(Exception cause) {
        releaseMediaPlayer();
        setPlaying(false);
        setState(STATE_IDLE);
        // Every MediaPlayer failure is reported as TYPE_SOURCE here, while the library sets the
        // type from where the failure arose, such as TYPE_RENDERER.
        ExoPlaybackException error = new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, cause.getMessage(), cause);
        for (EventListener l : listeners) {
            l.onPlayerError(error);
        }
    }

    private void setState(int state) {
        playbackState = state;
        for (EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void setPlaying(boolean playing) {
        if (this.playing != playing) {
            this.playing = playing;
            for (EventListener l : listeners) {
                l.onIsPlayingChanged(playing);
            }
        }
    }

    private void updatePlaying() {
        if (mediaPlayer == null || playbackState != STATE_READY) {
            setPlaying(false);
            return;
        }
        try {
            if (playWhenReady && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else if (!playWhenReady && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            setPlaying(playWhenReady);
        } catch (IllegalStateException e) {
            fail(e);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        for (EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, playbackState);
        }
        updatePlaying();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        // While buffering this gives 0, whereas the library still reports the playback position,
        // for example after a seek or a stall mid-stream.
        if (mediaPlayer == null || playbackState == STATE_IDLE || playbackState == STATE_BUFFERING) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // An unknown duration is -1 here, whereas the library returns C.TIME_UNSET.
        if (mediaPlayer == null || playbackState == STATE_IDLE || playbackState == STATE_BUFFERING) {
            return -1;
        }
        return mediaPlayer.getDuration();
    }

    @Override
    public void seekTo(long positionMs) {
        // Seeks made before the media is ready are dropped and onSeekProcessed fires at once; the
        // library accepts seeks in any state and reports them once handled.
        if (mediaPlayer != null && (playbackState == STATE_READY || playbackState == STATE_ENDED)) {
            mediaPlayer.seekTo((int) positionMs);
            for (EventListener l : listeners) {
                l.onSeekProcessed();
            }
        }
    }

    /** Shows video on the holder's surface (null clears it). */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        // Unlike the library, no callback is added to the holder to follow its surface, so callers
        // such as PlayerView must set and clear it themselves.
        this.surfaceHolder = holder;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDisplay(holder);
            } catch (IllegalStateException ignored) {
                // the surface is set again on the next prepare
            }
        }
    }

    public void clearVideoSurfaceHolder(SurfaceHolder holder) {
        if (holder != null && holder == surfaceHolder) {
            setVideoSurfaceHolder(null);
        }
    }

    @Override
    public void release() {
        released = true;
        releaseMediaPlayer();
        playing = false;
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    private void releaseMediaPlayer() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            player.release();
        }
    }
}
