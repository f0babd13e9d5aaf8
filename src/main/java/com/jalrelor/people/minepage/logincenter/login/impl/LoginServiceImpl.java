/*
 * Implements the app's login service over ARouter. It records a login result and keeps profile
 * edits in step across four places: the in-memory AppComplication.mLoginNewBean, its JSON copy in
 * DataCachePrefs, the IM client and EventBus listeners. It tears that state down on logout. Read
 * accessors delegate to LoginUtils, which reloads the bean from storage when memory holds none.
 * Navigation to the login, home and update pages goes through ARouter paths or an ACTION_VIEW
 * intent. The only instance state is the force-update dialog.
 */
package com.jalrelor.people.minepage.logincenter.login.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.bean.LoginNewBean;
import com.jalrelor.common.eventbugmsg.MarkerEvent;
import com.jalrelor.common.eventbugmsg.ReservedEvent;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.DataCachePrefs;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.common.utils.SpUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.eventbusmsg.UpdateAvatarEventBusBean;
import com.jalrelor.people.framework.eventbus.EventMessageBeen;
import com.jalrelor.people.framework.eventbus.MessageBeen;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.tim.ImManager;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.LoginService;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.store.AppFlags;

/**
 * 登录服务实现
 */
@Route(path = "/service/LoginService")
public class LoginServiceImpl implements LoginService {

    /**
     * Reused while the activity that created it is alive. Later calls show that dialog again
     * and ignore their new content, url, images and version.
     */
    private Dialog dialog = null;

    @Override
    public void init(Context context) {
    }

    //强制更新弹框
    @Override
    public void showForceUpdateDialog(Activity activity, String content, String updateNote, String url, List<String> images, String version) {
        // An owner that is finishing or destroyed means the old dialog's window is gone, so a new
        // dialog is built for the given activity instead of being reused.
        Activity owner = dialog == null ? null : dialog.getOwnerActivity();
        if (owner != null && !owner.isFinishing() && !owner.isDestroyed()) {
            dialog.show();
            return;
        }
        dialog = DialogUtils.createForceUpdateDialog(activity, updateNote, images, version, (viewId, clickType, view) -> onDialogClick(url, activity, viewId, clickType, view));
        dialog.setOwnerActivity(activity);
        dialog.show();
    }

