/*
 * Drives the site-management screens under Robolectric against one StubServer shared by the whole
 * class. Each test seeds records by posting JSON to save routes, signs in, and reaches a screen by
 * building it, clicking through, or using a route or Launcher or Companion helper. Screens.follow
 * is used to pick up the activity that a screen started. The tests then poll with
 * MineTestSupport.idleUntil until the screen shows the seeded data or the server holds the change.
 * Because records persist across tests on the shared server, several tests clear or DELETE what
 * they added so that counts and orders elsewhere stay as expected.
 */
package com.jalrelor.people.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.evrirex.arouter.NavigationHelper;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.site.ui.MapScanUI;
import com.jalrelor.people.site.ui.MySiteActivity;
import com.jalrelor.people.site.ui.SearchAddActivity;
import com.jalrelor.people.site.ui.SiteDetailUI;
import com.jalrelor.people.site.ui.SiteHistoryActivity;
import com.jalrelor.people.site.ui.SiteMainUI;
import com.jalrelor.people.site.ui.SiteManagementPartyAActivity;
import com.jalrelor.people.site.ui.SiteManagementPartyBActivity;
import com.jalrelor.people.site.ui.SiteScopeActivity;
import com.jalrelor.people.site.ui.SiteSettingUI;
import com.jalrelor.people.site.ui.mine.MySiteDetailUI;
import com.jalrelor.people.site.bean.SiteMachineMarkBean;
import com.jalrelor.toolslib.view.ShapeDrawView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.BundleUtils;

import java.lang.reflect.Field;
import java.util.List;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/** Site management: the joined sites from the mine tab, a site's detail (its machines a page at a time), a worker's detail by its route, the sites' map overview, saving a site's in/out setting. */
@RunWith(RobolectricTestRunner.class)
public class SiteJobsTest {

    /**
     * One server for all tests, so a record saved in one test is visible to the others. This is
     * why some tests remove their seeds.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // Runs after every test, including those that never set a fix, so a position given to
        // AMapLocationClient never carries into the next test.
        AMapLocationClient.setFix(null);
    }

    @Test
    public void mineTabOpensMyJoinedSitesAndASiteDetail() throws Exception {
        MineTestSupport.post(server, "siteProject/userSite/save",
                "{\"id\":501,\"siteId\":501,\"name\":\"东湖一号工地\",\"mcTotal\":0}");
        MineTestSupport.signIn();
        // pageType mine opens the home on its mine tab, which is where the joinSiteBg button is.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("pageType", "mine")).setup().get();
        Screens.idle();

        // This R is qualified because the unqualified R in this file resolves to the site
        // package's own R class.
        home.findViewById(com.jalrelor.people.R.id.joinSiteBg).performClick();
        Activity mySites = Screens.follow(home);
        assertTrue(String.valueOf(mySites), mySites instanceof MySiteActivity);
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(mySites).contains("东湖一号工地"));
        assertTrue(Screens.visibleTexts(mySites).contains("东湖一号工地"));

        // findViewById returns the first matching view in the tree, so with several joined sites
        // this taps whichever row comes first.
        mySites.findViewById(R.id.siteItemBg).performClick();
        Activity detail = Screens.follow(mySites);
        assertTrue(String.valueOf(detail), detail instanceof MySiteDetailUI);
        TextView name = detail.findViewById(R.id.mSiteNameTv);
        // contentEquals compares against the view's CharSequence directly, so a styled text still
        // matches.
        MineTestSupport.idleUntil(() -> "东湖一号工地".contentEquals(name.getText()));
        assertEquals("东湖一号工地", name.getText().toString());
    }

    @Test
    public void siteDetailShowsTheSiteFromTheServer() throws Exception {
        MineTestSupport.post(server, "siteProject/site/save",
                "{\"id\":601,\"createdTime\":\"2026-01-05 08:00:00\",\"name\":\"滨江工地\",\"machineNum\":11,\"craftsmanNum\":0,\"isCreated\":1,\"totalHour\":\"5.5\","
                        + "\"machineTypeList\":[{\"typeId\":77,\"typeName\":\"挖掘机\",\"machineNum\":11}]}");
        StringBuilder machines = new StringBuilder();
        // Builds a JSON array of eleven machines of type 77 for site 601. The first element opens
        // the array with '['; each later element starts with ','.
        for (int i = 1; i <= 11; i++) {
            machines.append(i == 1 ? "[" : ",").append("{\"siteId\":601,\"typeId\":77,\"customName\":\"挖掘机").append(i).append("\"}");
        }
        machines.append(",{\"siteId\":602,\"typeId\":77,\"customName\":\"别处挖掘机\"}"); // another site's: not in this site's list
        // The array is closed only after the extra row for site 602 is appended.
        MineTestSupport.post(server, "siteProject/siteMachine/save", machines + "]");
        MineTestSupport.signIn();
        SiteDetailUI detail = Robolectric.buildActivity(SiteDetailUI.class,
                new Intent().putExtra("siteId", 601L)).setup().get();
        TextView name = detail.findViewById(R.id.mSiteNameTv);
        MineTestSupport.idleUntil(() -> "滨江工地".contentEquals(name.getText()));
        assertEquals("滨江工地", name.getText().toString());
        // Both the site record and its single type entry say 11, which matches the eleven rows
        // posted for site 601.
        assertEquals("机械列表(11)", ((TextView) detail.findViewById(R.id.mMachineListTv)).getText().toString());

        // the machine list shows the site's machines of its first type a page (10) at a time, the next on load-more
        View list = detail.getMachineListFragment().requireView();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // The first page stops at 10 of site 601's 11 rows. The row for site 602 must not appear
        // in either page.
        MineTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals(10, rows.getAdapter().getItemCount());
        ((SmartRefreshLayout) list.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        // Loading more fetches the next page, which adds the eleventh row for 10 + 1 = 11.
        // Counting the other site's row would give 12 and the wait would not end.
        MineTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 11);
        assertEquals(11, rows.getAdapter().getItemCount());
    }

    /** A worker kept with a first-level craft but no second-level one shows the craft's type name in the site's worker list. */
    @Test
    public void siteDetailWorkerWithoutASecondLevelCraftShowsTheTypeName() throws Exception {
        // The site lists one worker under first-level type 5, so its worker list fragment has a
        // tab to show.
        MineTestSupport.post(server, "siteProject/site/save",
                "{\"id\":611,\"createdTime\":\"2026-01-05 08:00:00\",\"name\":\"江北工地\",\"machineNum\":0,\"craftsmanNum\":1,\"isCreated\":1,"
                        + "\"craftsmanTypeList\":[{\"firstTypeId\":5,\"firstTypeName\":\"木工\",\"craftsmanNum\":1}]}");
        // The worker record has a first-level type and a typeName but no second-level type field.
        // This is the case in which the row must still show 木工.
        MineTestSupport.post(server, "siteProject/siteCraftsman/save", "{\"siteId\":611,\"firstTypeId\":5,\"craftsmanName\":\"孙八\","
                + "\"mobile\":\"13800000003\",\"firstTypeName\":\"木工\",\"typeName\":\"木工\",\"isExit\":1}");
        MineTestSupport.signIn();
        SiteDetailUI detail = Robolectric.buildActivity(SiteDetailUI.class,
                new Intent().putExtra("siteId", 611L)).setup().get();
        // The fragment's view may not exist yet when polling starts. getView() is checked before
        // requireView(), which would throw on a missing view.
        MineTestSupport.idleUntil(() -> detail.getCraftsmanListFragment().getView() != null
                && ((RecyclerView) detail.getCraftsmanListFragment().requireView().findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() > 0);
        RecyclerView rows = detail.getCraftsmanListFragment().requireView().findViewById(R.id.mRecyclerView);
        // A tall AT_MOST height lets the list lay out every row at once, so the loop below can
        // search all children rather than only those a screen would show.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 8000);
        TextView type = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Rows are matched on the name with the mobile masked to its first three and last four
            // digits. If no row matches, type stays null and the assertion below throws.
            if ("孙八(138****0003)".contentEquals(((TextView) row.findViewById(R.id.mWorkTitleTv)).getText())) type = row.findViewById(R.id.mWorkerTypeNameTv);
        }
        assertEquals("木工", type.getText().toString());
    }

