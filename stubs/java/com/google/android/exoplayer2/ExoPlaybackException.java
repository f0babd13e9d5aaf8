// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, which can't be had here), written from the app's calls.
package com.google.android.exoplayer2;

/** A playback failure reported to Player.EventListener.onPlayerError. */
public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;

    public ExoPlaybackException(int type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }
}
