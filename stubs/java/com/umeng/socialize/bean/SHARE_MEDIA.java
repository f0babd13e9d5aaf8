// Stand-in for the Umeng social/analytics SDK (which can't be had here), written from the app's calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    ALIPAY("com.eg.android.AlipayGphone");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    /** Package of the client app this platform needs. */
    public String getPackageName() {
        return packageName;
    }
}
