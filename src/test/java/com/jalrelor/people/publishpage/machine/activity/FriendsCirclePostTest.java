/*
 * Exercises the publish forms reached from the friends circle. The open helpers route a typeCode
 * and an optional articleId through FlutterNavigator.openPublishByType from a plain host activity.
 * stored() reads back what the StubServer keeps under craftsman/articleList, matching on content.
 * Tests fill a form, feed location and machine picks in through onActivityResult as the pickers
 * would, tap release, then poll stored() until the post appears. One test reopens the lease form
 * with the stored id to check it refills from the server.
 */
package com.jalrelor.people.publishpage.machine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.R;
import com.jalrelor.people.authentication.ui.machine.MachineListActivity;
import com.jalrelor.people.flutter.FlutterNavigator;
import com.jalrelor.people.minepage.MineTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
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

    /**
     * Opens the lease form under the ENGINE_MACHINE code. A null articleId means a new post; a
     * stored post's id means editing that post.
     */
    private static NewLeaseMachineActivity open(String articleId) {
        return (NewLeaseMachineActivity) open("ENGINE_MACHINE", articleId);
    }

    /**
     * Starts whatever activity the route table maps typeCode to, from a freshly built host. It
     * fails the test if nothing was started, so callers can cast the result to the form they
     * expect.
     */
    private static Activity open(String typeCode, String articleId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, Object> params = new HashMap<>();
        params.put("typeCode", typeCode);
        params.put("articleId", articleId);
        FlutterNavigator.INSTANCE.openPublishByType(host, params);
        Activity form = Screens.follow(host);
        assertNotNull("the publish type " + typeCode + " started nothing", form);
        return form;
    }

    /**
     * Returns the first kept post whose content equals the given text exactly. It returns null if
     * nothing matches, which lets callers poll until the post arrives.
     */
    private static JsonObject stored(String content) {
        // the posts the server keeps under craftsman (the app's own craftsman/list answers something else)
        JsonArray posts = JsonParser.parseString(MineTestSupport.get(server, "craftsman/articleList"))
                .getAsJsonObject().getAsJsonArray("data");
        // posts is null when the answer has no data array, so the loop runs zero times and the
        // method returns null.
        for (int i = 0; posts != null && i < posts.size(); i++) {
            JsonObject post = posts.get(i).getAsJsonObject();
            // Posts without a content field are skipped instead of throwing on get().
            if (post.has("content") && content.equals(post.get("content").getAsString())) {
                return post;
            }
        }
        return null;
    }

    /** A looking-for-work post (找工作) is kept by the server, which lists it, and the form goes on to its supplement. */
    @Test
    public void lookingForWorkPostIsKeptAndListed() throws Exception {
        MineTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the looking-for-work form through its ARouter path with look_for_type 1 instead of
        // building the activity directly.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/friends/FriendsLookForActivity")
                .withInt("look_for_type", 1).navigation(host);
        Activity form = Screens.follow(host);
        assertTrue(String.valueOf(form), form instanceof com.privedex.friendsmodule.activity.FriendsLookForActivity);
        // Runs pending main-looper work so the form is ready before its edit field is filled.
        Screens.idle();
        ((com.jalrelor.toolslib.view.CommonlyEditText) form.findViewById(R.id.edit)).setTextValue("找一份钢筋工的活，三年经验");
        Screens.enableClicks();
        form.findViewById(R.id.release).performClick();
        // Polls up to 250 times, about 5 seconds with 20 ms sleeps, for the next activity the form
        // starts. Idling the looper each round lets the server's reply be handled.
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            Screens.idle();
            next = shadowOf(form).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        JsonObject kept = stored("找一份钢筋工的活，三年经验");
        assertNotNull("the post did not reach the server", kept);
        assertNotNull("the form did not go on to the supplement", next);
        // The supplement page must receive the id the server gave the post. String.valueOf lets
        // the comparison hold whether the extra was put as a number or a string.
        assertEquals(kept.get("id").getAsString(), String.valueOf(next.getExtras().get("look_for_id")));
    }

    @Test
    public void leaseMachinePostIsStoredAndOpensAgainForEditing() throws Exception {
        MineTestSupport.signIn();
        // A null articleId opens an empty form for a new post.
        NewLeaseMachineActivity form = open(null);
        form.edContent.setText("出租一台二十吨挖机");
        form.tvPhone.setText("13800000005");
        // Feeds the location back under request code 1010 as the picker's answer. Province, city,
        // area, address and coordinates all travel as strings.
        form.onActivityResult(1010, Activity.RESULT_OK, new Intent()
                .putExtra("proviceName", "湖北").putExtra("cityName", "武汉").putExtra("areaName", "洪山")
                .putExtra("address", "工地北门").putExtra("latitude", "30.5").putExtra("longitude", "114.3"));

        android.widget.TextView release = form.findViewById(R.id.tv_release);
        assertEquals("立即发布", release.getText().toString());
        // A zero height would mean the button is laid out collapsed, which performClick alone
        // would not reveal.
        assertTrue("the release button has a size", release.getHeight() > 0);
        release.performClick();
        // Waits until the server lists the post before its fields are read. The address given
        // above must then appear inside projectPosition.
        MineTestSupport.idleUntil(() -> stored("出租一台二十吨挖机") != null);
        JsonObject post = stored("出租一台二十吨挖机");
        assertNotNull("the post did not reach the server", post);
        assertEquals("13800000005", post.get("mobile").getAsString());
        assertTrue(post.toString(), post.getAsJsonObject("projectPosition").toString().contains("工地北门"));
        MineTestSupport.idleUntil(form::isFinishing);
        assertTrue("the form stays open after a stored post", form.isFinishing());

        Thread.sleep(1600); // the router drops a second start of the same page within 1.5 s as a double tap
        // Reopening with the server's id makes the form an editor. Its fields fill only after the
        // post is fetched, hence the wait on the phone field.
        NewLeaseMachineActivity edit = open(post.get("id").getAsString());
        MineTestSupport.idleUntil(() -> edit.tvPhone.getText().length() > 0);
        assertEquals("13800000005", edit.tvPhone.getText().toString());
        assertEquals("出租一台二十吨挖机", edit.edContent.getText().toString());
    }

    /** A machine-for-sale post: the machine picked from my machines goes out with its type. */
    @Test
    public void sellPostSendsTheMachinesType() throws Exception {
        MineTestSupport.signIn();
        // Two of the user's machines are saved first, type 9 and type 4. The wanted row must
        // therefore be picked by its custom name, and the post checked for type 9 rather than 4.
        MineTestSupport.post(server, "machine/userMachineInfo/save", "{\"typeId\":9,\"typeName\":\"挖掘机\",\"modelTypeName\":\"中型\","
                + "\"customName\":\"我的卡特320\",\"brandName\":\"卡特彼勒\",\"modelName\":\"320D\",\"status\":1,"
                + "\"typeAndModel\":\"挖掘机 - 中型\",\"brandAndModel\":\"卡特彼勒 / 320D\"}");
        MineTestSupport.post(server, "machine/userMachineInfo/save", "{\"typeId\":4,\"typeName\":\"装载机\",\"modelTypeName\":\"小型\","
                + "\"customName\":\"我的柳工\",\"brandName\":\"柳工\",\"modelName\":\"CLG856\",\"status\":1,"
                + "\"typeAndModel\":\"装载机 - 小型\",\"brandAndModel\":\"柳工 / CLG856\"}");
        // JXCS routes to the sell form, which the cast requires.
        NewSellMachineActivity form = (NewSellMachineActivity) open("JXCS", null);
        form.edContent.setText("出售一台卡特挖机");
        form.tvPhone.setText("13800000006");
        form.onActivityResult(1010, Activity.RESULT_OK, new Intent()
                .putExtra("proviceName", "湖北").putExtra("cityName", "武汉").putExtra("areaName", "洪山")
                .putExtra("address", "工地南门").putExtra("latitude", "30.5").putExtra("longitude", "114.3"));

        Screens.enableClicks();
        // tv_add_m opens the user's machine list, which follow then returns.
        form.findViewById(R.id.tv_add_m).performClick();
        Activity machines = Screens.follow(form);
        assertTrue(machines instanceof MachineListActivity);
        RecyclerView rows = machines.findViewById(R.id.mRecyclerView);
        // Waits until the adapter holds both saved machines before laying the list out.
        MineTestSupport.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        // laid out on a phone-sized screen, as a person sees the list
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows now, so
        // its children can be searched.
        rows.layout(0, 0, 1080, 1920);
        assertTrue("rows drawn: " + rows.getChildCount(), rows.getChildCount() >= 2);
        android.view.View mine = null;
        // Keeps the row whose visible texts include the type-9 machine's custom name. If several
        // rows match, the last one wins.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.visibleTexts(rows.getChildAt(i)).toString().contains("我的卡特320")) mine = rows.getChildAt(i);
        }
        assertNotNull("my machine is not listed: " + Screens.visibleTexts(rows), mine);
        mine.performClick();
        ShadowActivity picked = shadowOf(machines);
        assertTrue(machines.isFinishing());
        // Hands the machine list's result to the form under request code 1011. The test forwards
        // it itself, as the system would when the list finishes.
        form.onActivityResult(1011, picked.getResultCode(), picked.getResultIntent());

        Screens.enableClicks();
        form.findViewById(R.id.tv_release).performClick();
        MineTestSupport.idleUntil(() -> stored("出售一台卡特挖机") != null);
        JsonObject post = stored("出售一台卡特挖机");
        assertNotNull("the post did not reach the server", post);
        // The first entry in machineTypes must carry the picked machine's typeId 9, not the other
        // saved machine's 4.
        assertEquals(9, post.getAsJsonArray("machineTypes").get(0).getAsJsonObject().get("id").getAsInt());
    }

    /** The machine-wanted form (求租) opens for a new post before the app has had any GPS fix. */
    @Test
    public void findMachineFormOpensWithoutAGpsFix() {
        // Clearing the app-wide GPS bean reproduces a start with no location fix. The address
        // field must then open empty.
        com.jalrelor.common.base.BaseApplication.sMainGpsBean = null;
        MineTestSupport.signIn();
        // JXQZ routes to the find-machine form.
        Activity form = open("JXQZ", null);
        assertTrue(String.valueOf(form), form instanceof NewFindMachineActivity);
        assertEquals("", ((android.widget.TextView) form.findViewById(R.id.tv_address)).getText().toString());
    }

    /** A machine-for-sale post whose machine was taken off again is refused, not sent without a machine. */
    @Test
    public void sellPostWithItsMachineDeletedIsRefused() throws Exception {
        MineTestSupport.signIn();
        NewSellMachineActivity form = (NewSellMachineActivity) open("JXCS", null);
        form.edContent.setText("出售一台旧装载机");
        form.tvPhone.setText("13800000007");
        form.onActivityResult(1010, Activity.RESULT_OK, new Intent()
                .putExtra("proviceName", "湖北").putExtra("cityName", "武汉").putExtra("areaName", "洪山")
                .putExtra("address", "工地东门").putExtra("latitude", "30.5").putExtra("longitude", "114.3"));
        // Gives the form a picked machine directly under request code 1011, without opening the
        // machine list.
        form.onActivityResult(1011, Activity.RESULT_OK, new Intent().putExtra("typeId", 4).putExtra("customName", "我的柳工")
                .putExtra("typeName", "装载机").putExtra("modelTypeName", "小型"));

        Screens.enableClicks();
        // Removing the picked machine before release must make the form refuse the post.
        // enableClicks precedes each tap so both clicks register.
        form.findViewById(R.id.ta_image_delete).performClick();
        Screens.enableClicks();
        form.findViewById(R.id.tv_release).performClick();
        Screens.idle();
        // The refusal shows as a toast whose text sits in a custom toast_message view, so the text
        // is read from the toast's view.
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertNotNull("nothing told the user the machine is missing", toast);
        assertEquals("请选择机械类型", ((android.widget.TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString());
    }

    /** A text field given its own close button layout still builds its edit, timing and count views from theirs. */
    @Test
    public void textFieldWithItsOwnCloseLayoutTakesText() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The attribute set gives the field its own close-button layout. The check is that text
        // set through setTextValue comes back unchanged.
        com.jalrelor.toolslib.view.CommonlyEditText field = new com.jalrelor.toolslib.view.CommonlyEditText(host,
                Robolectric.buildAttributeSet().addAttribute(R.attr.etCloseLayoutId, "@layout/commonly_edit_text_close").build());
        field.setTextValue("出租挖掘机");
        assertEquals("出租挖掘机", field.getTextValue());
    }
}
