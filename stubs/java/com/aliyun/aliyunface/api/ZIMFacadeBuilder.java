// Stand-in for the Aliyun face verification SDK (which can't be had here), written from the app's calls.
package com.aliyun.aliyunface.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
