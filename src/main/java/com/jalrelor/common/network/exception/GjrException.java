/*
 * Root checked exception of the MethodTimeException hierarchy, holding only a message.
 */
package com.jalrelor.common.network.exception;

public class GjrException extends Exception {
    public GjrException(String msg) {
        super(msg);
    }

}
