// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, which can't be had here), written from the app's calls.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

/** A single progressive stream (mp4, mp3, ...) at a Uri. */
public final class ProgressiveMediaSource implements MediaSource {
    private final Uri uri;
    private final Map<String, String> headers;

    private ProgressiveMediaSource(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return headers;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /**
         * Only the factory's request headers are kept, read once here; the library instead opens
         * the stream through the data sources the factory creates.
         */
        public ProgressiveMediaSource createMediaSource(Uri uri) {
            Map<String, String> headers = dataSourceFactory == null
                    ? Collections.<String, String>emptyMap() : dataSourceFactory.getRequestHeaders();
            return new ProgressiveMediaSource(uri, headers);
        }
    }
}
