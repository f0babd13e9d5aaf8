/*
 * Defines the MVP contract for the user's own page: presenter load requests, view callbacks for
 * results and errors, and the model's network calls. Data flows from a MineModel Observable,
 * through the presenter's observer, into one view show method per result. Account, spending, user
 * info and order info each have a matching error callback; the unread count has only
 * showUnreadCount. Both showCachedMineInfo and showMineInfo take a MineInfoBean, the first for
 * locally stored data and the second for a fresh server copy.
 */
package com.jalrelor.people.minepage.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.minepage.bean.MineAccountBean;
import com.jalrelor.people.minepage.bean.MineInfoBean;
import com.jalrelor.people.minepage.bean.MineOrderWaitBean;
import com.jalrelor.people.mypayacount.bean.DriverSpendBean;

import io.reactivex.Observable;

public interface MineContract {

    /**
     * Implemented by MinePresenterImpl; each load method subscribes once per call to the matching
     * model fetch.
     */
    interface MinePresenter extends MvpContract.MvpMarker {

        /**
         * 加载用户信息
         */
        void loadMineInfo();

        /**
         * 获取账户
         */
        void loadDriverPandect();

        /**
         * 获取未读消息数量
         */
        void loadUnreadCount();

        /**
         * 获取支出情况
         */
        void loadDriverSpend();

        /**
         * 刷新用户信息
         */
        void refreshMineInfo();

        /**
         * 获取订单的情况
         */
        void loadOrderWaitCount();
    }

    interface MineView extends MvpContract.MvpView {

        /**
         * 显示用户信息
         */
        void showMineInfo(MineInfoBean bean);

        /**
         * 显示账户
         */
        void showAccount(MineAccountBean bean);

        /**
         * 账户获取失败
         */
        void showAccountError(String msg);

        /**
         * 显示未读消息数量
         */
        void showUnreadCount(int count);

        /**
         * 获取支出失败
         */
        void showDriverSpendError(String msg);

        /**
         * 获取用户信息失败
         */
        void showMineInfoError(String msg);

        /**
         * 显示支出情况
         */
        void showDriverSpend(DriverSpendBean bean);

        /**
         * Receives either the server message or the exception message when loadOrderWaitCount
         * fails.
         */
        void showOrderWaitError(String msg);

        /**
         * 显示本地缓存的用户数据
         */
        void showCachedMineInfo(MineInfoBean bean);

        /**
         * 显示订单的未完成信息
         */
        void showOrderWait(MineOrderWaitBean bean);

    }

    /**
     * The model has no method for the cached user info; the presenter reads local storage itself.
     */
    interface MineModel extends MvpContract.BaseModel {

        /**
         * 获取用户信息
         */
        Observable<BaseResp<MineInfoBean>> fetchMineInfo();

        /**
         * 获取账户
         */
        Observable<BaseResp<MineAccountBean>> fetchDriverPandect();

        /**
         * 获取未读消息数量
         */
        Observable<BaseResp<Integer>> fetchUnreadCount();


        /**
         * 获取支出情况
         */
        Observable<BaseResp<DriverSpendBean>> fetchDriverSpend();


        /**
         * Used by loadOrderWaitCount; it returns MineOrderWaitBean rather than a bare count.
         */
        Observable<BaseResp<MineOrderWaitBean>> fetchOrderWaitCount();
    }
}
