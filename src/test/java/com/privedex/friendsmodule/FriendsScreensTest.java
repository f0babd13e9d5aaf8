package com.privedex.friendsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elleren.jacenmultiadapter.JacenAllAdapter;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.privedex.friendsmodule.activity.FriendsDetailsActivity;
import com.privedex.friendsmodule.adapter.CraftsmanFriendsListAdapter;
import com.privedex.friendsmodule.bean.FriendCirclesBean;
import com.privedex.friendsmodule.bean.FriendsDetailsBean2;
import com.privedex.friendsmodule.frag.CraftsmanFriendsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import people.TestServer;
import stubserver.StubServer;

/** The details screen and the home screen's friends tab, as the app opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FriendsScreensTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void seed(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void detailsScreenShowsThePostItIsOpenedWith() throws Exception {
        seed("craftsman/save", "{\"id\":\"5602\",\"articleId\":\"5602\",\"content\":\"出租一台二十五吨吊车\"}");
        // The feed and the list hand on the post's id under "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsDetailsActivity.class);
        intent.putExtra("id", "5602");
        ActivityController<FriendsDetailsActivity> controller =
                Robolectric.buildActivity(FriendsDetailsActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.craftsmanRecyclerView);
        // the post's row and its comments (a page the server answers) come in separately
        idleUntil(() -> list.getAdapter() != null && ((JacenAllAdapter) list.getAdapter()).getList() != null
                && ((JacenAllAdapter) list.getAdapter()).getList().stream()
                .anyMatch(row -> row instanceof FriendsDetailsBean2));
        JacenAllAdapter adapter = (JacenAllAdapter) list.getAdapter();
        Object post = adapter.getList().stream().filter(row -> row instanceof FriendsDetailsBean2).findFirst().orElse(null);
        assertTrue(post instanceof FriendsDetailsBean2);
        assertEquals("出租一台二十五吨吊车", ((FriendsDetailsBean2) post).getContent());
        controller.destroy();
    }

    @Test
    public void friendsTabShowsTheFeedTypesFromTheServer() throws Exception {
        MainGpsLocationBean location = new MainGpsLocationBean();
        location.setProvinceName("湖南省");
        location.setCityName("长沙市");
        location.setProvinceCode(430000);
        location.setCityCode(430100);
        BaseApplication.selectLocationBean = location;
        // Banners and feed types are read for the chosen city.
        seed("craftsman/share/save", "{\"id\":430100,\"bannerList\":[],\"typeList\":[{\"typeId\":\"1\",\"typeCode\":\"出租\",\"typeName\":\"出租\",\"shortName\":\"出租\"}]}");

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        HomeActivity home = controller.get();
        home.showTab(HomeActivity.TAB_FRIENDS);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CraftsmanFriendsFragment).findFirst().orElse(null);
        assertTrue("the friends tab resolves through /friends/FriendsFragment", tab instanceof CraftsmanFriendsFragment);
        RecyclerView types = tab.requireView().findViewById(R.id.tabRecyclerView);
        idleUntil(() -> types.getAdapter() != null && types.getAdapter().getItemCount() > 0);
        assertEquals(1, types.getAdapter().getItemCount());
        controller.destroy();
    }

    /** The feed (POST craftsman/typeInfoNew, a read) lists the posts the server holds. */
    @Test
    public void friendsTabShowsThePostsOfTheFeed() throws Exception {
        MainGpsLocationBean location = new MainGpsLocationBean();
        location.setProvinceName("湖北省");
        location.setCityName("武汉市");
        location.setProvinceCode(420000);
        location.setCityCode(420100);
        BaseApplication.selectLocationBean = location;
        seed("craftsman/share/save", "{\"id\":420100,\"bannerList\":[],\"typeList\":[{\"typeId\":\"2\",\"typeCode\":\"求租\",\"typeName\":\"求租\",\"shortName\":\"求租\"}]}");
        seed("craftsman/typeInfoNew/add", "{\"articleId\":\"p-1\",\"content\":\"求租一台25吨吊车\",\"authorUser\":{\"nick_name\":\"老王\",\"user_id\":11}}");
        seed("craftsman/typeInfoNew/add", "{\"articleId\":\"p-2\",\"content\":\"求租小挖两台\",\"authorUser\":{\"nick_name\":\"老李\",\"user_id\":12}}");

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        HomeActivity home = controller.get();
        home.showTab(HomeActivity.TAB_FRIENDS);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CraftsmanFriendsFragment).findFirst().orElse(null);
        assertTrue(tab instanceof CraftsmanFriendsFragment);
        idleUntil(() -> {
            RecyclerView posts = tab.requireView().findViewById(R.id.craftsmanRecyclerView);
            return posts != null && posts.getAdapter() != null && posts.getAdapter().getItemCount() >= 2;
        });
        RecyclerView posts = tab.requireView().findViewById(R.id.craftsmanRecyclerView);
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (FriendCirclesBean.ChildDataBean post : ((CraftsmanFriendsListAdapter) posts.getAdapter()).getMDatas()) rows.add(post.getContent());
        assertTrue(rows.toString(), rows.contains("求租一台25吨吊车") && rows.contains("求租小挖两台"));
        controller.destroy();
    }
}
