package com.jalrelor.people.minepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalrelor.people.R;
import com.jalrelor.people.homepage.home.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.jalrelor.people.mypayacount.ui.MyAccountActivity;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * The home screen opened on its mine tab shows the signed-in user's profile counts from the server; its 支出 opens the
 * trading account on the paid orders.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void mineTabShowsProfileFromServer() throws Exception {
        MineTestSupport.post(server, "user/userInfo16/save",
                "{\"userMachineVipMax\":\"V3\",\"sccMap\":{\"collection\":7,\"subscribe\":2,\"craftsmanCoin\":40}}");
        MineTestSupport.signIn();
        Intent intent = new Intent().putExtra("pageType", "mine");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = controller.get();

        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment));
        TextView level = home.findViewById(R.id.tv_membership_level);
        TextView collections = home.findViewById(R.id.mineCollectionCount);
        MineTestSupport.idleUntil(() -> "7".contentEquals(collections.getText()));
        assertEquals("V3", level.getText().toString());
        assertEquals("7", collections.getText().toString());
        controller.destroy();
    }

    @Test
    public void tradingAccountOpensOnThePaidOrders() throws Exception {
        MineTestSupport.post(server, "user/account/save", "{\"flag\":\"2026年12月\",\"orderList\":[{\"created_time\":\"2026-12-03 09:00\","
                + "\"platform_amount\":120,\"money\":150,\"status\":1}]}");
        MineTestSupport.post(server, "user/account/save", "{\"flag\":\"2026年11月\",\"orderList\":[{\"created_time\":\"2026-11-20 15:30\","
                + "\"platform_amount\":80,\"money\":100,\"status\":1}]}");
        MineTestSupport.signIn();
        Intent intent = new Intent().putExtra("pageType", "mine");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = controller.get();
        Screens.enableClicks();
        home.findViewById(R.id.tv_out).performClick();
        Activity account = Screens.follow(home);
        assertTrue(account instanceof MyAccountActivity);
        assertFalse(account.isFinishing());
        assertTrue(Screens.visibleTexts(account).contains("发单支出"));
        ExpandableListView paid = account.findViewById(R.id.out_order_exLv);
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(paid).contains("2026年11月"));
        assertTrue(Screens.visibleTexts(paid).contains("2026年12月"));
        assertTrue(Screens.visibleTexts(paid).contains("2026年11月"));
        controller.destroy();
    }
}
