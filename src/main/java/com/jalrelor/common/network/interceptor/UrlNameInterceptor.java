/*
 * Sends a request to a server chosen by name. A URL_NAME header is looked up through
 * ServerUrls.UrlLookup, and the request's scheme, host and port are replaced with those of the
 * result, while its path and query stay. The header is removed before sending. A missing name or
 * an empty lookup result leaves the URL as it was.
 */
package com.jalrelor.common.network.interceptor;

import android.text.TextUtils;

import com.jalrelor.common.network.ServerUrls;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrlNameInterceptor implements Interceptor {


    /**
     * Both empty cases return the request's own URL, so the rebuild below leaves it unchanged.
     */
    private HttpUrl resolveUrl(HttpUrl requestHttpUrl, String urlName) {
        if (TextUtils.isEmpty(urlName)) {
            return requestHttpUrl;
        }
        String urlResult = ServerUrls.UrlLookup.getUrlByName(urlName);
        if (TextUtils.isEmpty(urlResult)) {
            return requestHttpUrl;
        }
        return HttpUrl.parse(urlResult);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl requestHttpUrl = originalRequest.url();
        final String urlName = originalRequest.header("URL_NAME");
        //URL_NAME为空时不替换
        if (!TextUtils.isEmpty(urlName)) {
            Request.Builder requestBuilder = originalRequest.newBuilder();
            requestBuilder.removeHeader("URL_NAME");
            HttpUrl httpUrl = resolveUrl(requestHttpUrl, urlName);
            // Only scheme, host and port are taken. Worked example: a request for /api/x on host
            // A, with a lookup result of http on host B, port 8080, path /base, goes over http to
            // host B, port 8080, at /api/x; /base is not used.
            HttpUrl newHttpUrl = requestHttpUrl.newBuilder()
                    .scheme(httpUrl.scheme())
                    .host(httpUrl.host())
                    .port(httpUrl.port())
                    .build();
            requestBuilder.url(newHttpUrl);
            return chain.proceed(requestBuilder.build());

        }
        return chain.proceed(originalRequest);
    }
}
