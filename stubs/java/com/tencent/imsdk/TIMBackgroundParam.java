// Stand-in for the Tencent IM SDK (old TIM API, which can't be had here), written from the app's calls.
package com.tencent.imsdk;

public class TIMBackgroundParam {
    private int c2cUnread;

    public void setC2cUnread(int c2cUnread) {
        this.c2cUnread = c2cUnread;
    }

    public int getC2cUnread() {
        return c2cUnread;
    }
}
