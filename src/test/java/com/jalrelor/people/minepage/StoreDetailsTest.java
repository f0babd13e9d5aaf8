package com.jalrelor.people.minepage;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.jalrelor.people.R;
import com.jalrelor.people.minepage.identity_certification.merchant.details.StoreDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import people.TestServer;
import stubserver.StubServer;

/** The store page shows the merchant certification the server keeps (as the merchant form saves it). */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void savedMerchantIsShown() throws Exception {
        MineTestSupport.post(server, "user/roleInfo/insertMerchantInfo",
                "{\"merchantName\":\"好运五金店\",\"phone\":\"13800000000\",\"intro\":\"五金建材批发\",\"status\":\"1\"}");
        MineTestSupport.signIn();
        ActivityController<StoreDetailsActivity> controller = Robolectric.buildActivity(StoreDetailsActivity.class).setup();
        StoreDetailsActivity ui = controller.get();
        TextView name = ui.findViewById(R.id.name);

        MineTestSupport.idleUntil(() -> "好运五金店".contentEquals(name.getText()));
        assertEquals("好运五金店", name.getText().toString());
        controller.destroy();
    }
}
