// Stand-in for the AMap (Gaode) search services SDK (which can't be had here), written from the app's calls. Nothing is searched: requests answer empty results.
package com.amap.api.services.core;

/** Unchecked here, so callers may create searches with or without catching it. */
public class AMapException extends RuntimeException {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final String AMAP_CLIENT_ERRORCODE_MISSSING = "服务条款未同意";

    private int errorCode = CODE_AMAP_SUCCESS;

    public AMapException() {
    }

    public AMapException(String message) {
        super(message);
    }

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
