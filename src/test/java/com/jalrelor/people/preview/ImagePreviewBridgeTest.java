/*
 * Calls ServiceRegistry.activityBridge.openPicPreview the way a web page's request arrives, as a
 * JSON string plus a callback that collects the answers. The tests check both the
 * PicturePreviewActivity it starts and the JSON sent back. Each preview is built by hand from the
 * started intent and driven through an ActivityController. Its answer is read only after pause,
 * stop and destroy, and it lists the images still left. Requests without a type inside data are
 * answered at once with code "-1" and start nothing. The delete and praise tests call
 * Screens.enableClicks before clicking through the preview's buttons and menu.
 */
package com.jalrelor.people.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.picture.ui.PicturePreviewActivity;
import com.jalrelor.toolslib.view.PictureBrowseView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import bridge.ServiceRegistry;
import people.Screens;
import people.TestServer;
import stubserver.StubServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.people.framework.eventbus.UpdateMainLocationEventBean;
import com.jalrelor.people.minepage.MineTestSupport;

/** The web page's "view images" request, as the start registers it (ServiceRegistry.activityBridge). */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewBridgeTest {
    /**
     * Kept so the praise test can read back the praises the server holds.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * Most tests share these two images. Opened with index 1, the preview starts on the second
     * image, so its counter reads 2/2.
     */
    private static final String IMGS = "[{\"url\":\"http://img.test/a.jpg\",\"width\":10,\"height\":20},"
            + "{\"url\":\"http://img.test/b.jpg\",\"width\":30,\"height\":40}]";

    @Test
    public void previewShowsThePageAndReportsTheImagesLeftOnExit() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // type 1, with index 1 and the images under data.infos.imgs. The bridge starts the preview
        // on the given activity and does not answer yet.
        ServiceRegistry.activityBridge.openPicPreview(page,
                "{\"data\":{\"type\":1,\"index\":1,\"infos\":{\"imgs\":" + IMGS + "}}}", answers::add);

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PicturePreviewActivity> preview = Robolectric.buildActivity(PicturePreviewActivity.class, next).setup();
        assertEquals("2/2", ((TextView) preview.get().findViewById(R.id.tag)).getText().toString());

        // After the preview is paused, stopped and destroyed, there must be exactly one answer,
        // carrying code 1, the request's type 1 and both images.
        preview.pause().stop().destroy();
        assertEquals(1, answers.size());
        JSONObject answer = JSON.parseObject(answers.get(0));
        assertEquals(1, answer.getIntValue("code"));
        assertEquals(1, answer.getJSONObject("data").getIntValue("type"));
        assertEquals(2, answer.getJSONObject("data").getJSONArray("imgs").size());
    }

    @Test
    public void aRequestWithoutTypeIsAnsweredWithAnError() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // data is present but has no type: nothing is started, and the answer's code is the string
        // "-1" with the message asserted below.
        ServiceRegistry.activityBridge.openPicPreview(page, "{\"data\":{\"index\":0}}", answers::add);

        assertNull(shadowOf(page).getNextStartedActivity());
        JSONObject answer = JSON.parseObject(answers.get(0));
        assertEquals("-1", answer.getString("code"));
        assertEquals("没有type值", answer.getString("msg"));
    }

    @Test
    public void aRequestWithoutDataIsAnsweredWithAnError() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // Here type sits at the top level, outside data, and gets the same missing-type message,
        // so a top-level type is not counted.
        ServiceRegistry.activityBridge.openPicPreview(page, "{\"type\":1,\"index\":0}", answers::add);

        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("没有type值", JSON.parseObject(answers.get(0)).getString("msg"));
    }

    @Test
    public void theDeleteMenusRowRemovesThePicture() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        ServiceRegistry.activityBridge.openPicPreview(page,
                "{\"data\":{\"type\":1,\"index\":1,\"infos\":{\"imgs\":" + IMGS + "}}}", answers::add);
        ActivityController<PicturePreviewActivity> preview =
                Robolectric.buildActivity(PicturePreviewActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        PicturePreviewActivity ui = preview.get();

        // The delete button opens a dialog fragment tagged delete, and its list draws two rows.
        // The second row's item text is asserted, and clicking that row removes the current
        // picture.
        ui.findViewById(R.id.delete).performClick();
        Screens.idle();
        DialogFragment menu = (DialogFragment) ui.getSupportFragmentManager().findFragmentByTag("delete");
        RecyclerView rows = menu.requireView().findViewById(R.id.recyclerView);
        assertEquals(2, MineTestSupport.drawnRows(rows));
        assertEquals("删除", ((TextView) rows.getChildAt(1).findViewById(R.id.item)).getText().toString());
        Screens.enableClicks();
        rows.getChildAt(1).performClick();
        Screens.idle();

        // Removing the picture at index 1 of 2 leaves one, so the counter becomes 1/1 and the menu
        // dialog is gone or hidden. The answer after destroy then lists one image.
        assertEquals("1/1", ((TextView) ui.findViewById(R.id.tag)).getText().toString());
        assertTrue(menu.getDialog() == null || !menu.getDialog().isShowing());
        preview.pause().stop().destroy();
        assertEquals(1, JSON.parseObject(answers.get(0)).getJSONObject("data").getJSONArray("imgs").size());
    }

    /** Deleting the first of three pictures leaves pages for the second and third, not a stale copy of the second. */
    @Test
    public void deletingTheFirstPictureShowsTheOthers() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // Three images, opened on index 0. Deleting the first must leave the counter at 1/2 and
        // pages for b and c only.
        ServiceRegistry.activityBridge.openPicPreview(page, "{\"data\":{\"type\":1,\"index\":0,\"infos\":{\"imgs\":["
                + "{\"url\":\"http://img.test/a.jpg\",\"width\":10,\"height\":20},"
                + "{\"url\":\"http://img.test/b.jpg\",\"width\":10,\"height\":20},{\"url\":\"http://img.test/c.jpg\",\"width\":10,\"height\":20}]}}}", answers::add);
        ActivityController<PicturePreviewActivity> preview =
                Robolectric.buildActivity(PicturePreviewActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        PicturePreviewActivity ui = preview.get();

        ui.findViewById(R.id.delete).performClick();
        Screens.idle();
        DialogFragment menu = (DialogFragment) ui.getSupportFragmentManager().findFragmentByTag("delete");
        RecyclerView rows = menu.requireView().findViewById(R.id.recyclerView);
        Screens.enableClicks();
        rows.getChildAt(1).performClick();
        Screens.idle();
        assertEquals("1/2", ((TextView) ui.findViewById(R.id.tag)).getText().toString());

        List<String> shown = new ArrayList<>();
        // Each PictureBrowseView.DefaultFragment carries its image URL in its arguments. Sorting
        // makes the check independent of page order, and a leftover page for a, or a duplicate of
        // b, would change the list.
        for (androidx.fragment.app.Fragment f : ui.getSupportFragmentManager().getFragments()) {
            if (f instanceof PictureBrowseView.DefaultFragment) shown.add(f.requireArguments().getString("url"));
        }
        java.util.Collections.sort(shown);
        assertEquals(List.of("http://img.test/b.jpg", "http://img.test/c.jpg"), shown);
        preview.pause().stop().destroy();
    }

    /** A friends post's picture preview (type 2): the praise reaches the server with the post's id and the place. */
    @Test
    public void praiseReachesTheServerWithItsFields() throws Exception {
        MineTestSupport.signIn();
        MainGpsLocationBean here = new MainGpsLocationBean();
        here.setCityCode(420100);
        here.setLatitude(30.5);
        here.setLongitude(114.3);
        // Constructing the bean is all the test does with it; the city code set above is what the
        // praise must carry as city_id.
        new UpdateMainLocationEventBean(here); // what the home's location update leaves for every screen
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // type 2 marks a post's preview. infos carries the post id 801, the images, the author,
        // the share info and a gives count of 3.
        ServiceRegistry.activityBridge.openPicPreview(page, "{\"data\":{\"type\":2,\"index\":0,\"infos\":{\"id\":\"801\","
                + "\"imgs\":" + IMGS + ",\"authorUser\":{\"nickName\":\"张师傅\"},\"shareInfo\":{\"title\":\"挖机出租\"},\"gives\":3}}}", answers::add);
        Intent next = shadowOf(page).getNextStartedActivity();
        ActivityController<PicturePreviewActivity> preview = Robolectric.buildActivity(PicturePreviewActivity.class, next).setup();

        Screens.enableClicks();
        // The test waits for the page's answer, whose type is 3 rather than the request's 2. It
        // then expects the praise to be kept on the server already.
        preview.get().findViewById(R.id.praise).performClick();
        MineTestSupport.idleUntil(() -> !answers.isEmpty());
        assertEquals(1, answers.size());
        assertEquals(3, JSON.parseObject(answers.get(0)).getJSONObject("data").getIntValue("type"));
        // The server's praise list is searched for the entry whose articleId is 801. That entry
        // must hold giveLike 0 and city_id 420100, the city set above.
        JsonArray kept = JsonParser.parseString(MineTestSupport.get(server, "craftsman/giveLove/list")).getAsJsonObject().getAsJsonArray("data");
        JsonObject praise = null;
        for (int i = 0; i < kept.size(); i++) {
            JsonObject one = kept.get(i).getAsJsonObject();
            if (one.has("articleId") && "801".equals(one.get("articleId").getAsString())) praise = one;
        }
        assertNotNull("no praise with its fields on the server: " + kept, praise);
        assertEquals(0, praise.get("giveLike").getAsInt());
        assertEquals(420100, praise.get("city_id").getAsInt());
        preview.pause().stop().destroy();
    }
}