    private void onDialogClick(String url, Activity activity, int viewId, int clickType, View view) {
        // Only click types 1 and 2 do anything. The cancel view returns at once, and the
        // force-update view leaves the dialog on screen. Any other view dismisses the dialog
        // before the url is opened.
        if (clickType == 1 || clickType == 2) {
            if (R.id.home_up_cancel == viewId) return;
            if (R.id.home_force_up != viewId) dialog.dismiss();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    //登录成功
    @Override
    public void onLoginFinished(String loginNewBean) {
        // The JSON must carry a user object, because getUser() is dereferenced below without a
        // check.
        LoginNewBean mLoginNewBean = JsonDateTextUtils.fromJsonWithStringAdapter(loginNewBean, LoginNewBean.class);
        SpUtils.putValue("LOGIN_TYPE", 1);
        SpUtils.putValue("TOKEN", mLoginNewBean.getToken());
        // The full bean is stored as JSON so that LoginUtils can restore it whenever
        // AppComplication.mLoginNewBean is null again.
        DataCachePrefs.getInstance().putString("MINE_LOGIN_BEAN_NEW1",new Gson().toJson(mLoginNewBean));
        // The real-name status is also copied into its own flag here, while LoginUtils.isRealName
        // reads it from the bean.
        DataCachePrefs.getInstance().putBoolean("isRealName", mLoginNewBean.getUser().getIsRealName() == 1);
        AppFlags.flagOne = TextUtils.equals(mLoginNewBean.getUser().getLoginRegisterFlag(), "1");
        AppComplication.mLoginNewBean = mLoginNewBean;
        // IM login runs once the bean is cached, and ReservedEvent is posted last, so listeners
        // see the stored login.
        ImManager.getInstance().loginTuiKit();
        EventBus.getDefault().post(new ReservedEvent());
    }

    //修改昵称 -- 同步到IM
    @Override
    public void updateUserInfo(String nickName, String sex) {
        // The IM nickname is pushed only for users who are not real-name certified, and only when
        // the name is non-empty. The local bean below takes the name either way, even when it is
        // empty.
        if (!LoginUtils.isRealName() && !TextUtils.isEmpty(nickName)) {
            ImManager.getInstance().updateNickName(nickName);
        }
        // This method does not restore from DataCachePrefs first, so with no bean in memory the
        // edit is not stored at all.
        if (AppComplication.mLoginNewBean != null && AppComplication.mLoginNewBean.getUser() != null) {
            AppComplication.mLoginNewBean.getUser().setNickname(nickName);
            AppComplication.mLoginNewBean.getUser().setSex(sex);
            DataCachePrefs.getInstance().putString("MINE_LOGIN_BEAN_NEW1", new Gson().toJson(AppComplication.mLoginNewBean));
        }
        MessageBeen messageBeen = new MessageBeen();
        // The message carries an empty MessageBeen, so only its "UPDATECOIN" tag tells subscribers
        // what happened.
        EventBus.getDefault().post(EventMessageBeen.getInstance(messageBeen, "UPDATECOIN"));
    }

    @Override
    public void updateIntroduction(String introduce) {
        // Like updateUserInfo, this writes only when the bean is already in memory; unlike it,
        // this posts no event.
        if (AppComplication.mLoginNewBean != null && AppComplication.mLoginNewBean.getUser() != null) {
            AppComplication.mLoginNewBean.getUser().setIntroduce(introduce);
            DataCachePrefs.getInstance().putString("MINE_LOGIN_BEAN_NEW1", new Gson().toJson(AppComplication.mLoginNewBean));
        }
    }

    //修改头像 -- 同步到IM
    @Override
    public void updateHeadImg(String localAvatarPath, String avatarUrl) {
        if (AppComplication.mLoginNewBean != null && AppComplication.mLoginNewBean.getUser() != null) {
            // The bean keeps the local file path, while the event below carries the remote
            // avatarUrl, so the two values can differ.
            AppComplication.mLoginNewBean.getUser().setHeadImg(localAvatarPath);
            DataCachePrefs.getInstance().putString("MINE_LOGIN_BEAN_NEW1", new Gson().toJson(AppComplication.mLoginNewBean));
        }
        MessageBeen messageBeen = new MessageBeen();
        EventBus.getDefault().post(EventMessageBeen.getInstance(messageBeen, "UPDATECOIN"));
        EventBus.getDefault().post(new UpdateAvatarEventBusBean(avatarUrl));
        ImManager.getInstance().updateHeadIcon();
    }

    @Override
    public void backToHome() {
        //返回首页
        ActivityStackManager.getInstance().popUntilClass(HomeActivity.class);
    }

    @Override
    public void openLoginWithNextPage(Bundle bundle) {
        try {
            // With no top activity, or one that is finishing, there is no activity to post to, so
            // navigation is posted to the main looper (callers such as LoginInterceptor run on
            // ARouter's own thread, and jumpToLogin touches the top activity's window).
            if (ActivityStackManager.getInstance().getTopActivity() == null || ActivityStackManager.getInstance().getTopActivity().isFinishing()) {
                // 直接调用，让LoginUtils处理
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> jumpToLoginWithBundle(bundle));
            } else {
                ActivityStackManager.getInstance().getTopActivity().runOnUiThread(() -> jumpToLoginWithBundle(bundle));
            }
        } catch (Exception e) {
            // 直接调用，让LoginUtils处理
            e.printStackTrace();
            // This fallback runs if reaching the top activity throws. It opens the login page
            // without the bundle and without clearing the stored login data.
            LoginUtils.startLoginUi();
        }
    }

    /**
     * 在UI线程跳转到登录页面
     */
    private static void jumpToLoginWithBundle(Bundle bundle) {
        LoginUtils.jumpToLogin(bundle);
    }

    @Override
    public void logout(Activity activity) {
        // Data is cleared before navigating, so the home page, started with the "loginOut" extra,
        // finds no login.
        clearUserData();
        exitLogin(activity);
    }

    @Override
    public void clearUserData() {
        // 清除登录数据
        AppComplication.mLoginNewBean = null;
        ImManager.getInstance().logout2();
        DataCachePrefs.getInstance().clear();
        SpUtils.clearAll();
        // MarkerEvent is posted here on every call, whereas LoginUtils.jumpToLoginAndClear posts
        // it only when showToast is true.
        EventBus.getDefault().post(new MarkerEvent());
        // IM logout comes before the stores are wiped. TOKEN is written back as an empty string
        // after SpUtils.clearAll, so the key exists with an empty value.
        SpUtils.putValue("TOKEN", "");
    }

    @Override
    public void exitLogin() {
        exitLogin(BaseApplication.getApplication());
    }

    private static void exitLogin(Context context) {
        // 退出登录后，跳转到首页.
        Bundle bundle = new Bundle();
        bundle.putString("loginOut", "loginOut");
        NavigationHelper.startActionFromContextWithBundle(context, "/homepage/Home", bundle);
    }

    @Override
    public boolean isLogin() {
        // Besides reading, isLoggedIn wipes the token and the stored bean when the bean lacks a
        // token or a user.
        return LoginUtils.isLoggedIn();
    }

    @Override
    public String getSex() {
        return LoginUtils.getSex2();
    }

    @Override
    public long getUserId() {
        // Returns 0 when no user is stored.
        return LoginUtils.getUserId();
    }

    @Override
    public String getNickName() {
        return LoginUtils.getNickname2();
    }

    @Override
    public String getHeadImg() {
        return LoginUtils.getHeadImg2();
    }

    @Override
    public String getPhone() {
        return LoginUtils.getMobile2();
    }

    @Override
    public String getIntroduction() {
        return LoginUtils.getIntroduce2();
    }

    @Override
    public void openLogin() {
        // The null bundle reaches the login page unchanged, so that page opens with no next-page
        // extras.
        openLoginWithNextPage(null);
    }

    @Override
    public boolean isBindBankCard() {
        return LoginUtils.isBindBankCard();
    }

    @Override
    public void setBankCardBound(boolean bind) {
        // The value is saved only when a user exists in memory or in storage; otherwise it is
        // dropped.
        LoginUtils.saveBindBankCard(bind);
    }

}