    @Test
    public void siteSettingSavesTheMoveInSwitch() throws Exception {
        // the site's settings as stored: move-in notice off (1), move-out notice on (0)
        MineTestSupport.post(server, "siteProject/siteSet/save", "{\"id\":701,\"accessSwitch\":1,\"leaveSwitch\":0}");
        MineTestSupport.signIn();
        SiteSettingUI setting = Robolectric.buildActivity(SiteSettingUI.class,
                new Intent().putExtra("siteId", 701L).putExtra("canAuth", true)).setup().get();
        // once loaded, the switches show the stored settings; only the user's toggle below is saved
        Switch moveOut = setting.findViewById(R.id.mMoveOutSwitch);
        // leaveSwitch 0 shows as checked, so the move-out switch turning on marks that the stored
        // settings have been applied to both switches.
        MineTestSupport.idleUntil(moveOut::isChecked);
        Switch moveIn = setting.findViewById(R.id.mMoveInSwitch);
        assertFalse(moveIn.isChecked());
        // Checking the switch is the user's toggle. The saved state should then hold accessSwitch
        // 0, since this screen stores 0 for on and 1 for off.
        moveIn.setChecked(true);
        String expected = "\"accessSwitch\":0";
        // The save runs asynchronously, so the test polls the server's list rather than the
        // switch.
        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, "siteProject/siteSet/inOutSet/list?siteId=701").contains(expected));
        String saved = MineTestSupport.get(server, "siteProject/siteSet/inOutSet/list?siteId=701");
        assertTrue(saved, saved.contains(expected));
        assertFalse(saved, saved.contains("\"leaveSwitch\":0"));
        // The switch keeps its new state only if the save was answered as a success.
        assertTrue(moveIn.isChecked()); // the save was answered as a success
    }

    @Test
    public void siteMapScanShowsTheSitesAfterTheHomeLocation() throws Exception {
        // One site with a fence radius of 300. The home answer below embeds the same record in its
        // siteList.
        String site = "{\"id\":801,\"createdTime\":\"2026-01-05 08:00:00\",\"name\":\"港口工地\",\"lat\":36.07,\"lon\":120.39,\"roundRadius\":300}";
        MineTestSupport.post(server, "siteProject/site/save", site);
        // The home answer supplies the counts the map screen shows: siteNum 1 becomes 1个 and
        // machineNum 2 becomes 2辆.
        MineTestSupport.post(server, "siteProject/site/home", "{\"siteNum\":1,\"machineNum\":2,\"craftsmanNum\":3,\"siteList\":[" + site + "]}");
        MineTestSupport.signIn();
        // the device's position, which the home tab asks the location SDK for on every start
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(36.0671);
        here.setLongitude(120.3826);
        here.setProvince("山东省");
        here.setCity("青岛市");
        here.setDistrict("市南区");
        here.setAdCode("370202");
        // The fix set here is what the location client reports. tearDown sets it back to null.
        AMapLocationClient.setFix(here);
        MainGpsLocationBean chosen = new MainGpsLocationBean(); // the city the home lists by
        chosen.setCityCode(370200);
        BaseApplication.selectLocationBean = chosen;
        // Clearing sMainGpsBean lets the wait below tell when the home tab has stored a new
        // position.
        BaseApplication.sMainGpsBean = null;
        // The next HomeActivity opens on the home tab, the tab that asks for the position.
        HomeActivity.currentTab = HomeActivity.TAB_HOME;
        // The home screen is built only for its effect on BaseApplication, so its instance is not
        // kept.
        Robolectric.buildActivity(HomeActivity.class).setup();
        MineTestSupport.idleUntil(() -> BaseApplication.sMainGpsBean != null);
        // A longitude equal to 120.3826 within 1e-9 shows the stored position came from the fix,
        // not from the chosen city, which has no coordinates set.
        assertEquals(120.3826, BaseApplication.sMainGpsBean.getLongitude(), 1e-9);

        SiteMainUI sites = Robolectric.buildActivity(SiteMainUI.class).setup().get();
        TextView siteCount = sites.findViewById(R.id.mAddressCountTv);
        // Waiting for 1个 ensures the home answer has arrived before the scan screen is opened from
        // this page.
        MineTestSupport.idleUntil(() -> "1个".contentEquals(siteCount.getText()));
        Screens.enableClicks();
        sites.findViewById(R.id.mScanIv).performClick();
        Activity scan = Screens.follow(sites);
        assertTrue(String.valueOf(scan), scan instanceof MapScanUI);
        // The scan screen shows the same counts as the home answer, here 1个 and 2辆.
        assertEquals("1个", ((TextView) scan.findViewById(R.id.mSiteCountTv)).getText().toString());
        assertEquals("2辆", ((TextView) scan.findViewById(R.id.mMachineCountTv)).getText().toString());
        AMap map = ((TextureMapView) scan.findViewById(R.id.mTextureMapView)).getMap();
        // One circle is drawn for the one site. Its centre longitude is 120.39, the site's lon,
        // not the device's 120.3826.
        assertEquals(1, map.getCircles().size()); // the site's fence
        assertEquals(120.39, map.getCircles().get(0).getCenter().longitude, 1e-9);
    }

    /** Opened with no markers or bounds handed over (a recreated screen), the sites' map still opens. */
    @Test
    public void siteMapScanOpensWithNothingHandedOver() throws Exception {
        // Removing the boundsBuilder entry from MemoryCache makes the map screen open with nothing
        // handed over. The test passes as long as the screen does not finish itself.
        com.jalrelor.common.utils.MemoryCache.getInstance().remove("boundsBuilder");
        MineTestSupport.signIn();
        MapScanUI scan = Robolectric.buildActivity(MapScanUI.class).setup().get();
        Screens.idle();
        assertFalse(scan.isFinishing());
    }

    /** 我的工地 shows ten joined sites a page; scrolling to the end shows the rest. */
    @Test
    public void mySitesScrollToTheirNextPage() throws Exception {
        // Clearing both before the test and in finally keeps the joined-site list at exactly these
        // twelve, whatever other tests have saved.
        MineTestSupport.clear(server, "siteProject/userSite", "siteProject/userSite/listAll");
        // Seeds ids 521 to 532 named 工地1 to 工地12.
        for (int i = 1; i <= 12; i++) {
            MineTestSupport.post(server, "siteProject/userSite/save",
                    "{\"id\":" + (520 + i) + ",\"siteId\":" + (520 + i) + ",\"name\":\"工地" + i + "\",\"mcTotal\":0}");
        }
        try {
            MineTestSupport.signIn();
            MySiteActivity mySites = Robolectric.buildActivity(MySiteActivity.class).setup().get();
            RecyclerView list = mySites.findViewById(R.id.mRecyclerView);
            // The first page holds ten of the twelve, so the wait accepts ten or more.
            MineTestSupport.idleUntil(() -> list.getAdapter().getItemCount() >= 10);
            // Scrolling far past the list's height reaches its end. This triggers the next-page
            // load, which brings the total to 10 + 2 = 12.
            list.scrollBy(0, 100000);
            MineTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 12);
            assertEquals(12, list.getAdapter().getItemCount());
        } finally {
            MineTestSupport.clear(server, "siteProject/userSite", "siteProject/userSite/listAll");
        }
    }

    @Test
    public void workerDetailOpensByItsRouteWithTheSiteAndWorkerIds() throws Exception {
        // Worker 31 is saved with the name 王五. The detail screen is expected to show the surname
        // followed by 师傅, as 王师傅.
        MineTestSupport.post(server, "siteProject/siteCraftsman/save", "{\"id\":31,\"craftsmanName\":\"王五\",\"isExit\":1}");
        MineTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The route receives all its ids as strings in the bundle: role a, site 77 and worker 31.
        NavigationHelper.startActivityWithBundle(host, "/site/workerDetailAB",
                BundleUtils.bundleOf("role", "a", "siteId", "77", "workerId", "31"));
        Activity detail = Screens.follow(host);
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(detail).contains("王师傅"));
        assertFalse(detail.isFinishing());
        assertTrue(Screens.visibleTexts(detail).contains("王师傅"));
    }

    /**
     * Removes a record from the server. Opening the input stream sends the request, and for an
     * error status HttpURLConnection throws an IOException, which fails the test.
     */
    private static void delete(String path) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("DELETE");
        c.getInputStream().close();
    }

    /** The rows a list draws: its children that are laid out and shown. */
    private static int drawnRows(RecyclerView list) {
        // Measures at 1080 pixels wide and at most 1920 pixels high, then lays the list out at its
        // measured size. The count is therefore of the rows that fit one screen height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.getChildCount();
    }

    @Test
    public void siteHomeListsTheSitesAndItsHistoryButtonOpensThePastSites() throws Exception {
        // The two sites differ in days, 3 and 5. The home rows show each as its name followed by
        // the days in ASCII parentheses, as in 北岸工地 (3天).
        MineTestSupport.post(server, "siteProject/site/save",
                "{\"id\":901,\"name\":\"北岸工地\",\"createdTime\":\"2026-03-01 08:00:00\",\"endTime\":\"2026-06-01 18:00:00\",\"days\":3,\"lat\":36.1,\"lon\":120.4,\"roundRadius\":200,\"machineNum\":1}");
        MineTestSupport.post(server, "siteProject/site/save",
                "{\"id\":902,\"name\":\"南岸工地\",\"createdTime\":\"2026-04-01 08:00:00\",\"endTime\":\"2026-07-01 18:00:00\",\"days\":5,\"lat\":36.2,\"lon\":120.5,\"roundRadius\":300,\"machineNum\":1}");
        MineTestSupport.signIn();
        SiteMainUI home = Robolectric.buildActivity(SiteMainUI.class).setup().get();
        RecyclerView rows = home.findViewById(R.id.mRecyclerView);
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(home).contains("南岸工地 (5天)"));
        // drawnRows lays the list out at screen size before counting, so both rows must fit within
        // one screen.
        assertTrue(drawnRows(rows) >= 2);
        List<String> seen = Screens.visibleTexts(home);
        assertTrue(seen.toString(), seen.contains("北岸工地 (3天)") && seen.contains("南岸工地 (5天)"));
        assertTrue(seen.toString(), seen.contains("创建工地"));

        // the title's right word opens the past sites, which list the same sites
        Screens.enableClicks();
        ((net.evrirex.custom.AppTitleLayout) home.findViewById(R.id.mAppTitleLayout)).getAppRightTv().performClick();
        Activity history = Screens.follow(home);
        assertTrue(String.valueOf(history), history instanceof SiteHistoryActivity);
        // History rows use full-width parentheses, 南岸工地（5天）, unlike the home's 南岸工地 (5天), so each
        // screen is matched on its own format.
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(history).contains("南岸工地（5天）"));
        assertTrue(drawnRows(history.findViewById(R.id.mRecyclerView)) >= 2);
        assertTrue(Screens.visibleTexts(history).contains("北岸工地（3天）"));
    }

    @Test
    public void createSiteFromTheHomeOpensTheNewSitesScope() throws Exception {
        MineTestSupport.clear(server, "siteProject/site"); // the sites other tests keep would fill 历史工地's first rows
        MineTestSupport.signIn();
        SiteMainUI home = Robolectric.buildActivity(SiteMainUI.class).setup().get();
        Screens.idle();
        Screens.enableClicks();
        home.findViewById(R.id.mCreateAddressTv).performClick();
        Screens.idle();
        // The name dialog is found by its tag create_construction_site once the click and an idle
        // have run.
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("create_construction_site");
        // The dialog's view exists only after its fragment transaction runs, so the wait comes
        // before the requireView calls.
        MineTestSupport.idleUntil(() -> dialog.getView() != null);
        ((EditText) dialog.requireView().findViewById(R.id.edit)).setText("西港新工地");
        Screens.enableClicks();
        dialog.requireView().findViewById(R.id.confirm).performClick();
        Activity scope = Screens.follow(home);
        assertTrue(String.valueOf(scope), scope instanceof SiteScopeActivity);
        // The new site's id arrives as a string extra on the scope screen's intent. The server's
        // detail for that id must hold the typed name.
        String id = scope.getIntent().getStringExtra("siteId");
        assertTrue(MineTestSupport.get(server, "siteProject/site/" + id + "/detail").contains("西港新工地"));
        assertFalse(dialog.isAdded()); // the name dialog closed

        // its row in 历史工地 shows the day it was created
        Screens.enableClicks();
        ((net.evrirex.custom.AppTitleLayout) home.findViewById(R.id.mAppTitleLayout)).getAppRightTv().performClick();
        Activity history = Screens.follow(home);
        assertTrue(String.valueOf(history), history instanceof SiteHistoryActivity);
        // Today's date is formatted with the yyyy年MM月dd日 pattern under Locale.CHINA. A history
        // text must contain it, which ties the row's shown day to the day the test saved the site.
        String today = new java.text.SimpleDateFormat("yyyy年MM月dd日", java.util.Locale.CHINA).format(new java.util.Date());
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(history).stream().anyMatch(t -> t.startsWith("西港新工地")));
        List<String> seen = Screens.visibleTexts(history);
        assertTrue(seen.toString(), seen.stream().anyMatch(t -> t.startsWith("西港新工地")) && seen.stream().anyMatch(t -> t.contains(today)));
        delete("siteProject/site/" + id); // other tests count the sites they keep
    }

    @Test
    public void fenceSaveStoresTheRadiusOnTheSite() throws Exception {
        MineTestSupport.post(server, "siteProject/site/save",
                "{\"id\":911,\"createdTime\":\"2026-01-05 08:00:00\",\"name\":\"东站工地\",\"addr\":\"青岛市东站\",\"lat\":36.3,\"lon\":120.6,\"roundRadius\":200}");
        MineTestSupport.signIn();
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The launcher takes the site id as a string.
        SiteScopeActivity.Launcher.start(host, "911");
        Activity scope = Screens.follow(host);
        assertTrue(String.valueOf(scope), scope instanceof SiteScopeActivity);
        // The edit may not be in the tree yet, so it is null-checked before its text is compared
        // with the stored radius 200.
        MineTestSupport.idleUntil(() -> scope.findViewById(R.id.radiusEdit) != null
                && "200".contentEquals(((EditText) scope.findViewById(R.id.radiusEdit)).getText()));
        EditText radius = scope.findViewById(R.id.radiusEdit);
        assertTrue(Screens.visibleTexts(scope).toString(), radius != null);
        assertEquals("200", radius.getText().toString());
        // Replacing 200 with 350 and saving must write roundRadius 350 to site 911 while keeping
        // its name.
        radius.setText("350");
        Screens.idle();
        View save = scope.findViewById(R.id.save);
        assertEquals("保存", ((TextView) save).getText().toString());
        Screens.enableClicks();
        save.performClick();
        // The save is checked on the server, polling its detail until the new radius appears.
        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, "siteProject/site/911/detail").contains("\"roundRadius\":350"));
        String site = MineTestSupport.get(server, "siteProject/site/911/detail");
        assertTrue(site, site.contains("\"roundRadius\":350") && site.contains("东站工地"));
    }

    /** A cancelled edge drag (a parent took the gesture) still leaves the scope shape taking touches. */
    @Test
    public void scopeShapeTakesTouchesAfterACancelledEdgeDrag() throws Exception {
        MineTestSupport.post(server, "siteProject/site/save",
                "{\"id\":913,\"createdTime\":\"2026-01-05 08:00:00\",\"name\":\"南站工地\",\"addr\":\"青岛市南站\",\"lat\":36.2,\"lon\":120.5,\"roundRadius\":200}");
        MineTestSupport.signIn();
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SiteScopeActivity.Launcher.start(host, "913");
        Activity scope = Screens.follow(host);
        MineTestSupport.idleUntil(() -> scope.findViewById(R.id.tabIrregular) != null && scope.findViewById(R.id.radiusEdit) != null);
        Screens.enableClicks();
        // The irregular tab switches the scope to a drawn shape. The wait then requires that shape
        // to start with four points.
        scope.findViewById(R.id.tabIrregular).performClick();
        MineTestSupport.idleUntil(() -> scope.findViewById(R.id.mShapeDrawView) != null
                && ((ShapeDrawView) scope.findViewById(R.id.mShapeDrawView)).getPoints().size() == 4);
        ShapeDrawView shape = scope.findViewById(R.id.mShapeDrawView);
        // A bitmap canvas the size of the view serves as the screen. The view is drawn before each
        // gesture, as it would be between frames.
        Canvas canvas = new Canvas(Bitmap.createBitmap(shape.getWidth(), shape.getHeight(), Bitmap.Config.ARGB_8888));
        shape.draw(canvas);
        PointF a = shape.getPoints().get(0), b = shape.getPoints().get(1), c = shape.getPoints().get(2);
        // Points 1 and 2 are taken as the ends of the right edge, so their midpoint lies on that
        // edge and away from every corner.
        float x = (b.x + c.x) / 2, y = (b.y + c.y) / 2; // the right edge's middle
        long t = SystemClock.uptimeMillis();
        // A press on the edge, a move 60 pixels to the left, then CANCEL instead of UP: the
        // sequence seen when a parent takes the gesture mid-drag.
        shape.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shape.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 60, y, 0));
        shape.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, x - 60, y, 0));
        assertEquals(5, shape.getPoints().size()); // the edge drag added a point
        shape.draw(canvas);
        // a touch in the shape's middle, off the four old points
        float cx = (a.x + c.x) / 2, cy = (a.y + c.y) / 2;
        // A tap at the midpoint of points 0 and 2, the shape's centre, away from all four original
        // points. The point count must stay at 5 after it.
        shape.dispatchTouchEvent(MotionEvent.obtain(t + 200, t + 200, MotionEvent.ACTION_DOWN, cx, cy, 0));
        shape.dispatchTouchEvent(MotionEvent.obtain(t + 200, t + 250, MotionEvent.ACTION_UP, cx, cy, 0));
        assertEquals(5, shape.getPoints().size());
        delete("siteProject/site/913");
    }

    @Test
    public void partyAManagementListsTheSitesWorkers() throws Exception {
        // Two workers with isExit 0 for the Party A screen of site 920. Neither record carries a
        // siteId field.
        MineTestSupport.post(server, "siteProject/siteCraftsman/save",
                "{\"id\":921,\"craftsmanId\":921,\"craftsmanName\":\"赵六\",\"mobile\":\"13800000001\",\"authenticationCode\":\"W921\",\"lastTypeName\":\"钢筋工\",\"isExit\":0}");
        MineTestSupport.post(server, "siteProject/siteCraftsman/save",
                "{\"id\":922,\"craftsmanId\":922,\"craftsmanName\":\"钱七\",\"mobile\":\"13800000002\",\"authenticationCode\":\"W922\",\"lastTypeName\":\"木工\",\"isExit\":0}");
        MineTestSupport.signIn();
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The companion's start takes the site id as a string.
        SiteManagementPartyAActivity.Companion.start(host, "920");
        Activity manage = Screens.follow(host);
        Screens.idle();
        Screens.enableClicks();
        // The workers are on the tabWorker tab, not on the tab shown first.
        manage.findViewById(R.id.tabWorker).performClick();
        // Names appear with the mobile masked to its first three and last four digits.
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(manage).contains("钱七(138****0002)"));
        List<String> seen = Screens.visibleTexts(manage);
        assertTrue(seen.toString(), seen.contains("赵六(138****0001)") && seen.contains("钱七(138****0002)"));
        // fragRoot holds one child per tab, and the list is taken from the shown one. If no child
        // is shown, rows stays null.
        android.view.ViewGroup tabs = manage.findViewById(R.id.fragRoot);
        RecyclerView rows = null;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).isShown()) rows = tabs.getChildAt(i).findViewById(R.id.mRecyclerView);
        }
        assertTrue(drawnRows(rows) >= 2);
    }

    /** Party A removes the worker it selected: once the removal is answered its row leaves the list. */
    @Test
    public void partyARemovingASelectedWorkerDropsItsRow() throws Exception {
        MineTestSupport.post(server, "siteProject/siteCraftsman/save", "{\"id\":926,\"craftsmanId\":926,\"craftsmanName\":\"孙九\",\"mobile\":\"13800000006\",\"isExit\":0}");
        MineTestSupport.post(server, "siteProject/siteCraftsman/save", "{\"id\":927,\"craftsmanId\":927,\"craftsmanName\":\"李十\",\"mobile\":\"13800000007\",\"isExit\":0}");
        MineTestSupport.signIn();
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SiteManagementPartyAActivity.Companion.start(host, "925");
        FragmentActivity manage = (FragmentActivity) Screens.follow(host);
        Screens.idle();
        manage.findViewById(R.id.tabWorker).performClick();
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(manage).contains("孙九(138****0006)"));
        // Here the list is reached through the fragment placed in fragRoot.
        RecyclerView rows = manage.getSupportFragmentManager().findFragmentById(R.id.fragRoot).requireView().findViewById(R.id.mRecyclerView);
        // The count before removal is kept because other workers may be on the same list. The
        // check is on a drop of exactly one.
        int before = rows.getAdapter().getItemCount();
        // drawnRows lays the list out first so getChildAt can reach each row that fits; tapping
        // the matching row selects it.
        for (int i = 0, n = drawnRows(rows); i < n; i++) {
            if ("孙九(138****0006)".contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.workerName)).getText())) rows.getChildAt(i).performClick();
        }
        // Delete opens a confirmation dialog tagged delete_site_worker, and its right button
        // confirms.
        manage.findViewById(R.id.delete).performClick();
        Screens.idle();
        Screens.enableClicks();
        ((DialogFragment) manage.getSupportFragmentManager().findFragmentByTag("delete_site_worker")).requireView().findViewById(R.id.right).performClick();
        // The wait is on the adapter's count, so it ends only once the removal has been answered
        // and the row dropped.
        MineTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == before - 1);
        // Both seeds are deleted before the final assertion, so they are removed even if that
        // count check fails.
        delete("siteProject/siteCraftsman/926");
        delete("siteProject/siteCraftsman/927");
        assertEquals(before - 1, rows.getAdapter().getItemCount());
    }

    @Test
    public void partyBManagementListsTheJoinedSitesMachines() throws Exception {
        // These machine rows are saved to the userSite resource, each with isExit 0.
        MineTestSupport.post(server, "siteProject/userSite/save",
                "{\"id\":931,\"machineId\":931,\"customName\":\"塔吊一号\",\"typeName\":\"塔吊\",\"modelTypeName\":\"QTZ80\",\"authenticationCode\":\"M931\",\"isExit\":0}");
        MineTestSupport.post(server, "siteProject/userSite/save",
                "{\"id\":932,\"machineId\":932,\"customName\":\"泵车二号\",\"typeName\":\"泵车\",\"modelTypeName\":\"HB48\",\"authenticationCode\":\"M932\",\"isExit\":0}");
        MineTestSupport.signIn();
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // startTab opens the Party B screen of site 930, whose list shows the machine rows seeded
        // above.
        SiteManagementPartyBActivity.Launcher.startTab(host, "930");
        Activity manage = Screens.follow(host);
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(manage).contains("泵车二号"));
        List<String> seen = Screens.visibleTexts(manage);
        // The second machine is expected to show its type and model joined by a hyphen, 泵车-HB48,
        // while the first is matched by its custom name.
        assertTrue(seen.toString(), seen.contains("塔吊一号") && seen.contains("泵车-HB48"));
        assertTrue(drawnRows(manage.findViewById(R.id.mRecyclerView)) >= 2);
        delete("siteProject/userSite/931"); // the joined-site list of another test reads the same stand-in resource
        delete("siteProject/userSite/932");
    }

    /** Party B confirms leaving the site on a worker row: the exit is answered and the row leaves the list. */
    @Test
    public void partyBExitingTheSiteDropsTheWorkersRow() throws Exception {
        MineTestSupport.post(server, "siteProject/userSite/save", "{\"id\":933,\"craftsmanId\":933,\"craftsmanName\":\"郑九\",\"mobile\":\"13800000008\",\"isExit\":0}");
        MineTestSupport.post(server, "siteProject/userSite/save", "{\"id\":934,\"craftsmanId\":934,\"craftsmanName\":\"王十\",\"mobile\":\"13800000009\",\"isExit\":0}");
        MineTestSupport.signIn();
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // startTab1 opens a Party B screen for site 930 whose list shows the worker rows seeded
        // above.
        SiteManagementPartyBActivity.Launcher.startTab1(host, "930");
        FragmentActivity manage = (FragmentActivity) Screens.follow(host);
        // Here the name line carries the full mobile, unlike Party A's masked form.
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(manage).contains("郑九(13800000008)"));
        RecyclerView rows = manage.findViewById(R.id.mRecyclerView);
        int before = rows.getAdapter().getItemCount();
        Screens.enableClicks();
        for (int i = 0, n = drawnRows(rows); i < n; i++) {
            // A row's exitSite button asks for confirmation in a dialog tagged exit_site.
            if ("郑九(13800000008)".contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText())) rows.getChildAt(i).findViewById(R.id.exitSite).performClick();
        }
        Screens.idle();
        Screens.enableClicks();
        Fragment list = manage.getSupportFragmentManager().findFragmentById(R.id.fragRoot);
        ((DialogFragment) list.getChildFragmentManager().findFragmentByTag("exit_site")).requireView().findViewById(R.id.right).performClick();
        // Only the answered exit drops the row, so the wait is on the count falling by one.
        MineTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == before - 1);
        delete("siteProject/userSite/933");
        delete("siteProject/userSite/934");
        assertEquals(before - 1, rows.getAdapter().getItemCount());
    }

    /** A site's authorised users: scrolling to the end adds the next page under the first. */
    @Test
    public void authorisedUsersLoadMoreAddsTheNextPage() throws Exception {
        StringBuilder users = new StringBuilder();
        // Twenty-one users for site 971: one full page of 20 plus one more.
        for (int i = 1; i <= 21; i++) users.append(i == 1 ? "[" : ",").append("{\"siteId\":971,\"userName\":\"用户").append(i).append("\"}");
        MineTestSupport.post(server, "siteProject/siteAuthorize/save", users + "]");
        MineTestSupport.signIn();
        Activity list = Robolectric.buildActivity(com.jalrelor.people.site.ui.auth.AuthListUI.class, new Intent().putExtra("siteId", 971L)).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // The first page here holds 20, against 10 for the machine list, so the wait is on exactly
        // 20.
        MineTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) list.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        // Loading more adds the twenty-first user under the first twenty, giving 21.
        MineTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 21);
        assertEquals(21, rows.getAdapter().getItemCount());
    }

    @Test
    public void addSelectorListsTheNearbyWorkers() throws Exception {
        // The nearby-worker answer is posted as a bare array straight to the list route.
        MineTestSupport.post(server, "craftsman/v252/page/nearbyCraftsman",
                "[{\"id\":941,\"craftsmanName\":\"孙八\",\"mobile\":\"13900000001\",\"strTypeName\":\"电工\"},"
                        + "{\"id\":942,\"craftsmanName\":\"周九\",\"mobile\":\"13900000002\",\"strTypeName\":\"焊工\"}]");
        MineTestSupport.signIn();
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Passes latitude 36.1, longitude 120.4 and site 940. The rows are expected to show each
        // nearby worker with an 添加 button.
        SearchAddActivity.Companion.startWorkers(host, 36.1, 120.4, 940L);
        Activity add = Screens.follow(host);
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(add).contains("周九(13900000002)"));
        List<String> seen = Screens.visibleTexts(add);
        // In this list the mobile is shown in full on the name line, and the worker's type appears
        // as its own text.
        assertTrue(seen.toString(), seen.contains("孙八(13900000001)") && seen.contains("电工"));
        assertTrue(seen.toString(), seen.contains("添加"));
        assertTrue(drawnRows(add.findViewById(R.id.mRecyclerView)) >= 2);
    }

    @Test
    public void addingNearbyMachinesSendsTheirNoticeToTheSite() throws Exception {
        MineTestSupport.post(server, "machine/v251/page/nearbyMachine",
                "[{\"id\":951,\"userId\":\"u951\",\"typeName\":\"装载机\",\"authenticationCode\":\"L951\",\"driverName\":\"吴十\"},"
                        + "{\"id\":952,\"userId\":\"u952\",\"typeName\":\"压路机\",\"authenticationCode\":\"R952\",\"driverName\":\"郑一\"}]");
        MineTestSupport.signIn();
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The machine variant of the add screen, for site 950 at the same position.
        SearchAddActivity.Companion.startMechanical(host, 36.1, 120.4, 950L);
        Activity add = Screens.follow(host);
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(add).contains("压路机"));
        RecyclerView rows = add.findViewById(R.id.mRecyclerView);
        assertTrue(drawnRows(rows) >= 2);
        // Each of the first two rows is selected with its own enableClicks and idle, so each tap
        // is handled before the next.
        for (int i = 0; i < 2; i++) {
            Screens.enableClicks();
            rows.getChildAt(i).findViewById(R.id.select).performClick();
            Screens.idle();
        }
        Screens.enableClicks();
        add.findViewById(R.id.confirm).performClick();
        // The wait is on machine 952, the second selection. The check after it also needs machine
        // 951 and user u952, so both selections must reach the notice list together with their
        // user ids.
        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, "siteProject/siteMachine/950/notice/list").contains("\"machineId\":952"));
        String sent = MineTestSupport.get(server, "siteProject/siteMachine/950/notice/list");
        assertTrue(sent, sent.contains("\"machineId\":951") && sent.contains("\"userId\":\"u952\""));
        // the answer tells the person the invitation went out
        String invited = "邀请已发出，待对方同意后加入工地管理。";
        // The confirmation is read from the latest dialog's window, after waiting until that
        // dialog exists and shows the invitation text.
        MineTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && Screens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(invited));
        List<String> said = Screens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(said.toString(), said.contains(invited));
    }

    @Test
    public void tappingAMachineOnTheSitesMapShowsItsCard() throws Exception {
        String site = "{\"id\":961,\"createdTime\":\"2026-01-05 08:00:00\",\"name\":\"机场工地\",\"lat\":36.36,\"lon\":120.09,\"roundRadius\":400}";
        MineTestSupport.post(server, "siteProject/site/save", site);
        // The home answer places one machine at 36.361/120.091 next to the site, with an icon path
        // for its marker.
        MineTestSupport.post(server, "siteProject/site/home", "{\"siteNum\":1,\"machineNum\":1,\"craftsmanNum\":0,\"siteList\":[" + site + "],"
                + "\"machineList\":[{\"id\":9601,\"machineId\":9601,\"siteId\":961,\"lat\":36.361,\"lon\":120.091,\"iocPath\":\"mark/9601.png\",\"typeName\":\"挖掘机\"}]}");
        // The machine detail is seeded under 9601, the same id as the marker's machine. Its card
        // is expected to show the driver's surname with 师傅, and the type and model as 挖掘机-PC200.
        MineTestSupport.post(server, "siteProject/siteMachine/save", "{\"id\":9601,\"typeName\":\"挖掘机\",\"modelTypeName\":\"PC200\","
                + "\"driver\":{\"realName\":\"李四\",\"nickname\":\"老李\",\"mobile\":\"13700000001\",\"userUnique\":\"u9601\",\"grade\":4.5,\"assess\":2},"
                + "\"machine\":{\"id\":9601,\"distance\":\"1.2km\",\"isBusy\":0,\"isGps\":\"1\",\"brandName\":\"小松\",\"lat\":36.361,\"lon\":120.091,\"address\":\"机场路\"}}");
        MineTestSupport.signIn();
        SiteMainUI home = Robolectric.buildActivity(SiteMainUI.class).setup().get();
        TextView siteCount = home.findViewById(R.id.mAddressCountTv);
        MineTestSupport.idleUntil(() -> "1个".contentEquals(siteCount.getText()));
        Screens.enableClicks();
        home.findViewById(R.id.mScanIv).performClick();
        Activity scan = Screens.follow(home);
        AMap map = ((TextureMapView) scan.findViewById(R.id.mTextureMapView)).getMap();
        // A one-element array lets the lambda store the marker it finds, since a captured local
        // must be effectively final.
        Marker[] machine = new Marker[1];
        MineTestSupport.idleUntil(() -> {
            // Each poll scans the screen's markers. The machine's marker is the one whose object
            // is a SiteMachineMarkBean, which tells it apart from the site markers.
            for (Marker m : map.getMapScreenMarkers()) {
                if (m.getObject() instanceof SiteMachineMarkBean) machine[0] = m;
            }
            return machine[0] != null;
        });
        assertTrue("the machine's marker is on the map", machine[0] != null);
        // a tap on the marker, as the map SDK reports it to the listeners the screen set
        Field listeners = AMap.class.getDeclaredField("markerClickListeners");
        listeners.setAccessible(true);
        for (Object l : (List<?>) listeners.get(map)) {
            ((AMap.OnMarkerClickListener) l).onMarkerClick(machine[0]);
        }
        Fragment[] card = new Fragment[1];
        // The card is a DialogFragment tagged show_marker_car_details. Both the fragment and its
        // view must exist before the dialog's texts are read.
        MineTestSupport.idleUntil(() -> (card[0] = ((FragmentActivity) scan).getSupportFragmentManager()
                .findFragmentByTag("show_marker_car_details")) != null && card[0].getView() != null);
        // The card's texts are read from the dialog's own window, because the dialog is not in the
        // activity's view tree.
        List<String> seen = Screens.visibleTexts(((DialogFragment) card[0]).requireDialog().getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("李师傅") && seen.contains("挖掘机-PC200"));
        assertTrue(seen.toString(), seen.contains("导航") && seen.contains("发消息") && seen.contains("打电话"));
    }
}
