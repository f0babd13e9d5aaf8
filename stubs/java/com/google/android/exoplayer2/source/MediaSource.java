// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, which can't be had here), written from the app's calls.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.Map;

/** Something the player can prepare: here a Uri plus the request headers to open it with. */
public interface MediaSource {
    Uri getUri();

    Map<String, String> getRequestHeaders();
}
