/*
 * Observer with empty stream callbacks that logs each mapped failure and passes its code to
 * ApiErrorHandler. It also has helpers for building and checking BaseResp objects.
 */
package com.jalrelor.common.network.rxjava;

import android.text.TextUtils;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.utils.LogUtils;

import io.reactivex.disposables.Disposable;

public class DefaultApiObserver<T> extends ApiObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onFailure(ApiException apiException) {
        LogUtils.logError("错误信息为" + " code:" + apiException.code + "   message:" + apiException.msg);
        // The code reaching here is one of the values set by toApiException: -1, 1 or 2.
        ApiErrorHandler.handleErrorCode(BaseApplication.getApplication(), apiException.code);//处理错误

    }

    @Override
    public void onComplete() {

    }

    public BaseResp buildResp(Object data, String msg, int code){
        BaseResp resp = new BaseResp();
        resp.code = code;
        resp.msg = msg;
        resp.data = data;
        return resp;
    }

    /**
     * Falls back to a fixed message when msg is null or empty.
     */
    public static String getErrorMsg(BaseResp resp){
        if (!TextUtils.isEmpty(resp.msg)){
            return resp.msg;
        }
        return "连接服务器异常";
    }

    public boolean isSuccess(BaseResp resp) {
        return ApiErrorHandler.checkResponse(resp);
    }

    /**
     * 判断了 code 和 是否有数据
     */
    public boolean isSuccessWithData(BaseResp resp) {
        // Success also needs a non-null data field, so a passing response with null data returns
        // false.
        return isSuccess(resp) && resp.data != null;
    }
}
