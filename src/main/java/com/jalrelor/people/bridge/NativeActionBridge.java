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
    public void openPicPreview(Activity activity, String str, final StringCallback stringCallback) {
        ImagePreviewBridge imagePreviewBridge = new ImagePreviewBridge();
        imagePreviewBridge.setCallback(str2 -> deliverResult(stringCallback, str2));
        imagePreviewBridge.handleViewImage(activity, str);
    }

    @Override // bridge.ActivityBridge
    public void startTaskUI(Context context) {
        if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showGrayIfNotEmpty(context.getString(R.string.network_not_available));
        } else {
            PageRouter.getInstance().openWebViewDefault(ApiEndpoints.coinUrl, "1");
        }
    }

    @Override // bridge.ActivityBridge
    public void showPopup(View view, ArrayList<Map<String, String>> arrayList, int i) {
        Context context = view.getContext();
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.putExtra("data", arrayList);
        intent.putExtra("position", i);
        context.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, view.getWidth(), view.getHeight()).toBundle());
    }

    @Override // bridge.ActivityBridge
    public boolean isInstalled(String str) {
        if (!SystemConfigManager.getInstance().isProjectSwitchOn()) {
            return false;
        }
        String[] split = SystemConfigManager.getInstance().getProjectAddress2().split("&");
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < split.length) {
            String str2 = split[i];
            if (str2.contains("url_intent=")) {
                sb.append(str2);
                sb.append("%23");
                sb.append("/");
                sb.append("projectDetail");
                sb.append("?");
                sb.append("id");
                sb.append("=");
                sb.append(str);
                sb.append("&");
                sb.append("type");
                sb.append("=");
                sb.append(1);
            } else {
                sb.append(str2);
            }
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
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(BaseApplication.getApplication(), "YOUR_WECHAT_APP_ID");
        if (createWXAPI.isWXAppInstalled()) {
            createWXAPI.openWXApp();
            return true;
        }
        return false;
    }

    private static void deliverResult(StringCallback stringCallback, String str) {
        if (stringCallback != null) {
            stringCallback.onResult(str);
        }
    }

    @Override // bridge.ActivityBridge
    public void open(Activity activity, long j, int i) {
        PageRouter.getInstance().openComplaint(activity, (int) j, i);
    }

    @Override // bridge.ActivityBridge
    public void navigate(String str) {
        PageRouter.getInstance().openLinkGlobal(str);
    }

    @Override // bridge.ActivityBridge
    public void openMap(Context context, String str, double d, double d2) {
        MapNavigator.showNavigationDialog(context, str, d, d2);
    }

    @Override // bridge.ActivityBridge
    public void clearCache() {
        NavigationHelper.startActionFromContext(BaseApplication.getApplication(), "/homepage/LocationSelectActivity");
    }

    @Override // bridge.ActivityBridge
    public void showPublishDialog(Activity activity, int i, int i2, boolean z, ArrayList<Integer> arrayList, boolean z2, boolean z3, boolean z4, int i3) {
        PageRouter.getInstance().openLocationSelectMulti(activity, i, i2, z, arrayList, false, true, z2, z3, z4, i3);
    }

    @Override // bridge.ActivityBridge
    public void startPage(Activity activity, int i, Map<String, Object> map, int i2) {
        PageRouter.getInstance().openDashboard(activity, i, map, i2);
    }

    @Override // bridge.ActivityBridge
    public void openUrl(String value) {
        PageRouter.getInstance().openLinkGlobal(value);
    }

    @Override // bridge.ActivityBridge
    public void showMessage(Activity activity, String value, int requestCode) {
        PageRouter.getInstance().openLink(activity, value, requestCode);
    }

    @Override // bridge.ActivityBridge
    public boolean navigate(final Activity activity, final Bundle bundle, IntentRouter.CascadeControl.PageHandler pageHandler) {
        return IntentRouter.handleNextPage(activity, new IntentRouter.CascadeControl.ActionHandler() {
            @Override // app.util.IntentRouter.CascadeControl.ActionHandler
            public Bundle extractBundle(Intent intent) {
                return bundle;
            }

            @Override // app.util.IntentRouter.CascadeControl.ActionHandler
            public void dispatch(String str, Bundle bundle2) {
                if (bundle2 == null) {
                    NavigationHelper.startActivityByAction(activity, str);
                } else {
                    NavigationHelper.startActivityWithBundle(activity, str, bundle2);
                }
            }
        }, pageHandler);
    }
}
