/*
 * Gathers the server base URL, the coin, coin shop and dial page URLs, relative endpoint paths and
 * server result codes in one place. The coin and coin shop URLs are chosen once, when the class
 * loads, from the current server type. isAppPage compares a page's host against the live values of
 * these URLs and two fixed pages.
 */
package api;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import app.store.AppEnvironment;
import com.jalrelor.common.network.ServerUrls;

import java.util.Locale;

public class ApiEndpoints {
    @Deprecated
    public static final String OSS_BASE_URL = "http://bucket.oss.example/";
    /**
     * This is read once when the class initializes. isAppPage does not use this field; it calls
     * getApiUrl again on every check.
     */
    public static final String BASE_URL = ServerUrls.UrlBuilder.getApiUrl();

    private static final String COIN_URL_DEVELOP = "http://image.app.example/money/index.html#/?token=";
    private static final String COIN_URL_TEST = "http://test-coin.app.example/index.html#/?token=";
    private static final String COIN_URL_RELEASE = "http://coin.app.example/#/?token=";
    private static final String COIN_SHOP_URL_TEST = "http://test-coinshop.app.example/#/?token=";
    private static final String COIN_SHOP_URL_DEVELOP = "http://image.app.example/award/index.html#/?token=";
    private static final String COIN_SHOP_URL_RELEASE = "http://shop.app.example/#/?token=";

    /**
     * These default to the release pages. The static block replaces them only for the test and
     * develop servers, so any other server type keeps release. The fields are public and not
     * final, and isAppPage reads them at call time.
     */
    public static String coinUrl = COIN_URL_RELEASE;
    public static String coinShopUrl = COIN_SHOP_URL_RELEASE;
    public static String dialUrl = "http://dial.app.example/#/?token=";

    static {

        // This runs once, on first use of the class, so serverType must already be set by then. A
        // later change to serverType does not reach coinUrl or coinShopUrl.
        if (AppEnvironment.serverType == AppEnvironment.ServerType.SERVER_TEST){
            coinUrl = COIN_URL_TEST;
        } else if(AppEnvironment.serverType == AppEnvironment.ServerType.SERVER_DEVELOP) {
            coinUrl = COIN_URL_DEVELOP;
        }

        if (AppEnvironment.serverType == AppEnvironment.ServerType.SERVER_TEST){
            coinShopUrl = COIN_SHOP_URL_TEST;
        } else if(AppEnvironment.serverType == AppEnvironment.ServerType.SERVER_DEVELOP) {
            coinShopUrl = COIN_SHOP_URL_DEVELOP;
        }
    }

