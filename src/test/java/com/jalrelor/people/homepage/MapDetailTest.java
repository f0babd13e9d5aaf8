/*
 * Four Robolectric tests of MapDetailActivity and its MapSearchFilter. The first seeds the shared
 * server with a search answer, puts a location fix into BaseApplication's static fields, starts
 * the activity with the same intent extras as the other activity tests, waits for the list to fill
 * and checks the shown texts. The two worker-map tests only check that the title and tab names
 * appear: one after clearing the cached system config, one with a type whose child list is empty.
 * The last test runs the filter alone, against a presenter subclass that records each parameter
 * map instead of searching.
 */
package com.jalrelor.people.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.common.utils.AppSystemPrefs;
import com.jalrelor.people.R;
import com.jalrelor.people.homepage.home.activity.mapdetail.MapDetailActivity;
import com.jalrelor.people.homepage.home.activity.mapdetail.MapDetailPresenter;
import com.jalrelor.people.homepage.home.activity.mapdetail.util.MapSearchFilter;
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen;
import com.jalrelor.people.minepage.MineTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config4.SystemConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * The full-screen map of one category, opened the way the home map's type list opens it (extras
 * list/type/title/lat/lng/zoom): one tab per type, the selected type searched on the backend around
 * the location, and the answer listed under the map.
 */
@RunWith(RobolectricTestRunner.class)
public class MapDetailTest {

    /**
     * Set once in startServer and used by the first test to seed and clear answers through
     * MineTestSupport.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * The seeded answer has typeId 3, the digger's id, and one secondarySearchData row, so exactly
     * one list row and its typeAndModel text are expected.
     */
    @Test
    public void searchesTheSelectedMachineTypeAndListsTheAnswer() throws Exception {
        // other tests' top listings are put in front of the machine rows: none of them stays
        MineTestSupport.clear(server, "order/biddingCompanyInfo");
        // what the backend answers for diggers around the place: one machine row, no map markers
        MineTestSupport.post(server, "machine/secondarySearchMachineByParams/save",
                "{\"typeId\":3,\"cityName\":\"青岛市\",\"msg\":\"附近找到1台挖掘机\",\"markData\":[],"
                        + "\"secondarySearchData\":[{\"machineId\":4711,\"typeAndModel\":\"挖掘机-小型\","
                        + "\"realName\":\"王师傅\",\"userUnique\":\"owner-1\",\"distanceName\":\"1.2km\"}]}");

        // Its latitude and longitude equal the lat and lng extras below, so the location fix and
        // the intent place the search at the same point.
        MainGpsLocationBean place = new MainGpsLocationBean();
        place.setLatitude(36.06);
        place.setLongitude(120.38);
        place.setCityCode(370200);
        place.setCityName("青岛市");
        // Both static fields get the same bean, and nothing in this class puts them back
        // afterwards.
        BaseApplication.selectLocationBean = place;
        BaseApplication.sMainGpsBean = place; // the home tab's location fix, which the map page starts from

        // Only the digger is marked selected and it is listed first, so its id 3 is the one whose
        // seeded answer should come back.
        ArrayList<MachineRecycleBeen> types = new ArrayList<>();
        MachineRecycleBeen digger = new MachineRecycleBeen("挖掘机", "");
        digger.setId(3);
        digger.setParentId("1");
        digger.setSelect(true);
        types.add(digger);
        MachineRecycleBeen crane = new MachineRecycleBeen("起重机", "");
        crane.setId(4);
        crane.setParentId("1");
        types.add(crane);

        // The zoom is passed as the float 14f, so putExtra stores a float extra rather than a
        // double.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapDetailActivity.class)
                .putExtra("list", types)
                .putExtra("type", 0)
                .putExtra("title", "机械出租")
                .putExtra("lat", 36.06)
                .putExtra("lng", 120.38)
                .putExtra("zoom", 14f);
        // setup() takes the activity through create, start and resume, but the search answer
        // arrives later, so the list can still be empty at this point.
        MapDetailActivity map = Robolectric.buildActivity(MapDetailActivity.class, intent).setup().get();
        // The list's id comes from the common base module's R, not from the people module's R used
        // for mEmptyTv.
        RecyclerView list = map.findViewById(com.jalrelor.common.base.R.id.mRecyclerView);
        // Waits until the adapter reports at least one row, which is the only sign that the answer
        // has been applied.
        MineTestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);

