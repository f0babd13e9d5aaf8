package bridge;

import android.app.Activity;

import com.jalrelor.common.base.bean.ShareBean;

/**
 * Sharing (WeChat, Moments, QQ, QZone), for code outside the app module.
 */
public interface ShareBridge {

    /** Shares the page to WeChat. */
    void shareTo(Activity activity, ShareBean shareBean, ShareListener shareListener);

    /** Lets the user choose the platform, then shares. */
    void share(Activity activity, ShareBean shareBean, ShareListener shareListener);

    /** Sends a file to WeChat. */
    void saveShareRecord(String filePath, String title);

    boolean isWeChatInstalled(Activity activity);

    boolean isQqInstalled(Activity activity);

    /** Share progress; platform: 1 WeChat, 2 Moments, 3 QQ, 4 QZone. */
    interface ShareListener {
        void onStart(int platform);

        void onResult(int platform);

        void onError(int platform);

        void onCancel(int platform);
    }
}
