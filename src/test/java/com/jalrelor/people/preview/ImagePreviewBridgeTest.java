package com.jalrelor.people.preview;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import bridge.ServiceRegistry;
import people.Screens;

/** The web page's "view images" request, as the start registers it (ServiceRegistry.activityBridge). */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewBridgeTest {
    private static final String IMGS = "[{\"url\":\"http://img.test/a.jpg\",\"width\":10,\"height\":20},"
            + "{\"url\":\"http://img.test/b.jpg\",\"width\":30,\"height\":40}]";

    @Test
    public void previewShowsThePageAndReportsTheImagesLeftOnExit() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        ServiceRegistry.activityBridge.openPicPreview(page,
                "{\"data\":{\"type\":1,\"index\":1,\"infos\":{\"imgs\":" + IMGS + "}}}", answers::add);

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PicturePreviewActivity> preview = Robolectric.buildActivity(PicturePreviewActivity.class, next).setup();
        assertEquals("2/2", ((TextView) preview.get().findViewById(R.id.tag)).getText().toString());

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
        ServiceRegistry.activityBridge.openPicPreview(page, "{\"data\":{\"index\":0}}", answers::add);

        assertNull(shadowOf(page).getNextStartedActivity());
        JSONObject answer = JSON.parseObject(answers.get(0));
        assertEquals("-1", answer.getString("code"));
        assertEquals("没有type值", answer.getString("msg"));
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

        ui.findViewById(R.id.delete).performClick();
        Screens.idle();
        DialogFragment menu = (DialogFragment) ui.getSupportFragmentManager().findFragmentByTag("delete");
        RecyclerView rows = menu.requireView().findViewById(R.id.recyclerView);
        assertEquals(2, MineTestSupport.drawnRows(rows));
        assertEquals("删除", ((TextView) rows.getChildAt(1).findViewById(R.id.item)).getText().toString());
        Screens.enableClicks();
        rows.getChildAt(1).performClick();
        Screens.idle();

        assertEquals("1/1", ((TextView) ui.findViewById(R.id.tag)).getText().toString());
        assertTrue(menu.getDialog() == null || !menu.getDialog().isShowing());
        preview.pause().stop().destroy();
        assertEquals(1, JSON.parseObject(answers.get(0)).getJSONObject("data").getJSONArray("imgs").size());
    }
}
