/*
 * Carries out native actions requested through the bridge layer: image previews, web and link
 * pages, project details, maps, location pickers, complaint and dashboard pages, and opening
 * WeChat. Most methods forward to PageRouter, NavigationHelper or MapNavigator. openProjectDetail
 * builds its link from the configured project address, and the Activity-based navigate adapts a
 * fixed Bundle into IntentRouter's cascade handler. Results return as values or through a
 * StringCallback, with a null callback tolerated.
 */
package com.jalrelor.people.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.picture.ui.PicturePreviewActivity;
import com.jalrelor.people.common.utils.MapNavigator;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.js_event.ImagePreviewBridge;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evrirex.arouter.NavigationHelper;

import api.ApiEndpoints;
import callback.StringCallback;
import app.config4.SystemConfigManager;
import app.network.NetworkUtils;
import app.util.IntentRouter;

import java.util.ArrayList;
import java.util.Map;

import bridge.ActivityBridge;

public class NativeActionBridge implements ActivityBridge {
    @Override // bridge.ActivityBridge
    public void openPicPreview(Activity activity, String json, final StringCallback callback) {
        ImagePreviewBridge imagePreviewBridge = new ImagePreviewBridge();
        // The preview's result goes on through deliverResult, which ignores a null callback.
        imagePreviewBridge.setCallback(result -> deliverResult(callback, result));
        imagePreviewBridge.handleViewImage(activity, json);
    }

    @Override // bridge.ActivityBridge
    public void startTaskUI(Context context) {
        // The toast shows only with a non-null context and no network; a null context skips the
        // check and still opens the coin page with flag "1".
        if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showGrayIfNotEmpty(context.getString(R.string.network_not_available));
        } else {
            PageRouter.getInstance().openWebViewDefault(ApiEndpoints.coinUrl, "1");
        }
    }

    @Override // bridge.ActivityBridge
    public void showPopup(View view, ArrayList<Map<String, String>> images, int position) {
        Context context = view.getContext();
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.putExtra("data", images);
        intent.putExtra("position", position);
        // The preview scales up from the tapped view, starting at its centre, e.g. (100, 50) for a
        // 200×100 view, at the view's full size.
        context.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, view.getWidth(), view.getHeight()).toBundle());
    }

    @Override // bridge.ActivityBridge
    public boolean openProjectDetail(String projectId) {
        // Returns false without navigating when the project switch is off; otherwise it always
        // returns true.
        if (!SystemConfigManager.getInstance().isProjectSwitchOn()) {
            return false;
        }
        // Rebuilds the configured address, e.g. "a=1&url_intent=x&b=2" with id 42 becomes
        // "a=1&url_intent=x%23/projectDetail?id=42&type=1&b=2"; %23 is an encoded '#', so the
        // route stays inside the url_intent value.
        String[] split = SystemConfigManager.getInstance().getProjectAddress2().split("&");
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < split.length) {
            String param = split[i];
            if (param.contains("url_intent=")) {
                sb.append(param);
                sb.append("%23");
                sb.append("/");
                sb.append("projectDetail");
                sb.append("?");
                sb.append("id");
                sb.append("=");
                sb.append(projectId);
                sb.append("&");
                sb.append("type");
                sb.append("=");
                sb.append(1);
            } else {
                sb.append(param);
            }
            // Adds '&' only between parts, never after the last.
            if (split.length - 1 > i) {
                sb.append("&");
            }
            i++;
        }
        navigate(sb.toString());
        return true;
    }

    @Override // bridge.ActivityBridge
    public boolean openWeChat() {
        // A fresh API object is made on each call; true is returned only when the app is
        // installed, and then it has been opened.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(BaseApplication.getApplication(), "YOUR_WECHAT_APP_ID");
        if (wxApi.isWXAppInstalled()) {
            wxApi.openWXApp();
            return true;
        }
        return false;
    }

    private static void deliverResult(StringCallback callback, String result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override // bridge.ActivityBridge
    public void open(Activity activity, long entityId, int entityType) {
        // entityId is narrowed to int, so an id outside int range wraps to a different value.
        PageRouter.getInstance().openComplaint(activity, (int) entityId, entityType);
    }

    @Override // bridge.ActivityBridge
    public void navigate(String url) {
        PageRouter.getInstance().openLinkGlobal(url);
    }

    @Override // bridge.ActivityBridge
    public void openMap(Context context, String address, double lat, double lon) {
        MapNavigator.showNavigationDialog(context, address, lat, lon);
    }

    @Override // bridge.ActivityBridge
    public void openLocationSelect() {
        NavigationHelper.startActionFromContext(BaseApplication.getApplication(), "/homepage/LocationSelectActivity");
    }

    @Override // bridge.ActivityBridge
    public void showPublishDialog(Activity activity, int cityCode, int areaCode, boolean multiSelectArea, ArrayList<Integer> areaCodes, boolean showPositioning, boolean showHistory, boolean showAll, int requestCode) {
        // Inserts two fixed flags, false then true, between areaCodes and showPositioning that the
        // caller cannot set.
        PageRouter.getInstance().openLocationSelectMulti(activity, cityCode, areaCode, multiSelectArea, areaCodes, false, true, showPositioning, showHistory, showAll, requestCode);
    }

    @Override // bridge.ActivityBridge
    public void startPage(Activity activity, int requestCode, Map<String, Object> params, int orderType) {
        PageRouter.getInstance().openDashboard(activity, requestCode, params, orderType);
    }

    @Override // bridge.ActivityBridge
    public void openUrl(String value) {
        PageRouter.getInstance().openLinkGlobal(value);
    }

    @Override // bridge.ActivityBridge
    public void openLinkForResult(Activity activity, String value, int requestCode) {
        PageRouter.getInstance().openLink(activity, value, requestCode);
    }

    @Override // bridge.ActivityBridge
    public boolean navigate(final Activity activity, final Bundle bundle, IntentRouter.CascadeControl.PageHandler pageHandler) {
        // extractBundle ignores the intent and always yields the Bundle given here, while dispatch
        // passes extras only when they are non-null; handleNextPage's boolean is returned
        // unchanged.
        return IntentRouter.handleNextPage(activity, new IntentRouter.CascadeControl.ActionHandler() {
            @Override // app.util.IntentRouter.CascadeControl.ActionHandler
            public Bundle extractBundle(Intent intent) {
                return bundle;
            }

            @Override // app.util.IntentRouter.CascadeControl.ActionHandler
            public void dispatch(String action, Bundle extras) {
                if (extras == null) {
                    NavigationHelper.startActivityByAction(activity, action);
                } else {
                    NavigationHelper.startActivityWithBundle(activity, action, extras);
                }
            }
        }, pageHandler);
    }
}
