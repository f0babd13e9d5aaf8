/*
 * Declares the presenter, view and model roles of the push settings screen as nested interfaces.
 * The model returns Rx Observables of wrapped server responses, the presenter loads or updates
 * settings, and the view shows the settings or an empty state.
 */
package com.jalrelor.people.minepage.settings.pushsetting;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.minepage.settings.pushsetting.pushsettingbean.UserConfigBean;
import com.jalrelor.people.minepage.settings.pushsetting.pushsettingbean.UserConfigRequestParams;

import io.reactivex.Observable;

import java.util.List;

/**
 * Only a holder; its nested interfaces have package access, so each implementation must sit in
 * this package.
 */
public class PushSettingContract {
    //P
    interface PushSettingPresenter extends MvpContract.MvpMarker {

        //修改或者更新服务端用户的推送设置
        void updateUserConfig(UserConfigRequestParams params);

        //获取用户的推送设置信息
        void loadUserConfig();
    }

    //V
    interface PushSettingView extends MvpContract.MvpView {

        //展示推送配置信息
        void showUserConfigs(List<UserConfigBean> configBeans);

        /*
        显示或隐藏空状态
         */
        void showEmpty(boolean yesOrNo);

        //加载用户的推送
        void loadUserConfig();
    }

    //M ---- 关键点 extend MvpContract.BaseModel
    interface PushSettingModel extends MvpContract.BaseModel {

        //修改或者更新服务端用户的推送设置
        Observable<BaseResp<String>> updateUserConfig(UserConfigRequestParams params);

        //获取用户的推送设置信息
        Observable<BaseResp<List<UserConfigBean>>> loadUserConfig();
    }


}
