/*
 * Provides one shared Retrofit client for API calls, plus helpers that turn an object or a map
 * into a JSON request body. getInstance creates the instance on first use, taking the API base URL
 * for the current server environment from ServerUrls.UrlBuilder.getApiUrl. The constructor stores
 * that URL and calls initRetrofit, which builds the OkHttpClient once through getOkHttpClient and
 * attaches the JSON converters and the RxJava2 adapter. Every request then passes through the
 * interceptor chain in the order it was added. Callers get API interfaces from createService or
 * its aliases.
 */
package com.jalrelor.common.network;

import android.text.TextUtils;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.network.interceptor.HttpLogInterceptor;
import com.jalrelor.common.network.interceptor.ResponseMonitorInterceptor;
import com.jalrelor.common.network.interceptor.RetryInterceptor;
import com.jalrelor.common.network.interceptor.TimeoutInterceptor;
import com.jalrelor.common.network.interceptor.UrlNameInterceptor;
import com.jalrelor.common.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.network.RequestParams;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * @Description : 网络请求客户端（Retrofit 单例）
 */
public class ApiClient {

    /**
     * 网络超时时间(秒)
     */
    private static final int DEFAULT_TIMEOUT = 30;

    /**
     * Read only when the OkHttpClient is first built, and used as the connect, read and write
     * timeout in seconds. A value set after the first getInstance call does not change the
     * existing client.
     */
    public static int timeout = DEFAULT_TIMEOUT;

    protected static final int DEFAULT_RETRY_TIMEOUT = 15;

    /**
     * Set by getInstance from the current server environment just before construction, and read
     * once by initRetrofit; later environment switches do not rebuild the client.
     */
    protected static String baseUrl;

    /**
     * volatile makes a thread that sees a non-null reference on the unlocked check also see a
     * fully constructed client.
     */
    protected static volatile ApiClient instance;

    protected Retrofit retrofit;
    /**
     * Built lazily by getOkHttpClient and reused, so the interceptors and timeouts are fixed at
     * first use.
     */
    protected OkHttpClient okHttpClient = null;

    /**
     * @param url
     * @Description 设置 BaseUrl
     */
    private ApiClient(String url) {
        this.baseUrl = url;
        // Must come after the base URL is stored, because the Retrofit builder reads it.
        initRetrofit();
    }


    /**
     * Serializes with a default Gson rather than the date-formatted Gson given to Retrofit, so
     * Date fields here use Gson's default format rather than the yyyy-MM-dd HH:mm:ss pattern.
     */
    public static RequestBody toJsonBody(Object obj) {
        String requestJson = new Gson().toJson(obj);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestJson);
        return body;
    }

    /**
     * Java picks this overload only for an argument whose static type is Map<String, Object>; a
     * Map<String, String> goes to the Object overload and is serialized by Gson. Entries go
     * through org.json: a null value removes the key, and a value JSONObject rejects (such as NaN)
     * throws JSONException, which is printed while that entry is skipped.
     */
    public static RequestBody toJsonBody(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        // A null or empty map leaves the object empty, so the body is "{}".
        if (map == null || map.size() == 0) {

        } else {
            Set<Map.Entry<String, Object>> entries = map.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                try {
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        String requestJson = jsonObject.toString();
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                requestJson);
        return body;
    }

    /**
     * @return ApiClient
     * @Description 获取ApiClient单例
     */
    public static ApiClient getInstance() {
        // The unlocked check lets calls after initialization skip synchronization; the second
        // check inside the lock stops two threads both constructing.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    baseUrl = ServerUrls.UrlBuilder.getApiUrl();
                    instance = new ApiClient(baseUrl);
                }
            }
        }
        return instance;
    }

    /**
     * @return {@link OkHttpClient}
     * @Description 获取OkHttpClient
     */
    private OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Application interceptors run in the order added, so the URL-name interceptor runs
            // before headers are added, and the retry interceptor sits last, nearest the network
            // call.
            builder.addInterceptor(new UrlNameInterceptor())
                    .addInterceptor(createAuthInterceptor()); // 添加token 和 公共header
            // Logging is added only when the build channel equals this one fixed value.
            if (TextUtils.equals(BaseApplication.sChannel, "gjrtest")) {
                builder.addInterceptor(new HttpLogInterceptor());
            }
            builder.addInterceptor(new ResponseMonitorInterceptor())
                    .addInterceptor(new TimeoutInterceptor())
                    .addInterceptor(new RetryInterceptor())
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .writeTimeout(timeout, TimeUnit.SECONDS)
                    .build();
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    /**
     * @Description Retrofit初始化
     */
    private void initRetrofit() {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        // Retrofit tries converter factories in order: the scalars converter takes String and
        // primitive types as plain text, and every other type falls through to Gson. The RxJava2
        // adapter lets service methods return RxJava types.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * header 统一处理
     */
    private static Interceptor createAuthInterceptor() {
        // Always overwrites Content-Type with JSON. A non-empty token header already on the
        // request is kept; otherwise the stored TOKEN value is used, defaulting to an empty
        // string. The common-parameter header is built from the request's own token, which may be
        // null, and the method and body are carried over unchanged.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                String sign = original.header("token");
                Request request = original.newBuilder()
                        .header("Content-Type", "application/json")
                        .header("token", TextUtils.isEmpty(sign) ? SpUtils.getValue("TOKEN", "") : sign)// 优先判断sign，有就不再重新获取
                        .header("header", RequestParams.buildCommonParams(sign).toString())
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        };
    }

    /**
     * 创建请求接口的实例
     *
     * @param clazz
     * @param <T>
     */
    public <T> T createService(Class<T> clazz) {
        // Each call makes a new Retrofit proxy over the shared client; callers may keep and reuse
        // the result.
        return retrofit.create(clazz);
    }

    /**
     * Same as {@link #createService(Class)}.
     */
    public <T> T setCreate(Class<T> clazz) {
        return createService(clazz);
    }

    /**
     * Same as {@link #createService(Class)}.
     */
    public <T> T getService(Class<T> clazz) {
        return createService(clazz);
    }

    /**
     * Same as {@link #toJsonBody(Object)}.
     */
    public static RequestBody createBody(Object obj) {
        return toJsonBody(obj);
    }

}
