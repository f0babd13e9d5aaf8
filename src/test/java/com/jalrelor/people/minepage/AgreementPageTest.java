/*
 * Opens DealActivity with typeId "2", as the about screen passes it. It checks that the title
 * shows the privacy agreement's name and that the WebView last loaded a URL ending in the privacy
 * page path. No server is started, because only the URL handed to the WebView is inspected.
 */
package com.jalrelor.people.minepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrelor.people.R;
import com.jalrelor.people.minepage.logincenter.user_agreement.DealActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** About/settings: the agreement page opened with the extra the about screen passes (typeId) shows that agreement. */
@RunWith(RobolectricTestRunner.class)
public class AgreementPageTest {

    @Test
    public void privacyTypeLoadsPrivacyPage() {
        Intent intent = new Intent().putExtra("typeId", "2");
        ActivityController<DealActivity> controller = Robolectric.buildActivity(DealActivity.class, intent).setup();
        DealActivity ui = controller.get();

        assertEquals("隐私协议", ((TextView) ui.findViewById(R.id.deal_title)).getText().toString());
        String url = shadowOf((WebView) ui.findViewById(R.id.deal_web)).getLastLoadedUrl();
        // Only the path suffix is compared, so the test holds whatever base address the URL is
        // built on.
        assertTrue(url, url.endsWith("userText/privacy/index.html"));
        controller.destroy();
    }
}
