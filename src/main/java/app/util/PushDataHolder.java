/*
 * Caches routing data from a push-launch Intent in static fields. cacheFromIntent parses a JSON
 * payload into routePath and the extras map, which stay set for other code to read until
 * clearRoutePath or clearExtras resets them.
 */
package app.util;

import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushDataHolder {

    public static final String CORNER_MARK_SHARE_FILE_NAME = "corner_mark_share_file_name";
    public static final String CORNER_MARK_COUNT = "corner_mark_count";

    public static final String SAVE_PUSH_TIME = "save_push_time";

    public static String routePath;

    public final static Map<String, String> extras = new HashMap<>(16);

    public static void clearExtras() {
        if (extras != null) {
            extras.clear();
        }
    }

    public static void cacheFromIntent(Intent intent) {
        String originData = null;

        if (intent.getData() != null) {
            originData = intent.getData().toString();
        }

        // Falls back to the "JMessageExtra" extra only when the Intent carries no data URI.
        if (TextUtils.isEmpty(originData)) {

            if (intent.getExtras() != null) {
                originData = intent.getExtras().getString("JMessageExtra");
            }

        }

        if (TextUtils.isEmpty(originData)) {
            return;
        }

        Logger.info("janedoe", ">>获取到的数据>>>>" + originData);

        try {
            JSONObject jsonObject = new JSONObject(originData);

            String romType = jsonObject.optString("rom_type");
            if (TextUtils.isEmpty(romType)) {
                return;
            }

            String n_extras = jsonObject.optString("n_extras");
            if (TextUtils.isEmpty(n_extras)) {
                return;
            }

            // n_extras holds a JSON object encoded as a string, so it is parsed a second time.
            JSONObject extrasObject = new JSONObject(n_extras);

            String intentUri = extrasObject.optString("routePath");
            if (TextUtils.isEmpty(intentUri)) {
                return;
            }

            routePath = intentUri;

            // Previous extras are cleared only once rom_type, n_extras and routePath are all
            // present, so an incomplete push leaves the earlier cache in place.
            extras.clear();

            extras.put(SAVE_PUSH_TIME, String.valueOf(System.currentTimeMillis()));

            String pushMsgID = jsonObject.optString("msg_id");

            if (!TextUtils.isEmpty(pushMsgID)) {
                extras.put("jpush_msg_id", pushMsgID);
                extras.put("jpush_rom_type", romType);
            }

            Iterator<String> iterator = extrasObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // optString turns non-string values into text; a key equal to save_push_time or to
                // one of the jpush entries overwrites that entry.
                String value = extrasObject.optString(key);
                extras.put(key, value);
            }


        } catch (JSONException e) {
            // Both parses that can throw come before routePath is set, so a parse failure leaves
            // the cached state untouched.
            e.printStackTrace();
        }

    }

    public static void clearRoutePath() {
        routePath = null;
    }
}
