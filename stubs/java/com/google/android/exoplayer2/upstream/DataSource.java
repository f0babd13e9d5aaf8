// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, which can't be had here), written from the app's calls.
package com.google.android.exoplayer2.upstream;

import java.util.Map;

/** Where media bytes come from; the stand-in only carries request headers to the platform player. */
public interface DataSource {
    interface Factory {
        /** Headers the platform player should send (for example the User-Agent). */
        Map<String, String> getRequestHeaders();
    }
}
