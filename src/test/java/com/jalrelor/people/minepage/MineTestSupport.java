package com.jalrelor.people.minepage;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.LoginService;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jalrelor.common.base.bean.LoginNewBean;
import com.jalrelor.people.common.base.AppComplication;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What the mine/member/invoice tests share: a signed-in user, the stand-in server's HTTP side, waiting for the main looper. */
public final class MineTestSupport {

    private MineTestSupport() {
    }

    /** Signs a user in the way the app restores a saved session: the session bean with a token and a user. */
    public static void signIn() {
        AppComplication.mLoginNewBean = new Gson().fromJson(
                "{\"token\":\"test-token\",\"user\":{\"id\":1,\"userUnique\":\"u1\"}}", LoginNewBean.class);
    }

    /** Signs in on the stand-in server as the login screens do: the answer to auth/MLogin goes to the login service. */
    public static void signIn(StubServer server, String mobile) {
        String answer = post(server, "auth/MLogin?type=authCode&authCode=246810&mobile=" + mobile, null);
        NavigationHelper.getService(LoginService.class).onLoginFinished(JsonParser.parseString(answer).getAsJsonObject().get("data").toString());
    }

    /** Keeps two Android versions newer than the installed one on the server, the newest (2.5.1) first. */
    public static void keepNewerVersions(StubServer server) {
        post(server, "threeParty/versions/save", "{\"mobileType\":\"android\",\"versionsCode\":\"251\",\"versionsNo\":\"2.5.1\","
                + "\"content\":\"新增轨迹回放\",\"enforcement\":0,\"path\":\"http://127.0.0.1/app-2.5.1.apk\"}");
        post(server, "threeParty/versions/save", "{\"mobileType\":\"android\",\"versionsCode\":\"240\",\"versionsNo\":\"2.4.0\","
                + "\"content\":\"修复已知问题\",\"enforcement\":0,\"path\":\"http://127.0.0.1/app-2.4.0.apk\"}");
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out at a phone's size, as its window does, and returns how many rows it draws. */
    public static int drawnRows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }

    /** The server keeps every test's records: deletes those under a resource, so that only the caller's are listed. */
    public static void clear(StubServer server, String resource) {
        clear(server, resource, resource + "/list");
    }

    /** The same, for a resource whose records a path other than resource/list lists (an app path of that name parses something else). */
    public static void clear(StubServer server, String resource, String listPath) {
        JsonArray kept = JsonParser.parseString(get(server, listPath)).getAsJsonObject().getAsJsonArray("data");
        for (int i = 0; kept != null && i < kept.size(); i++) {
            post(server, resource + "/delete/" + kept.get(i).getAsJsonObject().get("id").getAsString(), "{}");
        }
    }

    public static String get(StubServer server, String path) {
        return call(server, "GET", path, null);
    }

    /** Stores an item on the server the way another client would (JSON body). */
    public static String post(StubServer server, String path, String json) {
        return call(server, "POST", path, json);
    }

    private static String call(StubServer server, String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return "";
        }
    }
}
