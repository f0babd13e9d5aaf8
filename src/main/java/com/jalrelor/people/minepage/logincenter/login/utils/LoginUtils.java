/*
 * Static helpers around one shared login record: AppComplication.mLoginNewBean in memory, mirrored
 * as Gson JSON in DataCachePrefs under "MINE_LOGIN_BEAN_NEW1". Each accessor first calls
 * restoreLoginBean, which fills the memory slot from that JSON only when the slot is null.
 * Accessors then read user fields with "", 0, false or null fallbacks, and writers change one
 * field and rewrite the whole JSON. jumpToLoginAndClear drops all of it, logs out of IM and opens
 * the login page. bindPushRegId reports the stored push id to the server.
 */
package com.jalrelor.people.minepage.logincenter.login.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.LoginNewBean;
import com.jalrelor.common.eventbugmsg.MarkerEvent;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.AppSystemPrefs;
import com.jalrelor.common.utils.DataCachePrefs;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.common.utils.SpUtils;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.tim.ImManager;
import com.evrirex.arouter.NavigationHelper;
import com.google.gson.Gson;

import app.util.KeyboardUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import api.user.UserApi;

public class LoginUtils {
    /**
     * 绑定推送Id
     */
    public static void bindPushRegId() {
        // isLoggedIn may also wipe a partial login as a side effect, so calling this can clear
        // stored data.
        if (!isLoggedIn()) {
            return;
        }
        String regId = AppSystemPrefs.getInstance().getStringOrDefault("regId", "");
        if (TextUtils.isEmpty(regId)) {
            return;
        }
        // The request body is a one-entry map with the key "cid".
        Map<String, String> map = new HashMap<>(2);
        map.put("cid", regId);
        ApiClient.getInstance().createService(UserApi.class)
                .bindPushCid(map)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new DefaultApiObserver<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onNext(BaseResp baseResp) {
                        try {
                            // data is cast to String. A non-string payload throws
                            // ClassCastException, which the catch below swallows along with any
                            // error from isSuccess.
                            String resultCode = (String) baseResp.data;
                            LogUtils.logError(" code " + resultCode);
                            // Code "600108" is only logged as a binding failure; the response is
                            // still passed to isSuccess.
                            if (TextUtils.equals("600108", resultCode)) {
                                LogUtils.logError("用户绑定失败");
                            }
                            isSuccess(baseResp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        LogUtils.logError(e.toString());
                    }
                });
    }

    public static void setPushOnOff(List<LoginNewBean.PushOnOffBean> pushOnOff) {
        // Restoring first makes the change apply to the stored login even when memory is empty.
        // With no login at all, the list is dropped.
        restoreLoginBean();
        LoginNewBean loginBean = AppComplication.mLoginNewBean;
        if (loginBean != null) {
            loginBean.setPushOnOff(pushOnOff);
            DataCachePrefs.getInstance().putString("MINE_LOGIN_BEAN_NEW1", new Gson().toJson(AppComplication.mLoginNewBean));
        }
    }

    public static List<LoginNewBean.PushOnOffBean> getPushOnOff() {
        // Like the other readers this restores from storage first.
        restoreLoginBean();
        LoginNewBean loginBean = AppComplication.mLoginNewBean;
        return (loginBean != null) ? loginBean.getPushOnOff() : null;
    }

    public static boolean isLoggedIn() {
        restoreLoginBean();
        LoginNewBean loginBean = AppComplication.mLoginNewBean;
        // A login counts only when it has a non-empty token and a user object.
        if (loginBean != null && !TextUtils.isEmpty(loginBean.getToken()) && loginBean.getUser() != null) {
            return true;
        } else {
            // Any other state is wiped: the token key, the stored JSON and the memory slot are
            // reset together, so this check also clears a partial login.
            SpUtils.putValue("TOKEN", "");
            DataCachePrefs.getInstance().putString("MINE_LOGIN_BEAN_NEW1", "");
            AppComplication.mLoginNewBean = null;
            return false;
        }
    }

    public static String getToken() {
        restoreLoginBean();
        LoginNewBean loginBean = AppComplication.mLoginNewBean;
        // getToken returns null when there is no login, unlike the user-field getters below, which
        // return "".
        return (loginBean != null) ? loginBean.getToken() : null;
    }

    public static long getUserId() {
        restoreLoginBean();
        LoginNewBean loginBean = AppComplication.mLoginNewBean;
        return (loginBean != null && loginBean.getUser() != null) ? loginBean.getUser().getId() : 0;
    }

    public static String getNickname2() {
        restoreLoginBean();
        LoginNewBean loginBean = AppComplication.mLoginNewBean;
        return (loginBean != null && loginBean.getUser() != null) ? loginBean.getUser().getNickname() : "";
    }

    public static String getHeadImg2() {
        restoreLoginBean();
        LoginNewBean loginBean = AppComplication.mLoginNewBean;
        return (loginBean != null && loginBean.getUser() != null) ? loginBean.getUser().getHeadImg() : "";
    }

    public static String getSex2() {
        restoreLoginBean();
        LoginNewBean loginBean = AppComplication.mLoginNewBean;
        return (loginBean != null && loginBean.getUser() != null) ? loginBean.getUser().getSex() : "";
    }

    public static String getMobile2() {
        restoreLoginBean();
        LoginNewBean loginBean = AppComplication.mLoginNewBean;
        return (loginBean != null && loginBean.getUser() != null) ? loginBean.getUser().getMobile() : "";
    }

