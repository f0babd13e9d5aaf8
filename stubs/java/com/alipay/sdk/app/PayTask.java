// Stand-in for the Alipay payment SDK (which can't be had here), written from the app's calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Payment stand-in: no payment can happen here, so every request ends as "user cancelled" (6001). */
public class PayTask {
    private final Activity activity;
    private boolean loading;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        loading = showLoading;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }

    public void dismissLoading() {
        loading = false;
    }
}
