package com.jalrelor.people.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.PageRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import people.Screens;
import people.TestServer;

/**
 * The in-app browser: PageRouter opens a link through the route /homepage/LuchCircleWebViewActivity,
 * whose page hosts the routed WebViewFragment, and the fragment's web view loads that link.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void routedWebPageLoadsItsLink() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String link = "https://pages.example/school/index.html";
        PageRouter.getInstance().openWebViewWithBack(link, false, false);

        Activity page = Screens.follow(from);
        assertNotNull("the web route started nothing", page);
        assertTrue(page instanceof LuchCircleWebViewActivity);
        Fragment shown = ((LuchCircleWebViewActivity) page).getSupportFragmentManager().findFragmentById(R.id.mContent);
        assertTrue(shown instanceof WebViewFragment);
        WebView web = shown.requireView().findViewById(R.id.content_view);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }
}
