/*
 * Finishes an activity with RESULT_OK and an intent built from the isClose/true pair; a null or
 * already finishing activity is left alone.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtil {

    public static void closeWithResult(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = IntentRouter.buildIntent("isClose", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
