/*
 * GjrException subtype that adds nothing beyond passing its message up.
 */
package com.jalrelor.common.network.exception;

public class MethodTimeException extends GjrException {
    public MethodTimeException(String msg) {
        super(msg);
    }

}
