package com.jalrelor.people.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.site.ui.MySiteActivity;
import com.jalrelor.people.site.ui.SiteDetailUI;
import com.jalrelor.people.site.ui.SiteSettingUI;
import com.jalrelor.people.site.ui.mine.MySiteDetailUI;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/** Site management: the joined sites from the mine tab, a site's detail, saving a site's in/out setting. */
@RunWith(RobolectricTestRunner.class)
public class SiteJobsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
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
                "{\"id\":601,\"name\":\"滨江工地\",\"machineNum\":2,\"craftsmanNum\":0,\"isCreated\":1,\"totalHour\":\"5.5\"}");
        MineTestSupport.signIn();
        SiteDetailUI detail = Robolectric.buildActivity(SiteDetailUI.class,
                new Intent().putExtra("siteId", 601L)).setup().get();
        TextView name = detail.findViewById(R.id.mSiteNameTv);
        MineTestSupport.idleUntil(() -> "滨江工地".contentEquals(name.getText()));
        assertEquals("滨江工地", name.getText().toString());
        assertEquals("机械列表(2)", ((TextView) detail.findViewById(R.id.mMachineListTv)).getText().toString());
    }

    @Test
    public void siteSettingSavesTheMoveInSwitch() throws Exception {
        MineTestSupport.signIn();
        SiteSettingUI setting = Robolectric.buildActivity(SiteSettingUI.class,
                new Intent().putExtra("siteId", 701L).putExtra("canAuth", true)).setup().get();
        Screens.idle();
        Switch moveIn = setting.findViewById(R.id.mMoveInSwitch);
        moveIn.setChecked(!moveIn.isChecked());
        boolean checked = moveIn.isChecked();
        String expected = "\"accessSwitch\":" + (checked ? 0 : 1);
        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, "siteProject/siteSet/inOutSet?siteId=701").contains(expected));
        String saved = MineTestSupport.get(server, "siteProject/siteSet/inOutSet?siteId=701");
        assertNotNull(saved);
        assertTrue(saved, saved.contains(expected));
        assertEquals(checked, moveIn.isChecked()); // the save was answered as a success
    }
}
