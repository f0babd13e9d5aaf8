// Stand-in for the Tencent IM SDK (old TIM API, which can't be had here), written from the app's calls.
package com.tencent.imsdk;

public class TIMSdkConfig {
    private final int sdkAppId;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }
}
