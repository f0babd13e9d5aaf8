/*
 * Base checked exception for the GJRHttp family, carrying only a message.
 */
package com.jalrelor.common.network.exception;

/**
 * <pre>
 *     desc   : 自定义异常类
 * </pre>
 */

public class GJRHttpException extends Exception {

    public GJRHttpException(String errMsg) {
        super(errMsg);
    }
}
