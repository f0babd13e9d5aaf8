/*
 * Drives GrabSingleActivity for craftsmen (type extra "1") against the test server, whose
 * rush-order route is declared once in startServer. Every test sets the static GPS position first.
 * The first two save an order, sign in, wait for at least two adapter rows, then measure and lay
 * the list out by hand so RecyclerView creates child views to search. One presses a row's grab
 * button and waits until the server's craftsman snatch list holds the order id; another checks a
 * start time given as text; the last opens the screen with no type extra. ARouter is reset after
 * each test.
 */
package com.jalrelor.people.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.people.R;
import com.jalrelor.people.homepage.grabsingle.GrabSingleActivity;
import com.jalrelor.people.minepage.MineTestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * The grab-order list of craftsmen (type 1): it lists the rush orders the server holds around the
 * location, an order row and a detail row each, and the grab button sends the craftsman's grab.
 */
@RunWith(RobolectricTestRunner.class)
public class GrabSingleTest {

    private static StubServer SERVER;

    @BeforeClass
    public static void startServer() {
        SERVER = TestServer.start();
        // Declared once for the class, before any test asks for rush orders; {type} is the path
        // part that carries the type.
        SERVER.declare("GET", "order/findRushOrder/{type}", "list");
    }

    @After
    public void tearDown() {
        // ARouter's destroy only acts in debug mode, so debug is switched on first; the router
        // then starts over in the next test.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void listsRushOrdersAndGrabs() throws Exception {
        // orderId 9301 is what the grab must send to the server, and type_name 瓦工 is how the
        // detail row is found below.
        MineTestSupport.post(SERVER, "order/save", "{\"title\":\"抢单测试工程\",\"orderId\":9301,\"pid\":41,"
                + "\"type_name\":\"瓦工\",\"num\":2,\"period\":\"3\",\"cost\":\"300\"}");
        MineTestSupport.signIn();
        MainGpsLocationBean here = new MainGpsLocationBean();
        here.setLongitude(120.38);
        here.setLatitude(36.07);
        // Set before the screen is built, so the position is there when the list is requested.
        BaseApplication.sMainGpsBean = here;

        Intent intent = new Intent(BaseApplication.getApplication(), GrabSingleActivity.class).putExtra("type", "1");
        GrabSingleActivity screen = Robolectric.buildActivity(GrabSingleActivity.class, intent).setup().get();
        // With type "1" the title bar must read the craftsman title.
        assertEquals("附近工人抢单", ((TextView) screen.findViewById(R.id.basic_action_title)).getText().toString());

        RecyclerView list = screen.findViewById(R.id.rc_grab_single);
        // The one saved order gives two rows, so fewer than two means it is not listed yet.
        MineTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        // The empty-data view must be hidden once rows exist.
        assertEquals(View.GONE, screen.findViewById(R.id.basic_fragment_empty_data).getVisibility());
        // measure(0, 0) passes unspecified specs, then layout gives a 1080 by 4000 box; without
        // both, the list has no child views and the search finds nothing.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        View grab = null;
        for (int i = 0; i < list.getChildCount() && grab == null; i++) {
            View row = list.getChildAt(i);
            TextView model = row.findViewById(R.id.model);
            // The grab button is taken from the row whose model text starts with the saved
            // type_name, the order's detail row.
            if (model != null && model.getText().toString().startsWith("瓦工")) grab = row.findViewById(R.id.btn_grab_single);
        }
        assertTrue("no detail row of the order", grab != null);
        Screens.enableClicks();
        grab.performClick();
        // The grab is checked on the server side: its craftsman snatch list must come to contain
        // the order id 9301.
        MineTestSupport.idleUntil(() -> MineTestSupport.get(SERVER, "threeParty/snatchOrder/craftsman/list").contains("9301"));
        assertTrue(MineTestSupport.get(SERVER, "threeParty/snatchOrder/craftsman/list").contains("9301"));
    }

    /** An order whose start time the server holds as text, not a date, lists with that text. */
    @Test
    public void listsAnOrderWhoseStartTimeIsNotADate() throws Exception {
        // start_time holds the text 待定 rather than a date, and that text must appear unchanged in
        // the row.
        MineTestSupport.post(SERVER, "order/save", "{\"title\":\"开工待定工程\",\"orderId\":9302,\"pid\":42,"
                + "\"type_name\":\"木工\",\"num\":1,\"period\":\"2\",\"cost\":\"200\",\"start_time\":\"待定\"}");
        MineTestSupport.signIn();
        MainGpsLocationBean here = new MainGpsLocationBean();
        here.setLongitude(120.38);
        here.setLatitude(36.07);
        BaseApplication.sMainGpsBean = here;

        Intent intent = new Intent(BaseApplication.getApplication(), GrabSingleActivity.class).putExtra("type", "1");
        GrabSingleActivity screen = Robolectric.buildActivity(GrabSingleActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rc_grab_single);
        MineTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        list.measure(0, 0);
        // Laid out taller than in the grab test, so more rows are bound as child views before the
        // search.
        list.layout(0, 0, 1080, 8000);

        TextView start = null;
        for (int i = 0; i < list.getChildCount() && start == null; i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.titles);
            // Matched by title rather than position, so other orders in the list do not change
            // which row is checked.
            if (title != null && "开工待定工程".contentEquals(title.getText())) start = row.findViewById(R.id.startwork_time);
        }
        assertTrue("no row of the order", start != null);
        // The start time view must show the server's text exactly as it was sent.
        assertEquals("待定", start.getText().toString());
    }

    /** Opened by its route without the "type" extra (the injector then leaves type null), the list still opens. */
    @Test
    public void opensWithoutAType() throws Exception {
        MainGpsLocationBean here = new MainGpsLocationBean();
        here.setLongitude(120.38);
        here.setLatitude(36.07);
        BaseApplication.sMainGpsBean = here;

        // No type extra and no sign-in: the screen must still build its list view and not finish
        // itself.
        Intent intent = new Intent(BaseApplication.getApplication(), GrabSingleActivity.class);
        GrabSingleActivity screen = Robolectric.buildActivity(GrabSingleActivity.class, intent).setup().get();
        assertNotNull(screen.findViewById(R.id.rc_grab_single));
        assertFalse(screen.isFinishing());
    }
}
