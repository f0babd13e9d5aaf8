package lifecycle;

import android.app.Activity;

import app.analytics.AnalyticsTracker;

/**
 * Called from a page's onResume: reports the page to the analytics tracker under the app module.
 */
public final class PageResumeHandler {

    private PageResumeHandler() {
    }

    public static void onPageResume(Activity activity) {
        if (activity == null) return;
        AnalyticsTracker.getInstance().trackApp(activity, activity.getClass().getSimpleName());
    }
}
