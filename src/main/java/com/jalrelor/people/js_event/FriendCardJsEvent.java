/*
 * Turns a page request into a chat share: for cardType "autoreply" it builds a message list from
 * friendData and hands it, with the recipient's name and id, to ServiceRegistry.actionHandler
 * using the stored context, then answers the page through the stored callback. setCallback must be
 * called first, and setContext before a share can succeed. Every reply is a JSON object with code
 * (1 success, 0 failure) and msg.
 */
package com.jalrelor.people.js_event;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import app.util.MapBuilder;
import bridge.ServiceRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendCardJsEvent {
    private Context context;
    private CallBackFunction callback;

    /**
     * 构建好友分享的消息体
     */
    private Map<String, Object> buildFriendMessage(JSONObject jsonObject) throws JSONException {
        // A missing item returns null, which makes handleFriendData leave out the card message.
        // The card fields are serialized into a JSON string under "value", so the receiver gets
        // nested JSON text rather than a map.
        if (jsonObject == null) {
            return null;
        }
        return MapBuilder.mapOf("type", "friendsMessage",
                "value", JSON.toJSONString(MapBuilder.mapOf("headImg", jsonObject.optString("headImg"),
                        "title", jsonObject.optString("title"),
                        "isRealName", jsonObject.optInt("isRealName"),
                        "content", jsonObject.optString("content"),
                        "time", jsonObject.optString("time"),
                        "tip", jsonObject.optString("tip"),
                        "routePath", jsonObject.optString("routePath"),
                        "tags", parseTags(jsonObject.optJSONArray("tags")))));
    }


    /**
     * 解析标签
     */
    private List<String> parseTags(JSONArray tags) throws JSONException {
        // Null or empty tags give null rather than an empty list.
        if (tags == null || tags.length() <= 0) {
            return null;
        }
        int length = tags.length();
        List<String> tagsList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            String tag = tags.getString(i);
            tagsList.add(tag);
        }
        return tagsList;
    }


    /**
     * 构建文本消息体
     */
    private Map<String, Object> buildTextMessage(String text) {
        // Empty or missing text gives null, so no text message is added.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return MapBuilder.mapOf("type", "text", "value", text);
    }

    /**
     * 构建返回给js的响应
     */
    private String errorResponse(int code, String msg) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("code", code);
        jsonObject.put("msg", msg);
        return JSON.toJSONString(jsonObject);
    }


    private void handleFriendData(JSONObject jsonObject) {
        JSONObject friendData = null;
        if (jsonObject.has("friendData")) {
            // 名片发送给好友
            friendData = jsonObject.optJSONObject("friendData");
        } else {
            callback.onCallBack(errorResponse(0, "friendData 无值"));
            return;
        }
        if (context == null) {
            callback.onCallBack(errorResponse(0, "移动端没有上下文"));
            return;
        }
        // If friendData is not a JSON object it is null here, and the exception from reading it is
        // caught below and reported as a failure.
        try {
            List<Map<String, Object>> messages = new ArrayList<>();
            Map<String, Object> textMessage = buildTextMessage(friendData.optString("text"));
            Map<String, Object> friendMessage = buildFriendMessage(friendData.optJSONObject("item"));
            // The card message goes first and the text message second; if both are absent, an
            // empty list is still sent.
            if (friendMessage != null) {
                messages.add(friendMessage);
            }
            if (textMessage != null) {
                messages.add(textMessage);
            }
            // The name falls back from realName to nickName to an empty string only when a key is
            // absent, so a record with only nickName "Li" gives name "Li", while an empty realName
            // is kept as it is.
            ServiceRegistry.actionHandler.handle(context, MapBuilder.mapOf("name", friendData.optString("realName",
                    friendData.optString("nickName", "")), "id",
                    friendData.optString("userUnique"), "messages", messages));
            callback.onCallBack(errorResponse(1, "成功"));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onCallBack(errorResponse(0, "获取值失败"));
        }
    }

    public void handleRequest(JSONObject jsonObject) {
        if (jsonObject == null) {
            callback.onCallBack(errorResponse(0, "参数有误"));
            return;
        }
        // Any cardType other than "autoreply" is rejected, and a missing key gets its own message.
        if (jsonObject.has("cardType")) {
            String cardType = jsonObject.optString("cardType", "");
            if (TextUtils.equals(cardType, "autoreply")) {
                handleFriendData(jsonObject);
            } else {
                callback.onCallBack(errorResponse(0, "cardType 不在兼容范围 > APP " +
                        "VERSION_NAME = 2.9.1"));
            }
        } else {
            callback.onCallBack(errorResponse(0, "cardType 无值"));
        }
    }


    public void setCallback(CallBackFunction callback) {
        this.callback = callback;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
