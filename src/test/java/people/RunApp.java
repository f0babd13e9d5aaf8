package people;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.people.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The run command (README): starts the app in Robolectric against the stand-in backend, goes through the
 * privacy consent to the guide, starts again (consent given) to the home screen, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @AfterClass
    public static void tearDown() {
        // destroy clears the route tables only in debug mode; without it the next init loads the interceptors twice
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** A first start: the consent and the activity stack are static singletons other tests in this JVM may have left. */
    @org.junit.Before
    public void firstStart() {
        com.jalrelor.common.utils.AppSystemPrefs.getInstance().remove("SMOOTHPLATE");
        com.jalrelor.common.utils.ActivityStackManager.getInstance().getActivityStack().clear();
    }

    @Test
    public void run() {
        Activity splash = Screens.launch();
        Dialog consent = Screens.consentDialog();
        print("Splash, privacy consent", Screens.visibleTexts(consent.getWindow().getDecorView()));
        consent.findViewById(R.id.confirm).performClick();
        Screens.idle();
        Activity guide = Screens.follow(splash);
        print(guide.getClass().getSimpleName(), Screens.visibleTexts(guide));
        // Back on the guide's first page leaves for /homepage/Home through the router.
        guide.onBackPressed();
        Screens.idle();
        Activity routed = Screens.follow(guide);
        if (routed == null) {
            System.out.println("=== guide -> /homepage/Home: not routed");
        } else {
            print("guide -> " + routed.getClass().getSimpleName(), Screens.visibleTexts(routed));
        }
        Activity home = Screens.follow(Screens.launch());
        print(home.getClass().getSimpleName(), Screens.visibleTexts(home));
    }

    private static void print(String screen, java.util.List<String> texts) {
        System.out.println("=== " + screen);
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }
}
