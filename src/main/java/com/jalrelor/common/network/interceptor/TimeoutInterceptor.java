/*
 * Lets a single request set its own connect, read and write timeouts, in seconds, through the
 * gjr_time_out header; requests without the header proceed unchanged.
 */
package com.jalrelor.common.network.interceptor;

import android.text.TextUtils;

import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeoutInterceptor implements Interceptor {

    public static final String HEADER_TIME_OUT = "gjr_time_out";

    private final String TAG = this.getClass().getSimpleName();


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String customTimeOutStr = request.headers().get(HEADER_TIME_OUT);
        LogUtils.logInfo(TAG, "CUSTOM_TIME_OUT = " + customTimeOutStr);
        // The header is not removed, so it is also sent to the server.
        if (!TextUtils.isEmpty(customTimeOutStr)) {
            // Falls back to this default when the value is not an integer: "abc" gives
            // ApiClient.timeout, while "30" sets all three timeouts to 30 seconds.
            int timeOut = ApiClient.timeout;
            try {
                timeOut = Integer.parseInt(customTimeOutStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // OkHttp accepts these Chain timeout overrides only from an application interceptor,
            // not a network one.
            return chain
                    .withConnectTimeout(timeOut, TimeUnit.SECONDS)
                    .withReadTimeout(timeOut, TimeUnit.SECONDS)
                    .withWriteTimeout(timeOut, TimeUnit.SECONDS)
                    .proceed(request);
        }
        return chain.proceed(request);
    }

    /**
     * For example, 15 gives "gjr_time_out:15".
     */
    public static final String formatTimeoutHeader(int timeout) {
        return HEADER_TIME_OUT + ":" + timeout;
    }
}
