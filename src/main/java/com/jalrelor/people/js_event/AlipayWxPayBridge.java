/*
 * Bridges JavaScript requests from a web page to native Alipay payment, WeChat payment and WeChat
 * sharing, and answers each with a JSON string holding code and msg, where 1 means success, 0
 * failure, -1 cancel and 1010 a missing WeChat client. Alipay runs on a background executor, and
 * its result is posted back through PayHandler to onPayResult. WeChat payment is asynchronous:
 * wxPay stores the JS callback and sets a waiting flag, and onWxPayEvent answers once when the
 * result event arrives. The single callback field is shared by pay, wxPay and initWxPay, so a
 * newer request replaces an older pending one.
 */
package com.jalrelor.people.js_event;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import bridge.ServiceRegistry;
import bridge.ShareBridge;
import com.jalrelor.common.base.bean.ShareBean;
import com.jalrelor.common.utils.ExecutorUtils;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.publishpage.machine.bean.PayMessage;
import com.jalrelor.people.vip.bean.PayResult;
import com.jalrelor.people.vip.bean.WXPayMessageEvent;
import com.jalrelor.people.vip.util.WeChatPayUtils;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * JS桥接模块：支付宝/微信支付与分享
 */
public class AlipayWxPayBridge {

    /**
     * Carries the Alipay type, the mapped result (0 success, 1 cancel, -1 anything else) and the
     * memo text from PayHandler to onPayResult.
     */
    public interface PayCallback {
        void onResult2(int type, int result, Object message);
    }

    /**
     * Pending JS callback from the latest pay, wxPay or initWxPay call; callbackResult,
     * onPayResult and onWxPayEvent reply through it.
     */
    private CallBackFunction callback;
    /**
     * Created by the first pay call and reused by every later one.
     */
    private PayHandler handler;

    /** 是否正在等待微信支付结果 */
    private boolean waitingWxPay = false;

    // ==================== 支付宝支付 ====================

    /**
     * 处理支付宝支付请求
     *
     * @param activity Activity（用于支付和 Handler 创建）
     * @param data     JS 传递的 JSON 数据
     * @param cb       JS 回调
     */
    public void pay(Activity activity, String data, CallBackFunction cb) {
        // A null parse result or a missing orderInfo key is answered at once with code 0. The
        // callback is stored before the task starts so the result can find it, and payV2 runs on
        // the executor because it blocks until the Alipay screen finishes.
        JSONObject jsonObject = JSON.parseObject(data);
        if (jsonObject != null && jsonObject.containsKey("orderInfo")) {
            final String orderInfo = jsonObject.getString("orderInfo");
            this.callback = cb;
            initHandler(activity);
            ExecutorUtils.execute(() -> startAlipay(activity, orderInfo));
        } else {
            respond(0, "无支付数据", cb);
        }
    }

    /**
     * 将支付结果回传给 JS
     */
    public void callbackResult(boolean success) {
        // Replies to whatever callback is currently stored, for example after the page opened by
        // initWxPay; true becomes code 1, false code 0, both with an empty msg, and nothing is
        // sent when no callback is stored.
        if (callback != null) {
            callback.onCallBack(buildResult(success ? 1 : 0, ""));
        }
    }

    // ==================== 微信支付 ====================

    /**
     * 处理微信支付请求
     *
     * @param data JS 传递的 JSON 数据
     * @param cb   JS 回调
     */
    public void wxPay(String data, CallBackFunction cb) {
        JSONObject jsonObject = JSON.parseObject(data);
        if (jsonObject != null && jsonObject.containsKey("msgCode")) {
            String msgCode = jsonObject.getString("msgCode");
            // Any msgCode other than "0", including a null value, is answered with code 0 and no
            // WeChat call is made.
            if (!TextUtils.equals(msgCode, "0")) {
                respond(0, "调起微信失败", cb);
                return;
            }
            if (jsonObject.containsKey("wxparam")) {
                JSONObject param = jsonObject.getJSONObject("wxparam");
                // A return of 1 means the WeChat client was started, and only then are the
                // callback and the waiting flag stored; any other value is answered with code
                // 1010.
                int result = WeChatPayUtils.payWithJson(param);
                if (result == 1) {
                    this.callback = cb;
                    waitingWxPay = true;
                } else {
                    respond(1010, "请安装微信客户端", cb);
                }
                return;
            }
        }
        // Reached when the JSON is null, or msgCode or wxparam is missing.
        respond(0, "无支付数据", cb);
    }

    /**
     * 微信支付结果事件
     */
    public void onWxPayEvent(WXPayMessageEvent event) {
        // The flag is cleared before the callback check, so a repeated event for the same payment,
        // or an event with no pending wxPay, gets no reply.
        if (!waitingWxPay) return;
        waitingWxPay = false;
        if (callback == null) return;
        buildResult(1, "msg");
        // PAY gives 1 "成功", CANCLE gives -1 "取消", and ERROR gives 0 with the event's error text.
        // Other types send nothing, even though the flag is already cleared.
        switch (event.getType()) {
            case PAY:
                callback.onCallBack(buildResult(1, "成功"));
                break;
            case CANCLE:
                callback.onCallBack(buildResult(-1, "取消"));
                break;
            case ERROR:
                String value = event.getErrorStr();
                callback.onCallBack(buildResult(0, value));
                break;
            default:
                break;
        }
    }

