// Stand-in for the Umeng social/analytics SDK (which can't be had here), written from the app's calls.
package com.umeng.analytics;

import android.content.Context;

/** Analytics stand-in: events are not sent anywhere. */
public class MobclickAgent {
    public static void onEvent(Context context, String eventId, String label) {
    }
}
