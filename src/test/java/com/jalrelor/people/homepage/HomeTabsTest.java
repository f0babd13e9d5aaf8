package com.jalrelor.people.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.flyco.tablayout.gjr.SlidingTabLayout;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.framework.eventbus.RequestStartLocationEventBean;
import com.jalrelor.people.homepage.engineeringinfo.fragment.EngineeringInfoFragment;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.jalrelor.people.homepage.home.fragment.MainFragment;
import com.jalrelor.people.homepage.map.MapFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import people.Screens;
import people.TestServer;

/**
 * The home tab: six top tabs, the map tab shown first, the bidding tab swaps in the project feed,
 * and the school tab (a web link) moves the indicator back to the tab that was shown. Before the first location fix
 * the tab works from the place the start set; the first fix takes over.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void noFix() {
        AMapLocationClient.setFix(null);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void clickTab(SlidingTabLayout tabs, int index) throws InterruptedException {
        ((View) tabs.getTitleView(index).getParent()).performClick();
        idle();
    }

    @Test
    public void homeTabsSwitchContent() throws Exception {
        // the place a location fix fills in (the project feed lists by its province)
        MainGpsLocationBean fix = new MainGpsLocationBean();
        fix.setLatitude(36.06);
        fix.setLongitude(120.38);
        fix.setProvinceCode(370000);
        fix.setCityCode(370200);
        BaseApplication.sMainGpsBean = fix;

        // the last shown tab is static and other tests leave theirs; home opens on the home tab here
        HomeActivity.currentTab = HomeActivity.TAB_HOME;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        MainFragment main = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) main = (MainFragment) f;
        }
        assertNotNull(main);
        SlidingTabLayout tabs = main.requireView().findViewById(R.id.tab_layout);
        assertEquals(6, tabs.getTabCount());
        assertEquals("招标信息", tabs.getTitleView(0).getText().toString());
        assertEquals("匠人学堂", tabs.getTitleView(5).getText().toString());
        assertEquals(1, tabs.getCurrentTab());
        Fragment shown = main.getChildFragmentManager().findFragmentById(R.id.map_table_layout);
        assertTrue(shown instanceof MapFragment);

        clickTab(tabs, 0);
        EngineeringInfoFragment projects = null;
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof EngineeringInfoFragment) projects = (EngineeringInfoFragment) f;
        }
        assertNotNull(projects);
        assertFalse(projects.isHidden());
        assertTrue(shown.isHidden());

        clickTab(tabs, 5);
        assertEquals(0, tabs.getCurrentTab());
    }

    @Test
    public void theHomeTabHasAPlaceBeforeTheFirstFixAndTakesTheFix() throws Exception {
        AMapLocationClient.setFix(null); // no fix yet
        HomeActivity.currentTab = HomeActivity.TAB_HOME;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        assertNotNull(BaseApplication.selectLocationBean);
        assertTrue(AppComplication.isDefaultLocation);
        TextView place = home.findViewById(R.id.location_text);
        assertEquals(BaseApplication.sMainGpsBean.getCityName(), place.getText().toString());
        assertFalse(place.getText().toString().isEmpty());

        // the first fix, in a district of a province the old region file lacked
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(31.95);
        here.setLongitude(118.84);
        here.setProvince("江苏省");
        here.setCity("南京市");
        here.setDistrict("江宁区");
        here.setAdCode("320115");
        AMapLocationClient.setFix(here);
        RequestStartLocationEventBean.post();
        idle();
        assertFalse(AppComplication.isDefaultLocation);
        assertEquals(320000, BaseApplication.sMainGpsBean.getProvinceCode());
        assertEquals(320100, BaseApplication.sMainGpsBean.getCityCode());
        assertEquals(320115, BaseApplication.sMainGpsBean.getDistrictCode());
    }

    /** A fresh start works from Beijing; the first fix, in Guangzhou, becomes the home's place. */
    @Test
    public void theFirstFixReplacesTheStartPlace() throws Exception {
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(23.13);
        here.setLongitude(113.32);
        here.setProvince("广东省");
        here.setCity("广州市");
        here.setDistrict("天河区");
        here.setAdCode("440106");
        AMapLocationClient.setFix(here);
        HomeActivity.currentTab = HomeActivity.TAB_HOME;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RequestStartLocationEventBean.post();
        idle();
        TextView place = home.findViewById(R.id.location_text);
        assertEquals("广州市", place.getText().toString());
        assertEquals(440100, BaseApplication.selectLocationBean.getCityCode());
    }

    /** 定位 with no fix asks for one; the fix, in 成都, becomes the home's place (the map's markers ask with its city code). */
    @Test
    public void locateBeforeTheFirstFixTakesTheFix() throws Exception {
        AMapLocationClient.setFix(null); // the start's request finds none
        HomeActivity.currentTab = HomeActivity.TAB_HOME;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        assertTrue(AppComplication.isDefaultLocation);
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(30.66);
        here.setLongitude(104.06);
        here.setProvince("四川省");
        here.setCity("成都市");
        here.setDistrict("青羊区");
        here.setAdCode("510105");
        AMapLocationClient.setFix(here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Screens.enableClicks();
        home.findViewById(R.id.myLocationIv).performClick();
        idle();
        TextView place = home.findViewById(R.id.location_text);
        assertEquals("成都市", place.getText().toString());
        assertEquals(510100, BaseApplication.selectLocationBean.getCityCode());
    }

    /** Rebuilt (a rotation), home shows the tab pages it had again, one each, rather than a second home page over the first. */
    @Test
    public void aRebuiltHomeKeepsOneHomePage() throws Exception {
        HomeActivity.currentTab = HomeActivity.TAB_HOME;
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        controller.recreate();
        idle();
        int homes = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) homes++;
        }
        assertEquals(1, homes);
    }

    /** The server's unread-message count (messageBox/business/message/msgNoReadCount) shows the title bar's message dot. */
    @Test
    public void unreadMessagesShowTheMessageDot() throws Exception {
        com.jalrelor.people.minepage.MineTestSupport.post(TestServer.start(), "messageBox/business/message/msgNoReadCount", "{\"count\":2}");
        com.jalrelor.people.minepage.MineTestSupport.signIn();
        HomeActivity.currentTab = HomeActivity.TAB_HOME;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View dot = home.findViewById(R.id.home_titlebar_message_dot);
        com.jalrelor.people.minepage.MineTestSupport.idleUntil(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot.getVisibility());
    }
}
