/*
 * Posts a type-11 advertising entry to the server and opens HomeActivity on its home tab. It then
 * waits until the gjr_splash_activity_config preference holds JSON naming the ad's image. That
 * JSON is parsed back into an ActivityBean to check the image URL and the three-second countdown.
 */
package com.jalrelor.people.lifecycle;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.utils.PrefsUtils;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.jalrelor.people.lifecycle.bean.ActivityBean;
import com.jalrelor.people.minepage.MineTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import people.TestServer;

/** The home screen's ActivityLife keeps the server's splash ad (activity type 11) for the next start's splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdConfigTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void homeKeepsTheSplashAdForTheNextStart() throws Exception {
        MineTestSupport.post(TestServer.start(), "coin/advertising/save",
                "{\"type\":\"11\",\"pageType\":\"1\",\"imageUrl\":\"http://127.0.0.1/splash-ad.png\",\"countDown\":3}");
        // activeEventMap is static, so entries from earlier tests are cleared before the home
        // screen loads its activities.
        ActivityLife.activeEventMap.clear();
        // currentTab is static and is read when the activity is built, so it is set before setup.
        HomeActivity.currentTab = HomeActivity.TAB_HOME;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The preference is written only after the server answers, so this polls until the image
        // name appears.
        MineTestSupport.idleUntil(() -> config(home).contains("splash-ad.png"));
        ActivityBean ad = JSON.parseObject(config(home), ActivityBean.class);
        assertEquals("http://127.0.0.1/splash-ad.png", ad.getImageUrl());
        assertEquals(3, ad.getCountDown());
    }

    private static String config(HomeActivity home) {
        // The default "" keeps the value non-null, and String.valueOf gives text for both contains
        // and parsing.
        return String.valueOf(PrefsUtils.getPrefsValue(home, "gjr_splash_activity_config", ""));
    }
}