        // Exactly one row, matching the single secondarySearchData entry seeded above.
        assertEquals(1, list.getAdapter().getItemCount());
        List<String> texts = Screens.visibleTexts(map);
        // The title comes from the title extra, both tab names from the types list, the message
        // from the answer's msg, and the row text from its typeAndModel.
        assertTrue(texts.toString(), texts.contains("机械出租"));
        assertTrue(texts.toString(), texts.contains("挖掘机"));
        assertTrue(texts.toString(), texts.contains("起重机"));
        assertTrue(texts.toString(), texts.contains("附近找到1台挖掘机"));
        assertTrue(texts.toString(), texts.contains("挖掘机-小型"));
        // With rows present, the empty-state text must stay hidden.
        assertEquals(View.GONE, map.findViewById(R.id.mEmptyTv).getVisibility());
    }

    @Test
    public void theWorkerMapOpensOnTheBundledConfig() throws Exception {
        // a first start: no system config from the server yet, so the bundled DefaultConfig.json is read
        AppSystemPrefs.getInstance().remove("CACHE_SYSTEM_CONFIG");
        // Clearing only the prefs entry is not enough: the static systemConfig field keeps an
        // already loaded config, so reflection sets it to null to force a reload.
        java.lang.reflect.Field config = SystemConfigManager.class.getDeclaredField("systemConfig");
        config.setAccessible(true);
        // The field is static, so the first argument, the instance, is null, and the second null
        // is the value written.
        config.set(null, null);

        ArrayList<MachineRecycleBeen> types = new ArrayList<>();
        MachineRecycleBeen mason = new MachineRecycleBeen("瓦工", "");
        mason.setId(21);
        mason.setParentId("2");
        mason.setSelect(true);
        types.add(mason);
        MachineRecycleBeen welder = new MachineRecycleBeen("电焊工", "");
        welder.setId(22);
        welder.setParentId("2");
        types.add(welder);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapDetailActivity.class)
                .putExtra("list", types)
                .putExtra("type", 1)
                .putExtra("title", "找工人")
                .putExtra("lat", 36.06)
                .putExtra("lng", 120.38)
                .putExtra("zoom", 14f);
        MapDetailActivity map = Robolectric.buildActivity(MapDetailActivity.class, intent).setup().get();
        // No list count is asserted here, so a plain idle is enough before the texts are read.
        Screens.idle();
        List<String> texts = Screens.visibleTexts(map);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("找工人", "瓦工", "电焊工")));
    }

    /** The chosen worker type carries an empty child list (no second-level types): the page opens on it. */
    @Test
    public void theWorkerMapOpensOnATypeWithNoChildren() throws Exception {
        ArrayList<MachineRecycleBeen> types = new ArrayList<>();
        MachineRecycleBeen plumber = new MachineRecycleBeen("水电工", "");
        plumber.setId(23);
        plumber.setParentId("2");
        plumber.setSelect(true);
        // An empty child list, not a null one, is the case under test.
        plumber.setSublist(new ArrayList<>());
        types.add(plumber);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapDetailActivity.class)
                .putExtra("list", types)
                .putExtra("type", 1)
                .putExtra("title", "找工人")
                .putExtra("lat", 36.06)
                .putExtra("lng", 120.38)
                .putExtra("zoom", 14f);
        MapDetailActivity map = Robolectric.buildActivity(MapDetailActivity.class, intent).setup().get();
        Screens.idle();
        List<String> texts = Screens.visibleTexts(map);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("找工人", "水电工")));
    }

    /** The housekeeping drawer's prices go out with its search. */
    @Test
    public void theHousekeepingFilterSendsThePricesEntered() {
        // Each params map the filter hands to the presenter is added here in call order, so
        // sent.get(0) is the first search.
        List<Map<String, Object>> sent = new ArrayList<>();
        // The anonymous subclass overrides only loadMachinesByDistance, so no request is made and
        // the test only sees the map built by the filter.
        MapSearchFilter filter = new MapSearchFilter(new MapDetailPresenter() {
            @Override
            public void loadMachinesByDistance(Map<String, Object> params, boolean showLoading, int page) {
                sent.add(params);
            }
        });
        // The drawer layout is inflated with no parent, and the DrawerLayout is new and not
        // attached to anything, so the filter works on views outside any activity.
        View drawer = View.inflate(RuntimeEnvironment.getApplication(), R.layout.include_map_detail_filter_house_keeping, null);
        filter.bindViews(drawer, new DrawerLayout(RuntimeEnvironment.getApplication()));
        ((EditText) drawer.findViewById(R.id.mFilterLowPriceTv)).setText("100");
        ((EditText) drawer.findViewById(R.id.mFilterHighPriceTv)).setText("300");
        filter.applyFilters(null, null);

        // The expected values are boxed as Integer, so the typed text "100" must reach the map as
        // the int 100; a String or a Long would fail equals.
        assertEquals(100, sent.get(0).get("minPrice"));
        assertEquals(300, sent.get(0).get("maxPrice"));
    }
}
