package bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

import app.util.IntentRouter;
import callback.StringCallback;

/**
 * The app's pages, for code outside the app module.
 */
public interface ActivityBridge {

    /** Friend-circle picture preview; the page's result comes back as JSON. */
    void openPicPreview(Activity activity, String json, StringCallback callback);

    /** The coin task page. */
    void startTaskUI(Context context);

    /** Picture preview of the given images ("url" per map), starting at position. */
    void showPopup(View view, ArrayList<Map<String, String>> images, int position);

    boolean openProjectDetail(String projectId);

    /** Opens WeChat; false when it isn't installed. */
    boolean openWeChat();

    /** The complaint page of an entity. */
    void open(Activity activity, long entityId, int entityType);

    /** Opens a link (web or app route). */
    void navigate(String url);

    void openMap(Context context, String address, double lat, double lon);

    void openLocationSelect();

    void showPublishDialog(Activity activity, int cityCode, int areaCode, boolean multiSelectArea, ArrayList<Integer> areaCodes,
                           boolean showPositioning, boolean showHistory, boolean showAll, int requestCode);

    /** The dashboard / pay page for result. */
    void startPage(Activity activity, int requestCode, Map<String, Object> params, int orderType);

    void openUrl(String url);

    void openLinkForResult(Activity activity, String url, int requestCode);

    /** Goes on to the page that the login or verification step was started for. */
    boolean navigate(Activity activity, Bundle bundle, IntentRouter.CascadeControl.PageHandler pageHandler);
}
