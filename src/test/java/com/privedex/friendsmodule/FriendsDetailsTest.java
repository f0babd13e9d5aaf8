/*
 * Drives FriendsDetailsPresenter and parts of the details screen under Robolectric. A StubServer
 * is started once for the class by TestServer.start() and filled through seed() POSTs. Presenter
 * tests attach a DetailsView that keeps only the shown bean and the last error, then call
 * idleUntil so the main looper runs the asynchronous answer before the asserts. The other tests
 * build activities directly and read the Intent they start. To steer the code into a chosen
 * branch, they replace ServiceRegistry.activityBridge with a proxy or install a fake package.
 * Nothing here resets the server between tests, so each test works with its own post id.
 */
package com.privedex.friendsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean;
import com.jalrelor.people.authentication.bean.MachineDetailBean;
import com.jalrelor.people.minepage.MineTestSupport;
import com.privedex.friendsmodule.activity.FriendsDetailsActivity;
import com.privedex.friendsmodule.activity.PicClickListener;
import com.privedex.friendsmodule.adapter.CraftsmanFriendsListAdapter;
import com.privedex.friendsmodule.bean.CommentResultBean;
import com.privedex.friendsmodule.bean.FriendCirclesBean;
import com.privedex.friendsmodule.bean.FriendsDetailsBean2;
import com.privedex.friendsmodule.bean.FriendsDetailsCommentsBean;
import com.privedex.friendsmodule.mvp.presenter.impl.FriendsDetailsPresenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.friends.view2.FriendsDetailsView;
import app.navigation.MapNavigator;
import bridge.ActivityBridge;
import bridge.ServiceRegistry;
import callback.StringCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/** A post's details page through its presenter, against the stand-in server that holds the post. */
@RunWith(RobolectricTestRunner.class)
public class FriendsDetailsTest {

    /**
     * Shared by every test in the class and set once in startServer, so records written by one
     * test stay visible to the later ones.
     */
    private static StubServer server;

