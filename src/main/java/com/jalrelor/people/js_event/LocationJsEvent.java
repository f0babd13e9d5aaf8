/*
 * Sends location data to the page through a stored jsbridge callback in two shapes: sendLocation
 * answers {status "ok", result {longitude, latitude}} with numbers, while sendAddressResult
 * answers {code, msg, data} built from the Intent returned by the page that openLocationPage
 * opens. The host activity must route results for REQUEST_CODE_LOCATION to sendAddressResult, and
 * neither send method does anything until setCallback has been called.
 */
package com.jalrelor.people.js_event;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import com.evrirex.arouter.NavigationHelper;

public class LocationJsEvent {

    private CallBackFunction callback;
    public static final int REQUEST_CODE_LOCATION = 30012;

    private String buildResponse(int code, String msg, Object data) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        jsonObject.put("data", data);
        jsonObject.put("msg", msg);
        return JSON.toJSONString(jsonObject);
    }

    /**
     * Public, so other code can build the same status and result envelope that sendLocation uses.
     */
    public String buildStatusResponse(String status, Object result) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", status);
        jsonObject.put("result", result);
        return JSON.toJSONString(jsonObject);
    }


    /**
     * 发送经纬度给js
     */
    public void sendLocation(double longitude, double latitude) {
        if (callback == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("longitude", longitude);
        jsonObject.put("latitude", latitude);
        callback.onCallBack(buildStatusResponse("ok", jsonObject));
    }


    /**
     * 发送定位数据给js
     */
    public void sendAddressResult(Intent data) {
        // A missing callback drops the result without a reply; a null intent is reported as code
        // 0.
        if (callback == null) {
            return;
        }
        if (data == null) {
            callback.onCallBack(buildResponse(0, "无返回数据", null));
            return;
        }
        // Extras are read under the address page's own keys, such as "proviceName" and the area
        // keys, and renamed to province and district keys for the page; missing extras become null
        // values.
        String provinceName = data.getStringExtra("proviceName");
        String cityName = data.getStringExtra("cityName");
        String districtName = data.getStringExtra("areaName");
        String provinceCode = data.getStringExtra("proviceCode");
        String cityCode = data.getStringExtra("cityCode");
        String districtCode = data.getStringExtra("areaCode");
        String address = data.getStringExtra("address");
        // Coordinates arrive as strings here, unlike the doubles that sendLocation sends.
        String latitude = data.getStringExtra("latitude");
        String longitude = data.getStringExtra("longitude");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("provinceCode", provinceCode);
        jsonObject.put("cityCode", cityCode);
        jsonObject.put("provinceName", provinceName);
        jsonObject.put("cityName", cityName);
        jsonObject.put("districtName", districtName);
        jsonObject.put("districtCode", districtCode);
        jsonObject.put("longitude", longitude);
        jsonObject.put("latitude", latitude);
        jsonObject.put("address", address);
        callback.onCallBack(buildResponse(1, "成功", jsonObject));
    }

    public void setCallback(CallBackFunction callback) {
        this.callback = callback;
    }


    /**
     * 打开定位页面
     */
    public void openLocationPage(Activity activity) {
        NavigationHelper.startActivityWithBundleForResult(activity,
                "/map/LocationAddressActivity",
                null,
                REQUEST_CODE_LOCATION);
    }
}
