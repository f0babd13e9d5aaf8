package com.jalrelor.common.base.ui;

/**
 * 错误界面基础契约
 **/
public interface ErrorView {

    /**
     * 显示错误信息
     */
    void showError(String msg);

    /**
     * 取消弹出框
     */
    void dismissLoading();
}
