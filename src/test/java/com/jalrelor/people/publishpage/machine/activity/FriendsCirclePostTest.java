package com.jalrelor.people.publishpage.machine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrelor.people.R;
import com.jalrelor.people.flutter.FlutterNavigator;
import com.jalrelor.people.minepage.MineTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * A friends-circle post (machine for rent) as the app opens it: the publish type from the feed's
 * page picks the form through the route table, the form sends the post to the stand-in server,
 * and opening the form again with the stored post's id fills it from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsCirclePostTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    private static NewLeaseMachineActivity open(String articleId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeCode", "ENGINE_MACHINE");
        params.put("articleId", articleId);
        FlutterNavigator.INSTANCE.openPublishByType(host, params);
        Activity form = Screens.follow(host);
        assertNotNull("the route /publish/NewLeaseMachineActivity started nothing", form);
        return (NewLeaseMachineActivity) form;
    }

    private static JsonObject stored(String content) {
        // the posts the server keeps under craftsman (the app's own craftsman/list answers something else)
        JsonArray posts = JsonParser.parseString(MineTestSupport.get(server, "craftsman/articleList"))
                .getAsJsonObject().getAsJsonArray("data");
        for (int i = 0; posts != null && i < posts.size(); i++) {
            JsonObject post = posts.get(i).getAsJsonObject();
            if (post.has("content") && content.equals(post.get("content").getAsString())) {
                return post;
            }
        }
        return null;
    }

    @Test
    public void leaseMachinePostIsStoredAndOpensAgainForEditing() throws Exception {
        MineTestSupport.signIn();
        NewLeaseMachineActivity form = open(null);
        form.edContent.setText("出租一台二十吨挖机");
        form.tvPhone.setText("13800000005");
        form.onActivityResult(1010, Activity.RESULT_OK, new Intent()
                .putExtra("proviceName", "湖北").putExtra("cityName", "武汉").putExtra("areaName", "洪山")
                .putExtra("address", "工地北门").putExtra("latitude", "30.5").putExtra("longitude", "114.3"));

        android.widget.TextView release = form.findViewById(R.id.tv_release);
        assertEquals("立即发布", release.getText().toString());
        assertTrue("the release button has a size", release.getHeight() > 0);
        release.performClick();
        MineTestSupport.idleUntil(() -> stored("出租一台二十吨挖机") != null);
        JsonObject post = stored("出租一台二十吨挖机");
        assertNotNull("the post did not reach the server", post);
        assertEquals("13800000005", post.get("mobile").getAsString());
        assertTrue(post.toString(), post.getAsJsonObject("projectPosition").toString().contains("工地北门"));
        MineTestSupport.idleUntil(form::isFinishing);
        assertTrue("the form stays open after a stored post", form.isFinishing());

        Thread.sleep(1600); // the router drops a second start of the same page within 1.5 s as a double tap
        NewLeaseMachineActivity edit = open(post.get("id").getAsString());
        MineTestSupport.idleUntil(() -> edit.tvPhone.getText().length() > 0);
        assertEquals("13800000005", edit.tvPhone.getText().toString());
        assertEquals("出租一台二十吨挖机", edit.edContent.getText().toString());
    }
}