    public static String getIntroduce2() {
        restoreLoginBean();
        LoginNewBean loginBean = AppComplication.mLoginNewBean;
        return (loginBean != null && loginBean.getUser() != null) ? loginBean.getUser().getIntroduce() : "";
    }

    public static boolean isRealName() {
        restoreLoginBean();
        LoginNewBean loginBean = AppComplication.mLoginNewBean;
        // The user is certified only when isRealName equals 1; any other value, or no user, gives
        // false.
        return (loginBean != null && loginBean.getUser() != null) && (loginBean.getUser().getIsRealName() == 1);
    }

    public static String getBankCardRealName2() {
        restoreLoginBean();
        // isRealName has already confirmed that the bean and user exist, so this dereference is
        // covered. Uncertified users get "" even if a bank-card name is stored.
        return isRealName() ? AppComplication.mLoginNewBean.getUser().getBankCardRealName() : "";
    }

    public static void setBankCardRealName2(String bankCardRealName) {
        restoreLoginBean();
        LoginNewBean loginBean = AppComplication.mLoginNewBean;
        if (loginBean != null && loginBean.getUser() != null) {
            loginBean.getUser().setBankCardRealName(bankCardRealName);
            DataCachePrefs.getInstance().putString("MINE_LOGIN_BEAN_NEW1", new Gson().toJson(AppComplication.mLoginNewBean));
        }
    }

    public static String getUserUnique2() {
        restoreLoginBean();
        LoginNewBean loginBean = AppComplication.mLoginNewBean;
        return (loginBean != null && loginBean.getUser() != null) ? loginBean.getUser().getUserUnique() : "";
    }

    public static String getUserUnique() {
        return getUserUnique2();
    }

    public static String getTlssignature2() {
        restoreLoginBean();
        LoginNewBean loginBean = AppComplication.mLoginNewBean;
        return (loginBean != null && loginBean.getUser() != null) ? loginBean.getUser().getTlssignature() : "";
    }

    public static void jumpToLogin() {
        jumpToLogin(true);
    }

    public static void jumpToLogin(boolean showMsg) {
        // All jumpToLogin overloads end in jumpToLoginAndClear. Only the boolean overload can skip
        // MarkerEvent, and only the Bundle overload passes extras.
        jumpToLoginAndClear(showMsg, null);
    }

    public static void saveBindBankCard(boolean isBindBankCard) {
        restoreLoginBean();
        LoginNewBean loginBean = AppComplication.mLoginNewBean;
        if (loginBean != null && loginBean.getUser() != null) {
            // The flag is stored as 1 or 0, matching the == 1 test in isBindBankCard.
            loginBean.getUser().setBindBankCard(isBindBankCard ? 1 : 0);
            DataCachePrefs.getInstance().putString("MINE_LOGIN_BEAN_NEW1", new Gson().toJson(AppComplication.mLoginNewBean));
        }
    }

    public static boolean isBindBankCard() {
        restoreLoginBean();
        LoginNewBean loginBean = AppComplication.mLoginNewBean;
        return (loginBean != null && loginBean.getUser() != null) && (loginBean.getUser().getBindBankCard() == 1);
    }

    /**
     * 从持久化存储中恢复LoginNewBean对象
     */
    private static void restoreLoginBean() {
        // An existing bean, even one without a token, is never reloaded from storage; loading
        // happens only while the slot is null.
        if (AppComplication.mLoginNewBean != null) {
            return; // 已经有了，不需要恢复
        }
        String loginBeanJson = DataCachePrefs.getInstance().getString("MINE_LOGIN_BEAN_NEW1");
        if (!TextUtils.isEmpty(loginBeanJson)) {
            try {
                // Malformed JSON is ignored and leaves the slot null. Readers then fall back to
                // their defaults, and a later isLoggedIn overwrites the bad JSON with "".
                LoginNewBean loginNewBean = new Gson().fromJson(loginBeanJson, LoginNewBean.class);
                AppComplication.mLoginNewBean = loginNewBean;
            } catch (Exception ignored) {
            }
        }
    }

    public static void jumpToLogin(Bundle bundle) {
        jumpToLoginAndClear(true, bundle);
    }

    /**
     * 跳转到登录页面，清除登录数据
     *
     * @param showToast 是否发送MarkerEvent
     */
    public static void jumpToLoginAndClear(boolean showToast, Bundle bundle) {
        try {
            LogUtils.logInfo("wsc", "jumpToLogin 关闭软键盘");
            // Hiding the keyboard is wrapped because there may be no top activity, and a failure
            // there must not stop the logout below.
            KeyboardUtils.hideKeyboard(ActivityStackManager.getInstance().getTopActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 清除登录数据
        AppComplication.mLoginNewBean = null;
        // Unlike LoginServiceImpl.clearUserData, this writes no empty TOKEN back after
        // SpUtils.clearAll.
        DataCachePrefs.getInstance().clear();
        SpUtils.clearAll();
        if (showToast) {
            EventBus.getDefault().post(new MarkerEvent());
        }
        LogUtils.logInfo("wsc", "jumpToLogin == 取消所有接口 响应 在baseActivity/BaseFragment里面处理的");
        ImManager.getInstance().logout2();
        // Navigation uses the application context, since the top activity may be missing; a null
        // bundle opens the login page with no extras.
        NavigationHelper.startActionFromContextWithBundle(BaseApplication.getApplication().getApplicationContext(), "/login/LoginUI", bundle);
    }

    public static void startLoginUi() {
        // Opens the login page without clearing any stored login data and without extras.
        NavigationHelper.startActionFromContext(BaseApplication.getApplication().getApplicationContext(), "/login/LoginUI");
    }
}
