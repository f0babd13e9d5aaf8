// Stand-in for the Umeng social/analytics SDK (which can't be had here), written from the app's calls.
package com.umeng.socialize.media;

import android.content.Context;

/** An image for a share: either a URL or a drawable resource id. */
public class UMImage {
    private final Context context;
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.context = context;
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.url = null;
        this.resId = resId;
    }

    public String toUrl() {
        return url;
    }
}