    /**
     * Runs once before any test; the field it sets is static, which lets the static seed helper
     * reach the server without an instance.
     */
    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * Pumps the main looper until the condition holds, checking it before each round. There are at
     * most 250 rounds with a 20 ms sleep each, so about five seconds pass before it gives up
     * without failing; the caller's asserts then report what went wrong.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            // Answers from other threads are posted to the main looper, and under Robolectric they
            // run only when idle() is called.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle after the loop, so work queued by the answer that met the condition also
        // runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stores a JSON record by POSTing it to baseUrl() with path appended as is; for example,
     * seed("craftsman/save", ...) posts to baseUrl() followed by craftsman/save.
     */
    private static void seed(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // Encoded as UTF-8 to match the charset in the header, so the Chinese content arrives
        // unchanged.
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // Reading the response code completes the request, and any status other than 200 fails the
        // test before the code under test runs.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /**
     * Records what the presenter reports: shown holds the last details bean, and error holds the
     * last message from showError, showDetailsError, onError or showLoadError. The showLoadError
     * message gets a "load: " prefix so a failed assert shows where it came from. All other
     * callbacks are left empty.
     */
    private static class DetailsView implements FriendsDetailsView {
        FriendsDetailsBean2 shown;
        String error;

        @Override public void showError(String msg) { error = msg; }
        @Override public void showDetails(boolean r, boolean l, FriendsDetailsBean2 data) { shown = data; }
        @Override public void showLoadError(boolean r, boolean l, String msg) { error = "load: " + msg; }
        @Override public void loadComments(boolean r, boolean l, int pageNum, FriendsDetailsCommentsBean data,
                                           Function4<? super Boolean, ? super Boolean, ? super Integer, ? super FriendsDetailsCommentsBean, Unit> funSuccess) { }
        @Override public void loadDetailsFailed(boolean r, boolean l, String msg,
                                                Function3<? super Boolean, ? super Boolean, ? super String, Unit> funError) { }
        @Override public void onCollectState(String data, boolean hasCollect) { }
        @Override public void showDetailsError(String msg) { error = msg; }
        @Override public void onCommentReplied(int position, int childPosition, String content, CommentResultBean data) { }
        @Override public void showReplyError(String msg) { }
        @Override public void onLikeGiven(int position, int childPosition, int giveLike, String data) { }
        @Override public void showLikeError(String msg) { }
        @Override public void onLikeResult(int position, String data) { }
        @Override public void showMachineDetail(MachineDetailBean data) { }
        @Override public void showMachineDetailFailed(String msg) { }
        @Override public void craftsmanCraftsDetailsError(String msg) { }
        @Override public void craftsmanCraftsDetailsSuccess(ClassificationDetailsBean bean) { }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void onEmpty(Object tag) { }
        @Override public void onError(String msg) { error = msg; }
        /**
         * Any code that asks this view for a context gets the Robolectric application, because the
         * view has no activity of its own.
         */
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
    }

    @Test
    public void detailsShowThePostTheServerHolds() throws Exception {
        // Saves post 5501 so the presenter's read has something to find; its content is the text
        // the last assert compares.
        seed("craftsman/save", "{\"id\":\"5501\",\"articleId\":\"5501\",\"type_code\":\"JXCS\",\"ctime\":1700000000000,\"tags\":[],\"content\":\"转让一台二手挖机\"}");
        DetailsView view = new DetailsView();
        FriendsDetailsPresenter presenter = new FriendsDetailsPresenter();
        presenter.attachView(view);
        // Starts the asynchronous read of post 5501. The answer comes back through showDetails or
        // one of the error callbacks of the view.
        presenter.refreshArticle(true, false, "5501");
        // Waits for either outcome, so a failed read ends the wait early and assertNull then
        // prints the message.
        idleUntil(() -> view.shown != null || view.error != null);
        assertNull(view.error);
        assertEquals("转让一台二手挖机", view.shown.getContent());
    }

    /** A comment on the details page while the place is unknown (Double.MAX_VALUE for both coordinates) reaches the server without them. */
    @Test
    public void commentFromAnUnknownPlaceIsPostedWithoutCoordinates() throws Exception {
        // A one-element array, because the lambdas below may only capture effectively final
        // locals; both callbacks write into it.
        String[] answer = new String[1];
        FriendsDetailsPresenter presenter = new FriendsDetailsPresenter();
        presenter.attachView(new DetailsView());
        // The success callback records the content it is handed and the error callback an "error:
        // " prefixed message, so the equality assert below tells the two apart.
        presenter.releaseComment(0, -1, "5502", "还要人吗", null, null, null, null, null, Double.MAX_VALUE, Double.MAX_VALUE,
                (p, s, content, data) -> { answer[0] = content; return Unit.INSTANCE; },
                msg -> { answer[0] = "error: " + msg; return Unit.INSTANCE; });
        idleUntil(() -> answer[0] != null);
        assertEquals("还要人吗", answer[0]);
        JsonObject kept = null;
        // Scans every stored comment for one with this text; if several match, the last one is
        // kept.
        for (JsonElement row : JsonParser.parseString(MineTestSupport.get(server, "craftsman/releaseComment/list")).getAsJsonObject().getAsJsonArray("data")) {
            if (row.getAsJsonObject().get("content").getAsString().equals("还要人吗")) kept = row.getAsJsonObject();
        }
        assertNotNull(kept);
        // Gson's JsonObject.get gives Java null only when the key is absent, so this passes only
        // if lat was left out of the record entirely, not sent as a JSON null. The record's
        // toString is the failure message.
        assertNull(kept.toString(), kept.get("lat"));
        assertNull(kept.toString(), kept.get("lon"));
    }

    /** The picture preview's comment button answers type 4: the post's details open with the comments shown (read-more, type 5, opens them plainly). */
    @Test
    public void previewCommentAnswerOpensDetailsWithComments() {
        // Built without setup(), so no lifecycle callback runs; the activity only serves as a
        // context and records the intents started from it.
        FriendsDetailsActivity page = Robolectric.buildActivity(FriendsDetailsActivity.class).get();
        CraftsmanFriendsListAdapter adapter = new CraftsmanFriendsListAdapter();
        // A single empty post gives the adapter a row for the click below.
        adapter.setMDatas(new ArrayList<>(List.of(new FriendCirclesBean.ChildDataBean())));
        // Whatever method is invoked on the bridge, the proxy answers through its third argument,
        // cast to StringCallback, with a reply of type 4 and id 5504.
        ServiceRegistry.activityBridge = (ActivityBridge) Proxy.newProxyInstance(ActivityBridge.class.getClassLoader(), new Class<?>[]{ActivityBridge.class},
                (proxy, method, args) -> { ((StringCallback) args[2]).onResult("{\"code\":1,\"data\":{\"type\":4,\"id\":\"5504\"}}"); return null; });
        // No idle follows, so the intent must already be recorded on the activity when the next
        // line reads it.
        new PicClickListener(adapter, page).onPicClick(0, new View(page), 0);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("5504", opened.getStringExtra("id"));
        assertTrue(opened.getBooleanExtra("isShowComments", false));
    }

    /** The post's place opened in Baidu Map: the route goes to the place, converted to Baidu's coordinates, under its whole name. */
    @Test
    public void baiduMapRouteGoesToThePlaceUnderItsWholeName() throws Exception {
        // Registering a package under MapNavigator.BAIDU_PACKAGE makes the shadow package manager
        // report that map app as installed.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = MapNavigator.BAIDU_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The place name contains '&', which a query string would split on; the assert on
        // destination[1] checks that it arrives whole.
        new FriendsDetailsPresenter().showMapNavigationDialog(activity, "东湖路 & 滨江路口", 30.5, 114.3);
        shadowOf(Looper.getMainLooper()).idle();

        View choice = null;
        // Among the dialog's touchable views, keeps one whose parent is a RecyclerView and whose
        // texts include 百度地图; if several match, the last one is clicked.
        for (View v : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            if (v.getParent() instanceof RecyclerView && Screens.visibleTexts(v).contains("百度地图")) choice = v;
        }
        Screens.enableClicks();
        choice.performClick();

        Uri route = shadowOf(activity).getNextStartedActivity().getData();
        // The destination parameter reads latlng:LAT,LNG|name:NAME. The escaped regex "\\|name:"
        // splits it into the coordinate part and the name.
        String[] destination = route.getQueryParameter("destination").split("\\|name:");
        assertEquals("东湖路 & 滨江路口", destination[1]);
        String[] latLng = destination[0].substring("latlng:".length()).split(",");
        // The input 30.5, 114.3 must come back as about 30.50566, 114.30661, each within 0.0001,
        // after the coordinates are converted.
        assertEquals(30.50566, Double.parseDouble(latLng[0]), 0.0001);
        assertEquals(114.30661, Double.parseDouble(latLng[1]), 0.0001);
    }
}
