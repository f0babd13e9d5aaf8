package com.jalrelor.people.minepage.logincenter;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.LoginNewBean;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import api.user.UserApi;
import io.reactivex.Observable;

/**
 * The requests of the login screens (codes, phone and password login, third-party login, passwords), on UserApi.
 */
public class LoginCenterModel implements MvpContract.BaseModel {

    private UserApi api() {
        return ApiClient.getInstance().createService(UserApi.class);
    }

    /** type: the flow the code is for ("login", "forgetPW", "updatePW"). */
    public Observable<BaseResp> sendCode(String mobile, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", type);
        return api().getMobileAutoCode(map).compose(RxSchedulers.ioToMain());
    }

    /** Either the password or the SMS code is given. */
    public Observable<BaseResp<LoginNewBean>> login(String mobile, String password, String authCode, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        if (password != null) map.put("password", password);
        if (authCode != null) map.put("authCode", authCode);
        map.put("type", type);
        return api().loginByMobile(map).compose(RxSchedulers.ioToMain());
    }

    /** type: 1 QQ, 2 WeChat. */
    public Observable<BaseResp<LoginNewBean>> thirdLogin(String openId, String accessToken, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("openId", openId);
        map.put("accessToken", accessToken);
        map.put("type", String.valueOf(type));
        return api().loginByThirdParty(map).compose(RxSchedulers.ioToMain());
    }

    public Observable<BaseResp> forgetPassword(String mobile, String authCode, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("authCode", authCode);
        map.put("password", password);
        return api().forgetPassword(map).compose(RxSchedulers.ioToMain());
    }

    public Observable<BaseResp> updatePassword(String mobile, String authCode, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("mobile", mobile);
        map.put("authCode", authCode);
        map.put("password", password);
        return api().updatePassword(map).compose(RxSchedulers.ioToMain());
    }

    /** Step 1 of a phone change: the current number with its code (mobile, authCode). */
    public Observable<BaseResp> verifyOldMobile(Map<String, String> map) {
        return api().updateMobileStep1(map).compose(RxSchedulers.ioToMain());
    }

    /** Step 2 of a phone change: mobileOld, mobileNew and the new number's authCode. */
    public Observable<BaseResp> updateMobile(Map<String, String> map) {
        return api().updateMobileStep2(map).compose(RxSchedulers.ioToMain());
    }
}
