// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, which can't be had here), written from the app's calls.
package com.google.android.exoplayer2.trackselection;

/** The selected tracks; the stand-in exposes none. */
public final class TrackSelectionArray {
    public static final TrackSelectionArray EMPTY = new TrackSelectionArray();

    public final int length = 0;
}
