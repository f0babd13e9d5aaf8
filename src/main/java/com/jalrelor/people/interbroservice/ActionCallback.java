/*
 * Callback pair that reports whether an action succeeded or failed, with no result value.
 */
package com.jalrelor.people.interbroservice;

/*
 * 接口功能：自定义回调方法.
 */
public interface ActionCallback {

    void onSuccess();

    void onFailure();

}
