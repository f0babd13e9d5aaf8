/*
 * Watches each call and reports problems to the crash reporter as caught exceptions, without
 * changing the call's outcome. It reports calls over ten seconds, failures that are not
 * IOExceptions, and HTTP codes other than 200. It then buffers the full response body, parses it
 * as BaseResp with Gson, and asks UpdatePresenterImpl to check for an update when the code is
 * 12000008. The response is returned as received, because the body is read from a cloned buffer.
 */
package com.jalrelor.common.network.interceptor;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.exception.GJRHttpException;
import com.jalrelor.common.network.exception.GJRHttpServerException;
import com.jalrelor.common.network.exception.GJRHttpTimeException;
import com.jalrelor.common.network.normal.UpdatePresenterImpl;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class ResponseMonitorInterceptor implements Interceptor {
    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * SimpleDateFormat is not thread-safe and interceptors run on many threads, so formatNow locks
     * on the shared instance; the pattern gives the date only, with no time.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    private static String formatNow() {
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(new Date());
        }
    }

    /**
     * Only NONE changes anything: it skips all monitoring, while every other value behaves the
     * same.
     */
    private volatile Level level = Level.BODY;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Level level = this.level;
        Request request = chain.request();
        String url = request.url().toString();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        Response response;
        long startNs = System.nanoTime();
        try {
            response = chain.proceed(request);
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
            // The limit is 10,000 ms: a call of 10,001 ms is reported, one of exactly 10,000 ms is
            // not.
            if (tookMs > 1000L * 10) {
                Exception exception = new GJRHttpTimeException(String.format("时间 == %s | 响应时长 超过10s | url = %s", formatNow(), url));
                CrashReport.postCatchedException(exception);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // IOExceptions such as timeouts or dropped connections are not reported, but every
            // exception is rethrown, so the caller still sees the original failure.
            if (!(e instanceof IOException)) {
                Exception exception = new GJRHttpException(String.format("时间 == %s | 错误信息 = %s | url = %s", formatNow(), e.getMessage(), url));
                CrashReport.postCatchedException(exception);
            }
            throw e;
        }
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        int httpCode = response.code();
        // Any code other than 200 is reported, including other 2xx codes such as 204, and the body
        // is still parsed afterwards.
        if (httpCode != 200) {
            Exception exception = new GJRHttpServerException(String.format("时间 == %s 错误码 = %s url = %s", formatNow(), "" + httpCode, url));
            CrashReport.postCatchedException(exception);
        }
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        //将buffer克隆一份，然后转换成字符串格式
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }
        if (contentLength != 0) {
            String bodyString = buffer.clone().readString(charset);
            try {
                // Any parse failure, or the null Gson returns for an empty body, ends in the catch
                // below and is only printed.
                BaseResp baseResp = new Gson().fromJson(bodyString, BaseResp.class);
                if (baseResp.code == 12000008) {
                    UpdatePresenterImpl.getInstance().checkUpdate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return response;
    }
}
