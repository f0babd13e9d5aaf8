/*
 * Callback with a single method that receives loaded data as an untyped Object.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitLoadDataCallBack {
    void onSuccess(Object data);
}
