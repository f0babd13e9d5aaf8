// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, which can't be had here), written from the app's calls.
package com.google.android.exoplayer2;

import android.content.Context;

/** Creates players. */
public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer(context);
    }
}
