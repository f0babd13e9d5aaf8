/*
 * Opens the friend search page for a result and relays the chosen id to the page as {code, id}:
 * code 1 with the id, or code 0 with an empty string when none came back. The host activity must
 * pass the result Intent for REQUEST_CODE_LOOK_FOR to onResult.
 */
package com.jalrelor.people.js_event;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import app.util.BundleUtils;

import com.evrirex.arouter.NavigationHelper;

public class FriendsLookForJsEvent {
    public static final int REQUEST_CODE_LOOK_FOR = 2111;
    private CallBackFunction callback;

    private String buildIdResponse(int code, String id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        jsonObject.put("id", id);
        return JSON.toJSONString(jsonObject);
    }

    /**
     * 打开找人页面
     */
    public void openLookForPage(Activity activity, int lookForType, String lookForId) {
        NavigationHelper.startActivityWithBundleForResult(activity,
                "/friends/FriendsLookForActivity",
                BundleUtils.bundleOf("look_for_type", lookForType, "look_for_id", lookForId),
                REQUEST_CODE_LOOK_FOR);
    }


    /**
     * data must be non-null because its extra is read before anything else; without a callback,
     * nothing is sent.
     */
    public void onResult(Intent data) {
        String id = data.getStringExtra("id");
        if (callback != null) {
            if (TextUtils.isEmpty(id)) {
                callback.onCallBack(buildIdResponse(0, ""));
            } else {
                callback.onCallBack(buildIdResponse(1, id));
            }
        }
    }

    public void setCallback(CallBackFunction callback) {
        this.callback = callback;
    }
}
