package com.jalrelor.people.minepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.minepage.identity_certification.merchant.details.StoreDetailsActivity;
import com.jalrelor.people.minepage.identity_certification.merchant.edit.MerchantEditActivity;
import com.jalrelor.toolslib.view.flow.FlowTextView;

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

    /** A store submitted as the merchant form sends it: its page shows its name and types, and 认证信息 opens the form with them and its region's names. */
    @Test
    public void submittedStoreIsShownAndOpensItsForm() throws Exception {
        MineTestSupport.post(server, "user/roleInfo/add", "{\"name\":\"五金\"}"); // a business type, as listBusinessType lists them
        MineTestSupport.post(server, "user/roleInfo/insertMerchantInfo", "{\"name\":\"好运五金店\",\"merchantTypeIds\":{\"五金\":3},"
                + "\"phone\":\"13800000000\",\"area\":\"120\",\"provinceId\":\"110000\",\"cityId\":\"110100\",\"areaId\":\"110105\","
                + "\"address\":\"北京市朝阳区建国路1号\",\"lon\":\"116.46\",\"lat\":\"39.91\",\"imgUrl\":\"license.jpg\","
                + "\"merchantImgs\":[\"shop.jpg\"],\"intro\":\"五金建材批发\"}");
        MineTestSupport.signIn();
        AppComplication.mLoginNewBean.getUser().setIsRealName(1); // the form's route asks for a real name
        ActivityController<StoreDetailsActivity> controller = Robolectric.buildActivity(StoreDetailsActivity.class).setup();
        StoreDetailsActivity ui = controller.get();
        TextView name = ui.findViewById(R.id.name);
        MineTestSupport.idleUntil(() -> "好运五金店".contentEquals(name.getText()));
        assertEquals("好运五金店", name.getText().toString());
        // the flow view draws its words on the canvas: these are the words it draws
        java.lang.reflect.Field drawn = FlowTextView.class.getDeclaredField("texts");
        drawn.setAccessible(true);
        assertEquals(List.of("五金"), drawn.get(ui.findViewById(R.id.flowTextView)));

        Screens.enableClicks();
        ui.findViewById(R.id.certification).performClick();
        Activity form = Screens.follow(ui);
        assertTrue(String.valueOf(form), form instanceof MerchantEditActivity);
        TextView formName = form.findViewById(R.id.nameContent);
        MineTestSupport.idleUntil(() -> "好运五金店".contentEquals(formName.getText()));
        assertEquals("好运五金店", formName.getText().toString());
        assertEquals("五金", ((TextView) form.findViewById(R.id.typeContent)).getText().toString());
        // the region codes sent (the app's province.json) read back as their names
        assertEquals("北京市/北京市/朝阳区", ((TextView) form.findViewById(R.id.areaContent)).getText().toString());
        assertEquals("修改信息", ((TextView) form.findViewById(R.id.submitButton)).getText().toString());
        Screens.enableClicks(); // the 认证信息 tap just before is no fast click for the form's guard
        form.findViewById(R.id.typeContent).performClick(); // the type dialog offers the business types, not the store itself
        MineTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycleView) != null
                && MineTestSupport.drawnRows(ShadowDialog.getLatestDialog().findViewById(R.id.recycleView)) > 0);
        List<String> types = Screens.visibleTexts(ShadowDialog.getLatestDialog().findViewById(R.id.recycleView));
        assertTrue(types.toString(), types.contains("五金") && !types.contains("好运五金店"));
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
