/*
 * GJRHttpException subtype that only passes its message to the parent.
 */
package com.jalrelor.common.network.exception;

public class GJRHttpResponseException extends GJRHttpException {

    public GJRHttpResponseException(String errMsg) {
        super(errMsg);
    }
}
