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
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        JacenAllAdapter adapter = (JacenAllAdapter) list.getAdapter();
        assertTrue(adapter.getItemCount() > 0);
        assertEquals("出租一台二十五吨吊车", ((FriendsDetailsBean2) adapter.getList().get(0)).getContent());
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
}
