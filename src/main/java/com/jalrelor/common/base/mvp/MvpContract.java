package com.jalrelor.common.base.mvp;

import android.content.Context;

/**
 * MVP基础契约：V层、M层以及标记接口
 **/
public interface MvpContract {

    /**
     * 基础标记
     */
    interface MvpMarker {
    }

    /**
     * 基础View契约
     */
    interface MvpView {

        /**
         * 显示加载进度框
         */
        void showLoading();

        /**
         * 关闭加载进度框
         */
        void dismissLoading();

        /**
         * 显示数据为空信息
         */
        void onEmpty(Object tag);

        /**
         * 显示请求异常信息
         */
        void onError(String msg);

        /**
         * 获取Context
         */
        Context getContext();
    }

    /**
     * 基础Model契约类
     */
    interface BaseModel {

    }
}
