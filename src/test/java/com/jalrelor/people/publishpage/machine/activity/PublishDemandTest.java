/*
 * Covers the demand-publishing forms for materials, machines and workers, and their demand
 * editors, against a StubServer. Each publish test builds a form and feeds it an address and a
 * DemandBean through onActivityResult. It then sets a phone number, taps release and polls a list
 * endpoint with waitFor until the demand shows. The machine test also waits for the pay page to
 * start with the new item's id. Other tests cover drawn demand rows, a row's swipe menu, the
 * worker type dialog and decimal prices in the editors.
 */
package com.jalrelor.people.publishpage.machine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalrelor.people.R;
import com.alibaba.fastjson.JSON;
import com.jalrelor.people.publishpage.machine.bean.DemandBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import dbconfig.DbNameHelper;
import people.TestServer;
import stubserver.StubServer;

/**
 * Publishing demands against the stand-in server: the form takes an address, a phone and a demand
 * row the way the app hands them back (onActivityResult), and the release button sends the order,
 * which the server then lists.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishDemandTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * The forms keep their draft in the local database (dblib). Nothing in the app sets the
     * database's context yet (dbconfig.DbNameHelper.init has no caller), so the test does.
     */
    @Before
    public void openDatabase() {
        DbNameHelper.init(RuntimeEnvironment.getApplication(), "publish-test");
    }

    /**
     * Reads a server path with a plain GET and returns the body as UTF-8 text. An error status
     * makes getInputStream throw, which fails the test.
     */
    private static String list(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /**
     * Returns the body once it contains text, or the last body read after 100 rounds (about 3 s of
     * 30 ms sleeps plus request time). An empty text matches at once and returns "" with no
     * request made.
     */
    private static String waitFor(String path, String text) throws Exception {
        String body = "";
        for (int i = 0; i < 100 && !body.contains(text); i++) {
            // Idling the main looper before each poll lets the form's pending callbacks run
            // between requests, including its handling of the release response.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
            body = list(path);
        }
        return body;
    }

    /** A materials (merchant) demand is published with order/items/save and listed by the server. */
    @Test
    public void merchantDemandIsPublishedAndListed() throws Exception {
        FindCompanyActivity activity = Robolectric.buildActivity(FindCompanyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Request code 4444 hands the materials form its address using lat and lon keys. The
        // machine and worker forms instead take location() extras under 3333.
        activity.onActivityResult(4444, Activity.RESULT_OK, new Intent()
                .putExtra("address", "Harbour Road 8").putExtra("lat", "30.5").putExtra("lon", "114.3"));
        // The produceName set below is the text the server listing is later searched for.
        DemandBean demand = new DemandBean();
        demand.setType(2);
        demand.setCount("12");
        demand.setSpeciesId(3);
        demand.setSpecies("Cement");
        demand.setSpecifications("delivered");
        demand.setProduceName("Portland cement");
        demand.setProduceUnit("bag");
        // Request code 2222 returns an edited demand under the form's KEY_ADD_PROJECT extra.
        activity.onActivityResult(2222, Activity.RESULT_OK, new Intent().putExtra(FindCompanyActivity.KEY_ADD_PROJECT, demand));
        activity.evPhoneValue.setText("13800000000");

        activity.findViewById(R.id.tv_release).performClick();

        // pageSize 50 keeps the new item on the first page even when earlier items are present on
        // the server.
        String listed = waitFor("order/items/list?pageNum=1&pageSize=50", "Portland cement");
        assertTrue(listed, listed.contains("Portland cement"));
        assertTrue(listed, listed.contains("Harbour Road 8"));
    }

    /**
     * Builds the location picker's answer, with province, city, area, address and coordinates as
     * strings, for request code 3333.
     */
    private static Intent location(String address) {
        return new Intent().putExtra("proviceName", "Hubei").putExtra("cityName", "Wuhan").putExtra("areaName", "Hongshan")
                .putExtra("address", address).putExtra("latitude", "30.5").putExtra("longitude", "114.3");
    }

    /** A machine demand goes to order/items/preCreateItems, the step before the pay page. */
    @Test
    public void machineDemandIsPreCreated() throws Exception {
        // the pay page's route passes the login interceptor only for a signed-in user
        com.jalrelor.people.minepage.MineTestSupport.signIn();
        FindMachineActivity activity = Robolectric.buildActivity(FindMachineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.onActivityResult(3333, Activity.RESULT_OK, location("Crane Yard 3"));
        DemandBean demand = new DemandBean();
        demand.setType(2);
        demand.setCount("2");
        demand.setSpeciesId(5);
        demand.setSpecies("Excavator");
        demand.setSpecificationsId("21");
        demand.setSpecifications("20t");
        demand.setPriceType(2);
        demand.setFixedPrice("800");
        activity.onActivityResult(2222, Activity.RESULT_OK, new Intent().putExtra(FindMachineActivity.ADD_PROJECT_KEY, demand));
        activity.evPhoneValue.setText("13800000001");

        activity.findViewById(R.id.tv_release).performClick();

        // Machine demands are checked on the preCreateItems list rather than order/items/list.
        String listed = waitFor("order/items/preCreateItems/list?pageNum=1&pageSize=50", "Excavator");
        assertTrue(listed, listed.contains("Excavator"));
        assertTrue(listed, listed.contains("Crane Yard 3"));

        // the pay page opens with the new item's id (its order id for the payment)
        ShadowActivity.IntentForResult pay = null;
        // Polls up to 250 rounds of 20 ms through the started-for-result intents, skipping any
        // that are not OrderPresetPayActivity.
        for (int i = 0; i < 250 && pay == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getClassName().endsWith("OrderPresetPayActivity")) pay = next;
            Thread.sleep(20);
        }
        assertNotNull("the pay page was not opened", pay);
        // The details map's releaseResult is a JSON string; fastjson parses it into
        // ReleaseResultBean, whose itemsId must be set.
        Map<?, ?> details = (Map<?, ?>) pay.intent.getSerializableExtra("release_order_details");
        ReleaseResultBean release = JSON.parseObject((String) details.get("releaseResult"), ReleaseResultBean.class);
        assertNotNull(release.getItemsId());
    }

    /** The machine form draws each demand row it is handed back, with the add row and the release button. */
    @Test
    public void machineFormDrawsItsDemandRows() throws Exception {
        FindMachineActivity activity = Robolectric.buildActivity(FindMachineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Two machine rows are handed back, so together with the add row the list must draw three
        // children. Each machine row is labelled species-specifications, for example
        // Excavator-20t.
        String[][] machines = {{"Excavator", "20t"}, {"Crane", "25t"}};
        for (String[] m : machines) {
            DemandBean demand = new DemandBean();
            demand.setType(2);
            demand.setCount("1");
            demand.setSpecies(m[0]);
            demand.setSpecifications(m[1]);
            demand.setPriceType(2);
            demand.setFixedPrice("800");
            activity.onActivityResult(2222, Activity.RESULT_OK, new Intent().putExtra(FindMachineActivity.ADD_PROJECT_KEY, demand));
        }
        shadowOf(Looper.getMainLooper()).idle();

        androidx.recyclerview.widget.RecyclerView rows = activity.findViewById(R.id.demandRecyclerView);
        assertTrue("rows drawn: " + rows.getChildCount(), rows.getChildCount() == 3);
        java.util.List<String> seen = people.Screens.visibleTexts(rows);
        assertTrue(seen.toString(), seen.contains("Excavator-20t") && seen.contains("Crane-25t") && seen.contains("添加机械需求"));
        android.widget.TextView release = activity.findViewById(R.id.tv_release);
        // contentEquals compares the CharSequence directly. The height check makes sure the button
        // is laid out with a size.
        assertTrue(release.getText().toString(), "发布".contentEquals(release.getText()) && release.getHeight() > 0);
    }

    /** A demand row swiped open to its delete button and then closed no longer reports an open menu. */
    @Test
    public void demandRowMenuClosedAfterSwipeReportsClosed() throws Exception {
        FindMachineActivity activity = Robolectric.buildActivity(FindMachineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DemandBean demand = new DemandBean();
        demand.setType(2);
        demand.setCount("1");
        demand.setSpecies("Excavator");
        demand.setSpecifications("20t");
        demand.setPriceType(2);
        demand.setFixedPrice("800");
        activity.onActivityResult(2222, Activity.RESULT_OK, new Intent().putExtra(FindMachineActivity.ADD_PROJECT_KEY, demand));
        shadowOf(Looper.getMainLooper()).idle();

        // The demand list is a SlideRecyclerView, whose rows can be swiped open to a delete
        // button.
        net.evrirex.custom.component.SlideRecyclerView rows = activity.demandRecyclerView;
        android.view.View row = null;
        for (int i = 0; i < rows.getChildCount(); i++)
            if (rows.getChildAt(i).findViewById(R.id.tv_delete) != null) row = rows.getChildAt(i);
        assertNotNull("no demand row drawn", row);
        long t = android.os.SystemClock.uptimeMillis();
        // The swipe starts 20 px from the list's right edge, at the row's vertical middle.
        float x = rows.getWidth() - 20, y = row.getTop() + row.getHeight() / 2f;
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        // Sends DOWN, three MOVEs and UP 10 ms apart, each 40 px further left, so the finger
        // travels from x to x - 160. Each event is recycled after dispatch.
        for (int i = 0; i < actions.length; i++) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(t, t + i * 10, actions[i], x - i * 40, y, 0);
            rows.dispatchTouchEvent(event);
            event.recycle();
        }
        assertTrue("the swipe did not open the menu", rows.isMenuOpen());

        // closeMenu is called directly, and isMenuOpen must report false straight after it.
        rows.closeMenu();
        assertFalse("the closed menu still reports open", rows.isMenuOpen());
    }

    /** The workers form's add row opens the demand editor, whose type field opens the worker/craftsman choice. */
    @Test
    public void workerChoiceDialogDrawsItsRows() throws Exception {
        com.jalrelor.people.minepage.MineTestSupport.signIn();
        FindWorkersActivity form = Robolectric.buildActivity(FindWorkersActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView rows = form.findViewById(R.id.demandRecyclerView);
        assertTrue(people.Screens.visibleTexts(rows).toString(), people.Screens.visibleTexts(rows).contains("添加工人/匠人需求"));
        // On an empty form the only row is the add row, at child 0; its click starts the editor
        // that follow returns.
        rows.getChildAt(0).performClick();
        Activity editor = people.Screens.follow(form);
        assertTrue("the add row opened " + editor, editor instanceof EditWorkersActivity);

        android.widget.TextView type = editor.findViewById(R.id.tv_species_value);
        // A zero height would leave the type field unseen even though performClick would still
        // work.
        assertTrue("the type field has a size", type.getHeight() > 0);
        type.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The choice dialog is the latest dialog shown, and its list must bind exactly two rows.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView choices = dialog.findViewById(R.id.recycleView);
        com.jalrelor.people.minepage.MineTestSupport.idleUntil(() -> choices.getChildCount() == 2);
        assertTrue("rows drawn: " + choices.getChildCount(), choices.getChildCount() == 2);
        java.util.List<String> seen = people.Screens.visibleTexts(choices);
        assertTrue(seen.toString(), seen.contains("工人") && seen.contains("匠人"));
    }

    /** A worker demand (a named craft) goes the same way. */
    @Test
    public void workersDemandIsPreCreated() throws Exception {
        FindWorkersActivity activity = Robolectric.buildActivity(FindWorkersActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.onActivityResult(3333, Activity.RESULT_OK, location("Brick Lane 5"));
        DemandBean demand = new DemandBean();
        demand.setType(2);
        demand.setCount("4");
        demand.setSpeciesId(0);
        demand.setSpecies("Bricklayer");
        demand.setUseType(1);
        demand.setSpecificationsId("31");
        demand.setSpecifications("Bricklayer");
        demand.setPriceType(2);
        demand.setFixedPrice("300");
        activity.onActivityResult(2222, Activity.RESULT_OK, new Intent().putExtra(FindWorkersActivity.ADD_PROJECT_KEY, demand));
        activity.evPhoneValue.setText("13800000002");

        activity.findViewById(R.id.tv_release).performClick();

        String listed = waitFor("order/items/preCreateItems/list?pageNum=1&pageSize=50", "Brick Lane 5");
        assertTrue(listed, listed.contains("Brick Lane 5"));
    }

    /** Typed key by key, as a person enters 0.5 (the leading 0 is dropped, leaving "." for a moment). */
    private static void typeKeys(android.widget.EditText field, String keys) {
        field.setText("");
        for (char key : keys.toCharArray()) field.append(String.valueOf(key));
    }

    /** The machine demand editor takes a fixed price of 0.5 and lets it be submitted. */
    @Test
    public void machineEditorTakesADecimalFixedPrice() {
        DemandBean demand = new DemandBean();
        demand.setType(2);
        demand.setCount("2");
        demand.setSpeciesId(5);
        demand.setSpecies("Excavator");
        demand.setSpecificationsId("21");
        demand.setSpecifications("20t");
        demand.setPriceType(2);
        demand.setFixedPrice("800");
        // The editor receives its demand row under the add_project extra.
        EditMachineActivity editor = Robolectric.buildActivity(EditMachineActivity.class,
                new Intent().putExtra("add_project", demand)).setup().get();
        typeKeys(editor.evCost, "0.5");
        // After the keys 0, ., 5 the field must hold .5, and the submit button must still be
        // enabled.
        assertEquals(".5", editor.evCost.getText().toString());
        assertTrue("submit stays off for 0.5", editor.tvSubmit.isEnabled());
    }

    /** The worker demand editor takes a unit price typed as 0.5 as well. */
    @Test
    public void workerEditorTakesADecimalUnitPrice() {
        DemandBean demand = new DemandBean();
        demand.setType(2);
        demand.setCount("3");
        demand.setSpeciesId(0);
        demand.setSpecies("工人");
        demand.setUseType(1);
        demand.setSpecificationsId("7");
        demand.setSpecifications("钢筋工");
        demand.setPriceType(2);
        demand.setFixedPrice("350");
        EditWorkersActivity editor = Robolectric.buildActivity(EditWorkersActivity.class,
                new Intent().putExtra("add_project", demand)).setup().get();
        // The same key sequence on the worker editor must leave .5 and an enabled submit button.
        typeKeys(editor.evCost, "0.5");
        assertEquals(".5", editor.evCost.getText().toString());
        assertTrue("submit stays off for 0.5", editor.tvSubmit.isEnabled());
    }
}
