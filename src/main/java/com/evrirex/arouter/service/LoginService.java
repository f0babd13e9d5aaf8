package com.evrirex.arouter.service;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * The user's session: login state, profile and logout.
 */
public interface LoginService extends IProvider {

    void showForceUpdateDialog(Activity activity, String content, String updateNote, String url, List<String> images, String version);

    /** Stores the session from the login answer (JSON). */
    void onLoginFinished(String loginNewBean);

    void updateUserInfo(String nickName, String sex);

    void updateIntroduction(String introduce);

    void updateHeadImg(String localAvatarPath, String avatarUrl);

    void backToHome();

    /** Opens login; the bundle names the page to open after it. */
    void openLoginWithNextPage(Bundle bundle);

    /** Clears the session and goes back to the home page. */
    void logout(Activity activity);

    void clearUserData();

    /** Goes back to the home page after the session ended. */
    void exitLogin();

    boolean isLogin();

    String getSex();

    long getUserId();

    String getNickName();

    String getHeadImg();

    String getPhone();

    String getIntroduction();

    void openLogin();

    boolean isBindBankCard();

    void setBankCardBound(boolean bind);
}
