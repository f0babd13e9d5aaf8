package com.jalrelor.people.minepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.jalrelor.people.R;
import com.jalrelor.people.homepage.home.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import people.TestServer;
import stubserver.StubServer;

/** The home screen opened on its mine tab shows the signed-in user's profile counts from the server. */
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
}