    // ==================== 页面跳转 ====================

    /**
     * 跳转页面并保存 JS 回调
     *
     * @param activity Activity
     * @param type     类型
     * @param cb       JS 回调
     */
    public void initWxPay(Activity activity, int type, CallBackFunction cb) {
        // The callback is kept after the page opens, so a later callbackResult call can answer
        // this request.
        PageRouter.getInstance().openCoinRecharge(activity, type);
        this.callback = cb;
    }

    // ==================== 分享 ====================

    /**
     * 处理分享请求
     *
     * @param activity Activity
     * @param data     JS 传递的 JSON 数据
     * @param cb       JS 回调
     */
    public void share(Activity activity, String data, CallBackFunction cb) {
        // Without WeChat the user sees a toast and JS gets code 1010. The listener answers through
        // cb directly, not the shared field, so sharing does not replace a pending payment
        // callback; onStart sends nothing.
        if (ServiceRegistry.shareBridge.isWeChatInstalled(activity)) {
            JSONObject jsonObject = JSON.parseObject(data);
            ShareBean shareBean = new ShareBean();
            shareBean.setImageUrl(jsonObject.getString("url"));
            shareBean.setWebUrl(jsonObject.getString("content"));
            shareBean.setTitle(jsonObject.getString("title"));
            shareBean.setContent(jsonObject.getString("thumb"));
            ServiceRegistry.shareBridge.shareTo(activity, shareBean, new ShareBridge.ShareListener() {
                @Override
                public void onStart(int platform) {
                }

                @Override
                public void onResult(int platform) {
                    respond(1, "成功", cb);
                }

                @Override
                public void onError(int platform) {
                    respond(0, "分享失败", cb);
                }

                @Override
                public void onCancel(int platform) {
                    respond(-1, "分享取消", cb);
                }
            });
        } else {
            Toast.makeText(activity, "请安装微信客户端", Toast.LENGTH_SHORT).show();
            respond(1010, "请安装微信客户端", cb);
        }
    }

    // ==================== 内部方法 ====================

    private void initHandler(Activity activity) {
        // Only the first Activity is kept, through a weak reference, for all later payments. The
        // no-argument Handler constructor binds to the looper of the thread that first calls pay,
        // so results are handled on that thread.
        if (handler == null) {
            handler = new PayHandler(activity, this::onPayResult);
        }
    }

    private void startAlipay(Activity activity, String orderInfo) {
        PayTask alipay = new PayTask(activity);
        // The PayTask travels with the result map so the handler can call dismissLoading on the
        // handler's thread.
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = Message.obtain();
        // 1 is the only what value PayHandler acts on; other values are ignored.
        msg.what = 1;
        PayMessage payMessage = new PayMessage();
        payMessage.setMap(result);
        payMessage.setPayTask(alipay);
        msg.obj = payMessage;
        handler.sendMessage(msg);
    }

    /**
     * Maps PayHandler's result to JS codes. For example, status "4000" becomes result -1 here and
     * replies code 0 with the memo, or "失败" when the memo is null.
     */
    private void onPayResult(int type, int result, Object message) {
        if (callback == null) return;
        if (result == 0) {
            callback.onCallBack(buildResult(1, "成功"));
        } else if (result == 1) {
            callback.onCallBack(buildResult(-1, "取消"));
        } else {
            String value = (message != null) ? (String) message : "失败";
            callback.onCallBack(buildResult(0, value));
        }
    }

    /**
     * Static with a weak Activity reference so queued messages do not keep the Activity alive; a
     * message whose Activity has been collected is dropped without a reply.
     */
    private static class PayHandler extends Handler {
        WeakReference<Activity> activityRef;
        PayCallback callback;

        public PayHandler(Activity activity, PayCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityRef.get() == null) return;
            switch (msg.what) {
                case 1:
                    PayMessage payMessage = (PayMessage) msg.obj;
                    PayTask payTask = payMessage.getPayTask();
                    payTask.dismissLoading();
                    Map<String, String> map = payMessage.getMap();
                    PayResult payResult = new PayResult(map);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (activityRef.get() != null) {
                        if (callback != null) {
                            String memo = payResult.getMemo();
                            // Always 1 for Alipay; onPayResult does not read it.
                            int type = 1;
                            int result;
                            // 9000 成功，6001 用户取消，其余为失败
                            if (TextUtils.equals(resultStatus, "9000")) {
                                result = 0;
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                result = 1;
                            } else {
                                result = -1;
                            }
                            callback.onResult2(type, result, memo);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // ==================== 公共工具方法 ====================

    private void respond(int code, String msg, CallBackFunction cb) {
        if (cb != null) {
            cb.onCallBack(buildResult(code, msg));
        }
    }

    /**
     * Code stays numeric, so buildResult(-1, "取消") yields an object whose code is the number -1
     * and whose msg is "取消".
     */
    private String buildResult(int code, String msg) {
        JSONObject result = new JSONObject();
        result.put("code", code);
        result.put("msg", msg);
        return JSON.toJSONString(result);
    }

    // ==================== Getter/External ====================

    public Handler getHandler() {
        // Returns null until pay has been called once.
        return handler;
    }
}
