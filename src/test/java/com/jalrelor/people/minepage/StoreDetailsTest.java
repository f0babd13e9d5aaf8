package com.jalrelor.people.minepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.R;
import com.jalrelor.people.minepage.identity_certification.merchant.details.StoreDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import people.Screens;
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

    @Test
    public void instructionsListTheOpeningSteps() throws Exception {
        MineTestSupport.post(server, "user/roleInfo/insertMerchantInfo",
                "{\"merchantName\":\"顺达建材\",\"phone\":\"13900000000\",\"status\":\"1\"}");
        MineTestSupport.clear(server, "threeParty/system"); // other tests' system settings share the resource
        MineTestSupport.post(server, "threeParty/system/saveMarketTipConfig", "{\"step\":\"第一步\",\"content\":\"下载商家端\"}");
        MineTestSupport.post(server, "threeParty/system/saveMarketTipConfig", "{\"step\":\"第二步\",\"content\":\"登录后上架商品\"}");
        MineTestSupport.signIn();
        ActivityController<StoreDetailsActivity> controller = Robolectric.buildActivity(StoreDetailsActivity.class).setup();
        StoreDetailsActivity ui = controller.get();
        TextView name = ui.findViewById(R.id.name);
        MineTestSupport.idleUntil(() -> name.getText().length() > 0);

        ui.findViewById(R.id.instructions).performClick();
        MineTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView steps = dialog.findViewById(R.id.recycleView);
        assertTrue(MineTestSupport.drawnRows(steps) >= 2);
        List<String> seen = Screens.visibleTexts(steps);
        assertTrue(seen.toString(), seen.contains("第一步") && seen.contains("登录后上架商品"));
        controller.destroy();
    }
}
