package com.jalrelor.common.network.interceptor;

import android.text.TextUtils;

import com.jalrelor.common.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Retries an unsuccessful call up to the count in the gjr_max_retry header. A missing or
 * unparsable value means no retries.
 */
public class RetryInterceptor implements Interceptor {

    public static final String HEADER_MAX_RETRY = "gjr_max_retry";

    private final String TAG = this.getClass().getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String maxRetry = request.headers().get(HEADER_MAX_RETRY);
        LogUtils.logInfo(TAG, "gjr_max_retry = " + maxRetry);
        int maxRetryInt = 0;
        if (!TextUtils.isEmpty(maxRetry)) {
            try {
                maxRetryInt = Integer.parseInt(maxRetry);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int retryCount = 0;
        // With a value of 2 there are at most three attempts. The previous response is closed
        // before each retry. An IOException on an earlier retry loops again. An IOException on
        // the last retry is rethrown.
        while (response == null || !response.isSuccessful()) {
            if (retryCount >= maxRetryInt) {
                break;
            }
            LogUtils.logInfo(TAG, "retryCount =  " + maxRetry);
            retryCount++;

            if (response != null) {
                response.close();
                response = null;
            }
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                e.printStackTrace();
                if (retryCount >= maxRetryInt) {
                    throw e;
                }
            }

        }
        return response;
    }
}