    /**
     * Whether a page is one of the app's own: its host is that of the current environment's API, front end,
     * coin, coin shop or dial page or of the school and customer service pages the app opens, or under the same parent
     * domain (api.sitework.example: *.sitework.example);
     * an IP address stands only for itself.
     */
    public static boolean isAppPage(String pageUrl) {
        // A null or empty URL returns false. So does a URL with no host, such as a relative path
        // like "order/cancel".
        String host = TextUtils.isEmpty(pageUrl) ? null : Uri.parse(pageUrl).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // Host names are case-insensitive, so both sides are lower-cased with Locale.ROOT. This
        // keeps the device language from changing letters, as the Turkish dotless i would.
        host = host.toLowerCase(Locale.ROOT);
        // The list is rebuilt on each call, so it always holds the current coinUrl, coinShopUrl
        // and dialUrl.
        for (String appUrl : new String[]{ServerUrls.UrlBuilder.getApiUrl(), ServerUrls.UrlBuilder.getCardsUrl(), coinUrl, coinShopUrl, dialUrl,
                "http://school.example/", "http://service-host.example/"}) {
            String appHost = TextUtils.isEmpty(appUrl) ? null : Uri.parse(appUrl).getHost();
            if (TextUtils.isEmpty(appHost)) {
                continue;
            }
            appHost = appHost.toLowerCase(Locale.ROOT);
            // This drops the first label, so "api.sitework.example" becomes "sitework.example". A
            // host without a dot gives indexOf -1 and keeps the whole host. That result has no
            // dot, so only an exact match can count.
            String domain = appHost.substring(appHost.indexOf('.') + 1);
            if (host.equals(appHost) || (!Patterns.IP_ADDRESS.matcher(appHost).matches() && domain.contains(".")
                    && host.endsWith("." + domain))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Endpoint paths are written without a leading slash.
     */
    public static final String PAY_WECHAT = "order/gpsUserPay/wechatiPay";

    public static final String PAY_UNIONPAY = "order/gpsUserPay/yinlian";

    public static final String PAY_ALIPAY = "order/gpsUserPay/aliPay";

    public static final String LIST_PROJECT_MACHINE_SEARCH_HISTORY = "project/searchHistory/listMachineSearchHistory";

    public static final String ORDER_CANCEL = "order/cancel";

    public static final String DELETE_MACHINE_SEARCH_HISTORY = "machine/deleteMachineSearchHistory";

    public static final String DELETE_HOUSE_SEARCH_HISTORY = "household/houseSearchHistory/delHistory";

    public static final String DELETE_PROJECT_MACHINE_SEARCH_HISTORY = "project/searchHistory/deleteMachineSearchHistory";

    public static final String LIST_USER_MACHINE_WITHOUT_ORDER = "user/roleInfo/listUserMachineNotHavOrder";

    public static final String LIST_CRAFT_SEARCH_HISTORY = "craftsman/listCraftSearchHistory";
    public static final String LIST_MACHINE_SEARCH_HISTORY = "machine/listMachineSearchHistory";
    public static final String LIST_BUSINESS_SEARCH_HISTORY = "business/listBusinessSearchHistory";

    public static final String LIST_HOUSE_SEARCH_HISTORY = "household/houseSearchHistory/searchHistory";

    /**
     * This has the same value as LIST_MACHINE_SEARCH_HISTORY, so both names point to one endpoint.
     */
    public static final String MACHINE_SEARCH_HISTORY_LIST = "machine/listMachineSearchHistory";

    public static final String FIND_RUSH_ORDER = "order/findRushOrder/";

    public static final String LIST_MACHINE_BY_CONTENT = "machine/listMachineByContent";
    public static final String LIST_CRAFT_BY_CONTENT = "craftsman/v2/listCraftByContent";
    public static final String LIST_MERCHANT_BY_CONTENT = "business/listMerchantByContent";

    public static final String DELETE_ROLE_MACHINE = "user/roleInfo/deleteMachine";
    public static final String DELETE_ROLE_CRAFT_TYPE = "user/roleInfo/deleteCraftTpe";

    public static final String DELETE_CRAFT_SEARCH_HISTORY = "craftsman/deleteCraftSearchHistory";
    public static final String DELETE_BUSINESS_SEARCH_HISTORY = "business/deleteBusinessSearchHistory";

    public static final String SNATCH_ORDER_MACHINE = "threeParty/snatchOrder/machine";
    public static final String SNATCH_ORDER_MERCHANT = "threeParty/snatchOrder/merchant";
    public static final String SNATCH_ORDER_CRAFTSMAN = "threeParty/snatchOrder/craftsman";

    public static final String LIST_HOUSEHOLD_BY_CONTENT = "household/householdConsumer/listHouseHoldByContent";

    public static final String SUBSCRIBE_LIST = "project/subscribe/list";
    public static final String SUBSCRIBE_DELETE = "project/subscribe/del";
    public static final String PROJECT_LIST = "project/projectList/";

    public static final String RELATED_READING_LIST = "school/documents/getRelatedReadingList";

    public static final String STANDARD_DOCUMENTS_LIST = "school/documents/getStandardDocumentsList";

    public static final String SKILL_IMPLEMENT_IS_LIKE = "school/skill_implement/isLike/";
    public static final String KNOWLEDGE_IS_LIKE = "school/knowledge/isLike/";

    /**
     * RESPONSE_CODE_NONE and RESULT_FAIL are both 0, so a 0 equals both. Which one applies depends
     * on which response field is being compared.
     */
    public static final int RESPONSE_CODE_NONE = 0; //没有

    public static final int RESULT_FAIL = 0; //失败
    public static final int RESULT_SUCCESS = 1; //成功

    /**
     * Error codes from the server, grouped by prefix: 1001xx for user and category binding, 9000xx
     * and 1101xx for orders, 6000xx for login.
     */
    public static final int CODE_USER_NOT_EXIST = 100122; //用户保存不存在
    public static final int CODE_ORDER_ALREADY_ACCEPTED = 900015; //订单已受理 不可重复提交
    public static final int CODE_SUPERIOR_NOT_VERIFIED = 100119; //上级未实名
    public static final int CODE_CATEGORY_ALREADY_BOUND = 100118; //用户当前存在已绑定类别 不可重复绑定
    public static final int CODE_CATEGORY_OCCUPIED = 100117; //请更换绑定类别 该类已被占用

    public static final int CODE_ORDER_CLOSED = 110102; //订单已成交或已取消 不能重复提交

    public static final int CODE_PHONE_NOT_EXIST = 600003; //手机号不存在
    public static final int CODE_WRONG_VERIFY_CODE = 600002; //请输入正确的验证码
    public static final int CODE_ACCOUNT_DISABLED = 600006; //帐号被禁用
    /**
     * 10 * 1000 is 10000 ms, computed as an int and widened to long, which is far below any
     * overflow.
     */
    public static final long TEN_SECONDS_MILLIS = 10 * 1000;

}
