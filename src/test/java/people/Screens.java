package people;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrelor.people.welcome.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app's start as a person would (consent, guide, home) and reads what each screen shows.
 * Used by the run command (RunApp) and the start test.
 */
public final class Screens {
    private Screens() {
    }

    /** The texts a person sees under a view: every shown TextView's text. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /**
     * Clicks as on a fresh process: the app's fast-click guard and ButterKnife's debounce are static and were left
     * behind by the last click (another test's clock, or a debounce re-enable queued on a looper that test ended).
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field last = Class.forName("app.util.UseTimeGuard").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -3_600_000L); // an hour before the start: the next click is never "fast"
            if (Looper.getMainLooper() != null) { // without it no debounce ran yet (and its class can't load)
                java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher activity; on a first start it shows the privacy consent. */
    public static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return splash;
    }

    public static Dialog consentDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Starts, in this host, the activity that {@code from} asked for last. */
    public static Activity follow(Activity from) {
        // a routed start passes ARouter's interceptors on its own thread first, so it may come a moment later
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(from.getApplication()).getNextStartedActivity();
            }
            if (next == null) {
                idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (next == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
