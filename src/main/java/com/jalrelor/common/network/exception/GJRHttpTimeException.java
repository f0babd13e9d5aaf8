/*
 * ResponseMonitorInterceptor builds this when a call takes longer than ten seconds.
 */
package com.jalrelor.common.network.exception;

/**
 * <pre>
 *     desc   : 接口时长过长的异常
 * </pre>
 */

public class GJRHttpTimeException extends GJRHttpException {

    public GJRHttpTimeException(String errMsg) {
        super(errMsg);

    }
}
