/*
 * Unchecked wrapper for a network failure that carries a numeric code and a display message. The
 * constructor fixes the cause and the code, and callers fill msg afterwards.
 */
package com.jalrelor.common.network.rxjava;

public class ApiException extends RuntimeException {

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    /**
     * 错误码
     */
    public int code;

    /**
     * 错误信息
     */
    public String msg;

    @Override
    public String toString() {
        return "ApiException{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
