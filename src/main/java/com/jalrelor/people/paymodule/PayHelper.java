/*
 * Starts payments through the Alipay and WeChat SDKs. payByAlipay runs the SDK's payV2 call on an
 * ExecutorUtils task, wraps the returned map in a Message and posts it to a PayResultHandler,
 * which maps the result status to one PayCallback call. payByWechat copies the fields of a
 * PayInfoBean.WXParams into a PayReq and sends it if the WeChat client is installed; it takes no
 * callback and reports no result.
 */
package com.jalrelor.people.paymodule;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.ExecutorUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.vip.bean.PayResult;
import com.jalrelor.people.paymodule.bean.PayInfoBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayHelper {

    public static void payByAlipay(Activity activity, final String orderInfo, PayCallback listener) {
        // Returns at once without calling the listener when the activity is null, finishing or
        // destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The handler is created here on the calling thread, so it binds to that thread's Looper
        // and the listener later runs there, not on the executor thread; a calling thread with no
        // Looper throws here.
        final PayResultHandler handler = new PayResultHandler(listener);
        ExecutorUtils.execute(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 returns only after the payment flow ends, which is why it runs on the
                // executor task rather than the calling thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = result;

                // The result is delivered only if the activity is not finishing when payV2
                // returns; otherwise the listener is never called.
                if (activity != null && !activity.isFinishing()) {
                    handler.sendMessage(msg);
                } else {
                    Log.e("wsc", "PayUI is finish");
                }
            }
        });
    }

    /**
     * Turns the result map in msg.obj into one listener call; msg.what is not checked, so every
     * message sent to this handler must carry that map.
     */
    private static class PayResultHandler extends Handler {
        private PayCallback listener;

        public PayResultHandler(PayCallback listener) {
            this.listener = listener;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            LogUtils.logInfo("wsc", "payResult = " + payResult);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            // Mapping: "9000" calls onSuccess, "6001" calls onCancel, and any other value, null
            // included, calls onFailure; with a null listener the result is dropped.
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                if (listener != null) {
                    listener.onSuccess();
                }
            } else if (TextUtils.equals(resultStatus, "6001")) {
                if (listener != null) {
                    listener.onCancel();
                }
            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                if (listener != null) {
                    listener.onFailure();
                }
            }
        }
    }

    /**
     * Exactly one of these three runs for each delivered Alipay result, on the thread the handler
     * was created on.
     */
    public interface PayCallback {
        void onSuccess();

        void onFailure();

        void onCancel();
    }

    public static void payByWechat(PayInfoBean.WXParams params) {
        // The API is created with the application context, so no activity is held; the app id is
        // registered again on every call before sending.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(BaseApplication.getApplication(), params.getAppId());
        wxapi.registerApp(params.getAppId());

        PayReq request = new PayReq();
        request.appId = params.getAppId();
        request.partnerId = params.getPartnerId();
        request.prepayId = params.getPrepayId();
        request.packageValue = params.getPackageValue();
        request.nonceStr = params.getNoncestr();
        request.timeStamp = String.valueOf(params.getTimestamp());
        request.sign = params.getSign();
        // Without an installed WeChat client only a toast is shown and the request is never sent;
        // the caller gets no signal in either case.
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showGrayIfNotEmpty("请安装微信客户端");
        } else {
            wxapi.sendReq(request);
        }
    }
}
