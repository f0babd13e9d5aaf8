// Stand-in for the JPush (JiGuang push) SDK (which can't be had here), written from the app's calls.
package cn.jpush.android.api;

import android.content.Context;

/** No push service runs here: there is never a registration id. */
public class JPushInterface {
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** Nothing is reported anywhere; there is no network. */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }
}
