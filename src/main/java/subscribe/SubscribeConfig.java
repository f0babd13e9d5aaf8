package subscribe;

import android.text.TextUtils;

/**
 * 订阅入口的配置：有链接时"我的-订阅"打开该H5链接（链接模式），否则打开原生订阅页。
 * The app supplies no link, so the native subscription screen is used.
 */
public class SubscribeConfig {

    private static final SubscribeConfig INSTANCE = new SubscribeConfig();

    private String linkUrl;

    private SubscribeConfig() {
    }

    public static SubscribeConfig getInstance() {
        return INSTANCE;
    }

    public boolean isLinkMode() {
        return !TextUtils.isEmpty(linkUrl);
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
