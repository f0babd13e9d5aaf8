/*
 * ResponseMonitorInterceptor builds this and reports it to the crash reporter without throwing it.
 */
package com.jalrelor.common.network.exception;

/**
 * <pre>
 *     desc   : 对应错误码非200的异常
 * </pre>
 */

public class GJRHttpServerException extends GJRHttpException {

    public GJRHttpServerException(String errMsg) {
        super(errMsg);

    }
}
