// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, which can't be had here), written from the app's calls.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
    private boolean showRead;

    public GeneralConfig setShowRead(boolean showRead) {
        this.showRead = showRead;
        return this;
    }

    public boolean isShowRead() {
        return showRead;
    }
}
