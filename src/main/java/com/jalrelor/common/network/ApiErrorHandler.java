/*
 * Interprets the status code in server responses. checkResponse treats a null response as failure
 * and code 0 as success. It passes any other code to handleErrorCode, which ends the session for
 * the logout and session-expired codes and for the logged-in-elsewhere code, posting a FlagEvent
 * on the default EventBus. isResponseValid also requires non-null data. The getErrorMessage
 * overloads return the server message, or a fixed fallback text when it is empty.
 */
package com.jalrelor.common.network;

import android.content.Context;
import android.text.TextUtils;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.eventbugmsg.FlagEvent;
import com.jalrelor.common.utils.LogUtils;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.LoginService;

import org.greenrobot.eventbus.EventBus;

public class ApiErrorHandler {
    private static final String TAG = "ApiErrorHandler";
    public static final int CODE_SERVER_MAINTENANCE = 900097;
    /**
     * 成功
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_SESSION_EXPIRED_B = 100117;
    public static final int CODE_SESSION_EXPIRED_A = 100118;
    public static final int CODE_LOGOUT = 110102;
    /**
     * 异地登录
     */
    public static final int CODE_LOGGED_IN_ELSEWHERE = 100119;

    /**
     * Type carried by the FlagEvent posted for logout and session-expired codes, so subscribers
     * can tell it apart from type 2.
     */
    public static final int EVENT_TYPE_LOGOUT = 1;

    public static final int EVENT_TYPE_LOGIN_ELSEWHERE = 2;

    // 登录失效类错误码会清除登录状态并发送事件；这些码返回 false，其余返回 true
    public static boolean handleErrorCode(Context context, int code) {
        LogUtils.logError(TAG, " getErrorAnalyze==code==" + code);
        // For each session-ending code, the user data is cleared and exitLogin is called before
        // the event is posted.
        switch (code) {
            case CODE_LOGOUT:
            case CODE_SESSION_EXPIRED_B:
            case CODE_SESSION_EXPIRED_A:

                NavigationHelper.getService(LoginService.class).clearUserData();
                NavigationHelper.getService(LoginService.class).exitLogin();
                EventBus.getDefault().post(new FlagEvent(EVENT_TYPE_LOGOUT));
                return false;
            case CODE_LOGGED_IN_ELSEWHERE:
                // Shows a gray toast before the same session teardown as above, then posts the
                // event with type 2 instead of 1.
                ToastUtils.showGrayMessage("\u6b64\u8d26\u53f7\u5df2\u5728\u53e6\u5916\u8bbe\u5907\u767b\u5f55");

                NavigationHelper.getService(LoginService.class).clearUserData();
                NavigationHelper.getService(LoginService.class).exitLogin();
                EventBus.getDefault().post(new FlagEvent(EVENT_TYPE_LOGIN_ELSEWHERE));
                return false;

            default:
                return true;
        }
    }

    public static String getErrorMessage(BaseResp resp) {
        // TextUtils.isEmpty treats both null and "" as empty, so either gives the fixed fallback
        // text.
        if (TextUtils.isEmpty(resp.msg)) {
            return "\u8fde\u63a5\u670d\u52a1\u5668\u5f02\u5e38";
        } else {
            return resp.msg;
        }
    }

    /**
     * 校验返回数据是否 为正常数据
     */
    public static boolean checkResponse(BaseResp data) {
        if (data == null) {
            return false;
        }

        if (data.code == ApiErrorHandler.CODE_SUCCESS) {
            return true;
        }
        // Runs the session side effects for every non-zero code, and ignores the result of
        // handleErrorCode. For example, code 100118 clears the session and this still returns
        // false.
        handleErrorCode(BaseApplication.getApplication(), data.code);
        return false;
    }

    public static String getErrorMessage(int code, String m) {
        if (TextUtils.isEmpty(m)) {
            return "\u8fde\u63a5\u670d\u52a1\u5668\u5f02\u5e38";
        } else {
            return m;
        }
    }

    /**
     * The data check comes before checkResponse. A response with code 100117 and null data
     * therefore returns false without ending the session.
     */
    public static boolean isResponseValid(BaseResp resp) {
        if (resp == null) {
            return false;
        }

        if (resp.data == null) {
            return false;
        }

        if (!checkResponse(resp)) {
            return false;
        }

        return true;
    }

}
