package imageurl;

import android.text.TextUtils;

import com.jalrelor.common.network.oss.OssClientFactory;

import app.store.AppEnvironment;

public class ImageUrls {

    private static final String QINGHAI_BASE_URL = "https://regional-image.example/";
    private static final String DEFAULT_BASE_URL = "http://image.example/";

    /**
     * Relative paths get a base host prepended. Absolute http(s) URLs are returned unchanged and
     * never get a resize suffix. A null or empty url gives "".
     */
    private static String buildUrl(boolean isWidth, int px, String url) {
        if (TextUtils.isEmpty(url)) return "";

        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        } else {
            // A zero or negative px means no resize suffix, only the base host plus path.
            if (px <= 0) {
                return new StringBuilder().append(getBaseUrl(url)).append(url).toString();
            }
            StringBuilder sb = new StringBuilder();
            sb.append(getBaseUrl(url)).append(url);

            sb.append("?x-oss-process=image/resize,").append(isWidth ? "w_" : "h_").append(px).append(",m_lfit");

            return sb.toString();
        }
    }

    public static String resolveUrl(int maxWidth, int maxHeight, String url) {
        // Bounds wider than tall are limited by height. Equal or taller bounds are limited by
        // width.
        if (maxWidth > maxHeight) return getHeightUrl(maxHeight, url);
        return getWidthUrl(maxWidth, url);
    }

    public static String getHeightUrl(int maxHeight, String url) {
        return buildUrl(false, maxHeight, url);
    }

    public static String getWidthUrl(int maxWidth, String url) {
        return buildUrl(true, maxWidth, url);
    }

    public static String getBaseUrl(String url) {
        // The host is chosen from a substring of the path itself. A null url falls to the default
        // host. A custom server is the storage too: keys resolve against its object base.
        if (AppEnvironment.serverType == AppEnvironment.ServerType.SERVER_CUSTOM) {
            return OssClientFactory.getObjectBaseUrl();
        } else if (url != null && url.contains("qinghai")) {
            return QINGHAI_BASE_URL;
        } else {
            return DEFAULT_BASE_URL;
        }
    }

}
