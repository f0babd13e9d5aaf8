/*
 * Checks the app's network stack end to end under Robolectric. seedDispatchOrder posts raw JSON
 * straight to the test server with a plain OkHttpClient and reads the new id from the envelope's
 * data. The first test fetches that order through an ApiClient-built DispatchOrderApi and checks
 * the success code and two bean fields. The second builds its own Retrofit aimed at a closed local
 * port to see how DefaultApiObserver reports the failure. Both tests collect results in
 * one-element arrays, since anonymous observers can only write through effectively final locals,
 * and both pump the main looper until a result arrives or ten seconds pass.
 */
package com.jalrelor.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.orderdetail.bean.DispatchOrderDetailBean;
import com.jalrelor.people.orderdetail.mvp.DispatchOrderApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import people.TestServer;
import stubserver.StubServer;

/**
 * A request through ApiClient (interceptors, Gson, RxJava adapter, RxSchedulers, DefaultApiObserver)
 * to the stand-in backend and back into the app's bean.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Kept so helpers can build request URLs from the running server's base address.
     */
    private static StubServer SERVER;

    /** Before Robolectric creates the application, which reads the server setting. */
    @BeforeClass
    public static void startServer() {
        SERVER = TestServer.start();
    }

    /** Saves an item on the backend the way another job would, and answers its id. */
    private static long seedDispatchOrder(String realName, String address) throws Exception {
        // The JSON is assembled by string joining with no escaping, so the values passed in must
        // contain no quote or backslash.
        String json = "{\"contactWay\":{\"realName\":\"" + realName + "\"},\"itemsMsg\":{\"address\":\"" + address + "\"}}";
        Request request = new Request.Builder()
                .url(SERVER.baseUrl() + "order/snatchableOrder/dispatch")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build();
        // try-with-resources closes the response, which releases the connection even if parsing
        // throws.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Expects an envelope shaped like {data:{id:...}}; a missing data object or id throws,
            // which fails the test.
            return envelope.getAsJsonObject("data").get("id").getAsLong();
        }
    }

    @Test
    public void requestThroughApiClientComesBackAsBean() throws Exception {
        long id = seedDispatchOrder("Zhang San", "Road 7");
        // Both slots stay null until a callback runs, and the wait loop below stops on whichever
        // is set first.
        final BaseResp<DispatchOrderDetailBean>[] received = new BaseResp[1];
        final ApiException[] failed = new ApiException[1];

        ApiClient.getInstance().createService(DispatchOrderApi.class)
                .getDispatchOrderDetail(id)
                .compose(RxSchedulers.<BaseResp<DispatchOrderDetailBean>>ioToMain())
                .subscribe(new DefaultApiObserver<BaseResp<DispatchOrderDetailBean>>() {
                    @Override
                    public void onNext(BaseResp<DispatchOrderDetailBean> resp) {
                        received[0] = resp;
                    }

                    @Override
                    public void onFailure(ApiException apiException) {
                        failed[0] = apiException;
                    }
                });

        // Callbacks posted to the main looper run only when Robolectric idles it, so the loop
        // idles it every 20 ms until either slot is set or the 10 s deadline passes.
        long deadline = System.currentTimeMillis() + 10_000;
        while (received[0] == null && failed[0] == null && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // Checking failed first means a transport or envelope error is reported as such rather
        // than as a missing result.
        assertNull(failed[0]);
        assertNotNull(received[0]);
        // A success code means data holds the order seeded above, which the next lines match by
        // its name and address.
        assertEquals(ApiErrorHandler.CODE_SUCCESS, received[0].code);
        DispatchOrderDetailBean bean = received[0].data;
        assertEquals("Zhang San", bean.getContactWay().getRealName());
        assertEquals("Road 7", bean.getItemsMsg().getAddress());
    }

    @Test
    public void unreachableServerBecomesTimeoutFailure() throws Exception {
        // a port nobody listens on: the observer gets one ApiException with code -1
        DispatchOrderApi api = new retrofit2.Retrofit.Builder()
                .baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build().create(DispatchOrderApi.class);
        final ApiException[] failed = new ApiException[1];
        // Any id works here, since no request reaches a server.
        api.getDispatchOrderDetail(1)
                .compose(RxSchedulers.<BaseResp<DispatchOrderDetailBean>>ioToMain())
                .subscribe(new DefaultApiObserver<BaseResp<DispatchOrderDetailBean>>() {
                    @Override
                    public void onFailure(ApiException apiException) {
                        failed[0] = apiException;
                    }
                });
        // Only failed is watched: onNext is not overridden, and a refused connection is expected
        // to reach onFailure alone.
        long deadline = System.currentTimeMillis() + 10_000;
        while (failed[0] == null && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(failed[0]);
        assertEquals(-1, failed[0].code);
        assertNotNull(failed[0].msg);
    }
}
