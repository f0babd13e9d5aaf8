// Stand-in for the Shuzilm one-key login SDK (DuAuth, which can't be had here), written from the app's calls.
package cn.shuzilm.auth;

import android.content.Context;

/** Holds the SDK info the app sets; there is no login page to show or close. */
public class DuAuthMain {
    private static DuAuthMain instance;

    private String publicKey;
    private String appSecret;
    private boolean loginPageShown;

    private DuAuthMain() {
    }

    public static synchronized DuAuthMain getInstance(Context context) {
        if (instance == null) {
            instance = new DuAuthMain();
        }
        return instance;
    }

    public void setSDKInfo(String publicKey, String appSecret) {
        this.publicKey = publicKey;
        this.appSecret = appSecret;
    }

    public void quitLoginPage() {
        loginPageShown = false;
    }
}
