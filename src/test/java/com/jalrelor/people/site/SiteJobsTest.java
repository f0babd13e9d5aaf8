package com.jalrelor.people.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.evrirex.arouter.NavigationHelper;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.site.ui.MapScanUI;
import com.jalrelor.people.site.ui.MySiteActivity;
import com.jalrelor.people.site.ui.SiteDetailUI;
import com.jalrelor.people.site.ui.SiteMainUI;
import com.jalrelor.people.site.ui.SiteSettingUI;
import com.jalrelor.people.site.ui.mine.MySiteDetailUI;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.BundleUtils;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/** Site management: the joined sites from the mine tab, a site's detail (its machines a page at a time), a worker's detail by its route, the sites' map overview, saving a site's in/out setting. */
@RunWith(RobolectricTestRunner.class)
public class SiteJobsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        AMapLocationClient.setFix(null);
    }

    @Test
    public void mineTabOpensMyJoinedSitesAndASiteDetail() throws Exception {
        MineTestSupport.post(server, "siteProject/userSite/save",
                "{\"id\":501,\"siteId\":501,\"name\":\"东湖一号工地\",\"mcTotal\":0}");
        MineTestSupport.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("pageType", "mine")).setup().get();
        Screens.idle();

        home.findViewById(com.jalrelor.people.R.id.joinSiteBg).performClick();
        Activity mySites = Screens.follow(home);
        assertTrue(String.valueOf(mySites), mySites instanceof MySiteActivity);
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(mySites).contains("东湖一号工地"));
        assertTrue(Screens.visibleTexts(mySites).contains("东湖一号工地"));

        mySites.findViewById(R.id.siteItemBg).performClick();
        Activity detail = Screens.follow(mySites);
        assertTrue(String.valueOf(detail), detail instanceof MySiteDetailUI);
        TextView name = detail.findViewById(R.id.mSiteNameTv);
        MineTestSupport.idleUntil(() -> "东湖一号工地".contentEquals(name.getText()));
        assertEquals("东湖一号工地", name.getText().toString());
    }

    @Test
    public void siteDetailShowsTheSiteFromTheServer() throws Exception {
        MineTestSupport.post(server, "siteProject/site/save",
                "{\"id\":601,\"name\":\"滨江工地\",\"machineNum\":11,\"craftsmanNum\":0,\"isCreated\":1,\"totalHour\":\"5.5\","
                        + "\"machineTypeList\":[{\"typeId\":77,\"typeName\":\"挖掘机\",\"machineNum\":11}]}");
        StringBuilder machines = new StringBuilder();
        for (int i = 1; i <= 11; i++) {
            machines.append(i == 1 ? "[" : ",").append("{\"typeId\":77,\"customName\":\"挖掘机").append(i).append("\"}");
        }
        MineTestSupport.post(server, "siteProject/siteMachine/save", machines + "]");
        MineTestSupport.signIn();
        SiteDetailUI detail = Robolectric.buildActivity(SiteDetailUI.class,
                new Intent().putExtra("siteId", 601L)).setup().get();
        TextView name = detail.findViewById(R.id.mSiteNameTv);
        MineTestSupport.idleUntil(() -> "滨江工地".contentEquals(name.getText()));
        assertEquals("滨江工地", name.getText().toString());
        assertEquals("机械列表(11)", ((TextView) detail.findViewById(R.id.mMachineListTv)).getText().toString());

        // the machine list shows the site's machines of its first type a page (10) at a time, the next on load-more
        View list = detail.getMachineListFragment().requireView();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        MineTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals(10, rows.getAdapter().getItemCount());
        ((SmartRefreshLayout) list.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        MineTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 11);
        assertEquals(11, rows.getAdapter().getItemCount());
    }

    @Test
    public void siteSettingSavesTheMoveInSwitch() throws Exception {
        // the site's settings as stored: move-in notice off (1), move-out notice on (0)
        MineTestSupport.post(server, "siteProject/siteSet/save", "{\"id\":701,\"accessSwitch\":1,\"leaveSwitch\":0}");
        MineTestSupport.signIn();
        SiteSettingUI setting = Robolectric.buildActivity(SiteSettingUI.class,
                new Intent().putExtra("siteId", 701L).putExtra("canAuth", true)).setup().get();
        // once loaded, the screen saves the move-out switch it has just set
        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, "siteProject/siteSet/inOutSet/list?siteId=701").contains("\"leaveSwitch\":0"));
        Switch moveIn = setting.findViewById(R.id.mMoveInSwitch);
        assertFalse(moveIn.isChecked());
        moveIn.setChecked(true);
        String expected = "\"accessSwitch\":0";
        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, "siteProject/siteSet/inOutSet/list?siteId=701").contains(expected));
        String saved = MineTestSupport.get(server, "siteProject/siteSet/inOutSet/list?siteId=701");
        assertTrue(saved, saved.contains(expected));
        assertTrue(moveIn.isChecked()); // the save was answered as a success
    }

    @Test
    public void siteMapScanShowsTheSitesAfterTheHomeLocation() throws Exception {
        String site = "{\"id\":801,\"name\":\"港口工地\",\"lat\":36.07,\"lon\":120.39,\"roundRadius\":300}";
        MineTestSupport.post(server, "siteProject/site/save", site);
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
        AMapLocationClient.setFix(here);
        MainGpsLocationBean chosen = new MainGpsLocationBean(); // the city the home lists by
        chosen.setCityCode(370200);
        BaseApplication.selectLocationBean = chosen;
        BaseApplication.sMainGpsBean = null;
        HomeActivity.currentTab = HomeActivity.TAB_HOME;
        Robolectric.buildActivity(HomeActivity.class).setup();
        MineTestSupport.idleUntil(() -> BaseApplication.sMainGpsBean != null);
        assertEquals(120.3826, BaseApplication.sMainGpsBean.getLongitude(), 1e-9);

        SiteMainUI sites = Robolectric.buildActivity(SiteMainUI.class).setup().get();
        TextView siteCount = sites.findViewById(R.id.mAddressCountTv);
        MineTestSupport.idleUntil(() -> "1个".contentEquals(siteCount.getText()));
        Screens.enableClicks();
        sites.findViewById(R.id.mScanIv).performClick();
        Activity scan = Screens.follow(sites);
        assertTrue(String.valueOf(scan), scan instanceof MapScanUI);
        assertEquals("1个", ((TextView) scan.findViewById(R.id.mSiteCountTv)).getText().toString());
        assertEquals("2辆", ((TextView) scan.findViewById(R.id.mMachineCountTv)).getText().toString());
        AMap map = ((TextureMapView) scan.findViewById(R.id.mTextureMapView)).getMap();
        assertEquals(1, map.getCircles().size()); // the site's fence
        assertEquals(120.39, map.getCircles().get(0).getCenter().longitude, 1e-9);
    }

    @Test
    public void workerDetailOpensByItsRouteWithTheSiteAndWorkerIds() throws Exception {
        MineTestSupport.post(server, "siteProject/siteCraftsman/save", "{\"id\":31,\"craftsmanName\":\"王五\",\"isExit\":1}");
        MineTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationHelper.startActivityWithBundle(host, "/site/workerDetailAB",
                BundleUtils.bundleOf("role", "a", "siteId", "77", "workerId", "31"));
        Activity detail = Screens.follow(host);
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(detail).contains("王师傅"));
        assertFalse(detail.isFinishing());
        assertTrue(Screens.visibleTexts(detail).contains("王师傅"));
    }
}
