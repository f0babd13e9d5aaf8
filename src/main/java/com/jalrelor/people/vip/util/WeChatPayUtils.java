/*
 * Builds a WeChat PayReq from payment parameters, taken either from a typed bean or from a JSON
 * object. When the WeChat client is installed it sends the request through the SDK; otherwise it
 * shows a toast. Each call creates and registers its own IWXAPI, using the app id carried in the
 * payment data.
 */
package com.jalrelor.people.vip.util;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.people.vip.bean.VipWeChatPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPayUtils {

    public static boolean isWeChatInstalled() {
        // Creates a fresh API instance only to ask whether the client is installed; nothing is
        // registered or sent.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(BaseApplication.getApplication(), "YOUR_WECHAT_APP_ID");
        return wxApi.isWXAppInstalled();
    }

    public static void payWithWeChat(VipWeChatPayBean.WxparamBean bean) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(BaseApplication.getApplication(), bean.getAppId());

        // Registration happens before the installed check, so it also runs when the toast path is
        // taken.
        wxApi.registerApp(bean.getAppId());
        PayReq req = new PayReq();
        req.appId = bean.getAppId();
        req.partnerId = bean.getPartnerId();
        req.prepayId = bean.getPrepayId();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        // The bean's timestamp is converted with String.valueOf, while payWithJson reads
        // "timestamp" directly as a string.
        req.timeStamp = String.valueOf(bean.getTimestamp());
        req.sign = bean.getSign();
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(BaseApplication.getApplication(), "请安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            wxApi.sendReq(req);
        }
    }


    /**
     * Builds the same request as payWithWeChat but from JSON keys. Returns -1 after the toast when
     * WeChat is missing, and 1 once sendReq has been called; 1 means the request was handed over,
     * not that payment succeeded.
     */
    public static int payWithJson(@NonNull JSONObject jsonObject) {
        String appId = jsonObject.getString("appId");
        IWXAPI wxApi = WXAPIFactory.createWXAPI(BaseApplication.getApplication(), appId);

        wxApi.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = jsonObject.getString("partnerId");
        req.prepayId = jsonObject.getString("prepayId");
        req.packageValue = jsonObject.getString("packageValue");
        req.nonceStr = jsonObject.getString("noncestr");
        req.timeStamp = jsonObject.getString("timestamp");
        req.sign = jsonObject.getString("sign");
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(BaseApplication.getApplication(), "请安装微信客户端", Toast.LENGTH_SHORT).show();
            return -1;
        } else {
            wxApi.sendReq(req);
            return 1;
        }
    }
}
