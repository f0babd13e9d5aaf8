/*
 * Answers a page's operating-state report once through the stored callback with {code, msg}, where
 * only operatingState 100 gives code 1. Every reply clears the callback, so a second request does
 * nothing until setCallback is called again.
 */
package com.jalrelor.people.js_event;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class OperatingStateJsEvent {
    private CallBackFunction callback;

    private String buildResponse(int code, String msg) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        jsonObject.put("msg", msg);
        return JSON.toJSONString(jsonObject);
    }

    /**
     * One-shot: the callback is dropped after its first use, so repeated requests on the same
     * callback get no reply.
     */
    private void sendAndReset(int code, String msg) {
        if (callback != null) {
            callback.onCallBack(buildResponse(code, msg));
            callback = null;
        }
    }

    public void handleOperatingState(org.json.JSONObject jsonObject) {
        if (jsonObject == null) {
            sendAndReset(0, "参数有误");
            return;
        }
        if (jsonObject.has("operatingState")) {
            int operatingState = jsonObject.optInt("operatingState");
            if (operatingState == 100) {
                sendAndReset(1, "成功");
            } else {
                sendAndReset(0, "暂无对应的code处理方案");
            }
        } else {
            sendAndReset(0, "operatingState 无值");
        }
    }

    public void setCallback(CallBackFunction callback) {
        this.callback = callback;
    }
}
