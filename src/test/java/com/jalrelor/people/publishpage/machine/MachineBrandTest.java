/*
 * Seeds the StubServer with three brand records, two under typeId 3 and one under typeId 4. It
 * opens the brand list through PageRouter from a bare caller activity and checks that only the
 * type-3 brands are listed. Tapping one must finish the list with RESULT_OK and return that
 * brand's name and id in the result intent.
 */
package com.jalrelor.people.publishpage.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.homepage.citypicker.CityPickerTest;
import com.jalrelor.people.minepage.MineTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * The machine brand list opened the way the machine forms open it (PageRouter.openMachineBrand):
 * it lists the brands the server holds for the machine type, and a tapped brand goes back to the
 * caller.
 */
@RunWith(RobolectricTestRunner.class)
public class MachineBrandTest {

    private static StubServer SERVER;

    @BeforeClass
    public static void startServer() {
        SERVER = TestServer.start();
    }

    @Test
    public void tappedBrandOfTheTypeIsReturned() throws Exception {
        // Brands 31 and 32 share typeId 3, the type the router is opened with below; 33 under
        // typeId 4 must stay off the list.
        MineTestSupport.post(SERVER, "user/roleInfo/add", "{\"id\":31,\"name\":\"三一\",\"typeId\":3}");
        MineTestSupport.post(SERVER, "user/roleInfo/add", "{\"id\":32,\"name\":\"徐工\",\"typeId\":3}");
        MineTestSupport.post(SERVER, "user/roleInfo/add", "{\"id\":33,\"name\":\"卡特\",\"typeId\":4}");
        MineTestSupport.signIn();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouter.getInstance().openMachineBrand(caller, 3, 11);
        // follow returns the activity that the router call started from caller, so the brand list
        // can be inspected and its result read back.
        Activity brands = Screens.follow(caller);
        assertTrue(brands instanceof MachineBrandActivity);
        // Brands load asynchronously, so each round settles the brand screen and retries until a
        // seeded brand is visible. Only then do the presence and absence checks run.
        MineTestSupport.idleUntil(() -> {
            CityPickerTest.settle(brands);
            return Screens.visibleTexts(brands).contains("徐工");
        });
        assertTrue(Screens.visibleTexts(brands).contains("三一"));
        assertTrue(!Screens.visibleTexts(brands).contains("卡特"));

        CityPickerTest.tap(brands, "徐工");

        assertTrue(brands.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(brands).getResultCode());
        Intent result = shadowOf(brands).getResultIntent();
        // The extra keys must match the spelling the brand list puts in its result exactly. A
        // missing id reads as the getIntExtra default 0 and fails against 32.
        assertEquals("徐工", result.getStringExtra("achineBrandName"));
        assertEquals(32, result.getIntExtra("achineBrandId", 0));
    }
}
