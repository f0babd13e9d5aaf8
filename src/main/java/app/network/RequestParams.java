/*
 * Builds the device and session fields sent with requests and wraps payloads as JSON OkHttp
 * request bodies. buildCommonParams gathers values from the application, build info and device
 * helpers into a JSONObject and logs a copy with the token masked. The body helpers either
 * serialize an object through one shared Gson instance or send a string as it is.
 */
package app.network;

import android.os.Build;
import android.text.TextUtils;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.utils.DeviceInfo;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.common.utils.SpUtils;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RequestParams {

    private static final String TAG = "RequestParams";
    private static Gson GSON = new Gson();

    public static JSONObject buildCommonParams(String token) {
        JSONObject params = new JSONObject();
        // If any put throws, the remaining keys are skipped and the partly filled object is still
        // returned.
        try {
            params.put("screenWidth", BaseApplication.screenWidth);
            params.put("screenHeight", BaseApplication.screenHeight);
            // An empty or null token argument falls back to the stored TOKEN preference, with an
            // empty string as the last default.
            params.put("token", TextUtils.isEmpty(token) ? SpUtils.getValue("TOKEN", "") : token);
            params.put("brand", Build.BRAND);
            params.put("model", Build.MODEL);
            params.put("versionCode", DeviceInfo.getVersionCodeOrZero());
            params.put("versionName", DeviceInfo.getVersionNameOrEmpty());
            params.put("imei", DeviceInfo.getDeviceId2());
            params.put("mac", DeviceInfo.getMacAddress());
            params.put("longitude", BaseApplication.longitude);
            params.put("latitude", BaseApplication.latitude);
            params.put("os", "Android");
            params.put("channel", BaseApplication.sChannel);
            params.put("systemVersion", Build.VERSION.RELEASE);
            params.put("appIdentification", "YOUR_APP_IDENTIFICATION");
            params.put("appName",BaseApplication.getApplication().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // the token is masked so it never reaches the log
        try {
            // Masking a re-parsed copy leaves the returned params holding the real token.
            JSONObject loggedParams = new JSONObject(params.toString());
            if (loggedParams.has("token")) {
                loggedParams.put("token", "***");
            }
            LogUtils.logDebug(TAG, loggedParams.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    public static RequestBody toJsonRequestBody(Object obj) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GSON.toJson(obj));
    }

    /**
     * The string is not checked to be valid JSON; it is sent as given under the JSON media type.
     */
    public static RequestBody toStringRequestBody(String string) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), string);
    }

    /**
     * Same as {@link #toJsonRequestBody(Object)}.
     */
    public static RequestBody getRequestBody(Object obj) {
        return toJsonRequestBody(obj);
    }

    /**
     * Same as {@link #toStringRequestBody(String)}.
     */
    public static RequestBody getStringRequestBody(String string) {
        return toStringRequestBody(string);
    }
}
