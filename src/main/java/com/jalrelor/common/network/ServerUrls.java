/*
 * Chooses base URLs for backend services and web pages from AppEnvironment.serverType, and builds
 * page links by appending path segments or query parameters. UrlLookup maps a short service name
 * to a service base URL. UrlBuilder has one getter per service: each starts from a production
 * value, overrides it for the develop and test types, and in a few getters also handles the custom
 * type through customServerUrl. The nested interfaces hold the per-environment base strings.
 * Nothing is cached, and every call reads serverType again, so an environment switch affects all
 * later calls.
 */
package com.jalrelor.common.network;

import android.text.TextUtils;

import app.store.AppEnvironment;
import app.util.DateUtils;

import java.net.URLEncoder;

/**
 * @Description : 请求链接
 */
public class ServerUrls {

    /**
     * 按名称查找服务地址
     */
    public static final class UrlLookup {

        /**
         * Keys take the form prefix, colon, service name.
         */
        public static final String URL_NAME_PREFIX = "URL_NAME";
        private static final String SEPARATOR = ":";


        /**
         * 优惠券
         */
        public static final String COUPONS_KEY = URL_NAME_PREFIX + SEPARATOR + "coupons";

        public static final String FRIENDS_KEY = URL_NAME_PREFIX + SEPARATOR + "friends";

        /**
         * 根据名称获取对应的服务地址
         */
        public static final String getUrlByName(String url) {
            // A match needs the key to end with a colon plus the argument. Only the bare names
            // "coupons" and "friends" match, and a full key such as the coupons key itself does
            // not. "friends" resolves to the bidding URL; null, empty or unknown names give null.
            if (!TextUtils.isEmpty(url)) {
                if (COUPONS_KEY.endsWith(SEPARATOR + url)) {
                    return UrlBuilder.getCouponUrl();
                }
                if (FRIENDS_KEY.endsWith(SEPARATOR + url)) {
                    return UrlBuilder.getBiddingUrl();
                }
            }
            return null;// 此链接，不需要处理
        }
    }

    public static class UrlBuilder {

        /**
         * Used only for the custom server type, by getApiUrl, getCouponUrl and getBiddingUrl.
         * ApiClient reads the API URL once, so it must be set before the first getInstance call.
         */
        public static String customServerUrl = "";

        /**
         * 卡券模块web端链接
         */
        public static String getCardsUrl() {
            // The production front base is kept for production, custom and any other type; only
            // develop and test replace it before "cards" is appended.
            String cardsUrl = "http://front.sitework.example/#/";
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP: {
                    cardsUrl = FrontUrls.DEV_IP;
                    break;
                }
                case SERVER_TEST: {
                    cardsUrl = FrontUrls.TEST;
                    break;
                }
            }
            cardsUrl += "cards";
            return cardsUrl;
        }

        /**
         * 接口服务地址
         */
        public static String getApiUrl() {
            // Any type not listed, including production, gets the production API base.
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP:
                    return ApiUrls.DEV;
                case SERVER_TEST:
                    return ApiUrls.TEST;
                case SERVER_CUSTOM:
                    return customServerUrl;
                default:
                    return ApiUrls.PROD;
            }
        }

        /**
         * 优惠券服务地址
         */
        public static String getCouponUrl() {
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP:
                    return CouponUrls.DEV_IP;
                case SERVER_TEST:
                    return CouponUrls.TEST;
                case SERVER_CUSTOM:
                    // 自定义服务器：沿用其协议和主机，端口改为 8896
                    try {
                        String[] parts = customServerUrl.split(":");
                        String host = parts[1];
                        int slash = host.indexOf('/', 2);
                        if (slash >= 0) {
                            host = host.substring(0, slash);
                        }
                        return parts[0] + ":" + host + ":8896/";
                    } catch (Exception e) {
                        e.printStackTrace();
                        return customServerUrl + "/";
                    }
                default:
                    return CouponUrls.PROD;
            }
        }

        // 机械参数库链接
        public static String getMoreParamsUrl(long machineTypeId, String machineTypeName, String machineBrandName, String machineModelName) {
            // Each base ends with "?", so the parameters follow directly. The one-argument
            // URLEncoder.encode uses the platform default charset and turns spaces into "+", so a
            // type name "a b" becomes "a+b". The numeric id is appended as is.
            String moreParams = UrlBuilder.MoreParamsUrls.PROD;
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP:
                    moreParams = UrlBuilder.MoreParamsUrls.DEV;
                    break;
                case SERVER_TEST:
                    moreParams = UrlBuilder.MoreParamsUrls.TEST;
                    break;
            }
            moreParams += "machineTypeId=" + machineTypeId;
            moreParams += "&machineTypeName=" + URLEncoder.encode(machineTypeName);
            moreParams += "&machineBrandName=" + URLEncoder.encode(machineBrandName);
            moreParams += "&machineModelName=" + URLEncoder.encode(machineModelName);
            return moreParams;
        }

        /**
         * 故障机械链接
         *
         * @param machineId
         */
        public static String getErrorMachineUrl(long machineId) {
            // Environment selection is the same as getCardsUrl; the machine id goes in as a query
            // parameter after the error route.
            String url = "http://front.sitework.example/#/";
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP: {
                    url = FrontUrls.DEV_IP;
                    break;
                }
                case SERVER_TEST: {
                    url = FrontUrls.TEST;
                    break;
                }
            }
            url += "error/errorMachine?machineId=" + machineId;
            return url;
        }

        // 流水汇总详情链接
        public static String getStatisticSumUrl(String sign, int filterType, long logoutTime) {
            // Develop and test share the test site; every other type keeps the production site.
            // The sign and filter type become path segments.
            String statisticSumUrl = "http://site252.sitework.example/#/statisticSum/";
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP:
                case SERVER_TEST:
                    statisticSumUrl = "http://test-site.sitework.example/#/statisticSum/";
                    break;
                default:
                    break;
            }
            statisticSumUrl += sign + "/" + filterType;
            // The date query is added only when both conditions hold. With filterType 1 and a
            // positive logoutTime, "?logoutTime=" and the date in yyyy-MM-dd are appended;
            // filterType 2 gets no query whatever logoutTime is.
            if (logoutTime > 0 && filterType == 1) {
                statisticSumUrl += "?logoutTime=" + DateUtils.formatMillis(logoutTime, "yyyy-MM-dd");
            }
            return statisticSumUrl;
        }

        // 点算链接
        public static String getStatisticUrl(String sign, String partnerSign, String name) {
            String statisticUrl = "http://site252.sitework.example/#/statistic/";
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP:
                case SERVER_TEST:
                    statisticUrl = "http://test-site.sitework.example/#/statistic/";
                    break;
                default:
                    break;
            }
            // The values are appended without encoding, so a value containing "/" or "?" changes
            // the route.
            statisticUrl += sign + "/" + partnerSign + "/" + name;
            return statisticUrl;
        }

        /**
         * 考勤链接
         *
         * @param userName
         */
        public static String getAttendanceUrl(String userName) {
            // Develop and test both use the test site; the user name becomes the last path
            // segment, unencoded.
            String url = "http://site252.sitework.example/#/attendance/";
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP: {
                    url = "http://test-site.sitework.example/#/attendance/";
                    break;
                }
                case SERVER_TEST: {
                    url = "http://test-site.sitework.example/#/attendance/";
                    break;
                }
            }
            url += userName;
            return url;
        }

        /**
         * 考勤设置链接
         *
         * @param siteId
         */
        public static String getPunchSettingUrl(String siteId) {
            // Same selection as getAttendanceUrl, with the site id as the final segment.
            String url = "http://site252.sitework.example/#/punchSetting/";
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP: {
                    url = "http://test-site.sitework.example/#/punchSetting/";
                    break;
                }
                case SERVER_TEST: {
                    url = "http://test-site.sitework.example/#/punchSetting/";
                    break;
                }
            }
            url += siteId;
            return url;
        }

        /**
         * 劳务工信息链接
         *
         * @param sign
         * @param partnerSign
         * @param userName
         */
        public static String getWorkerUrl(String sign, String partnerSign, String userName) {
            String url = "http://site252.sitework.example/#/worker/";
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP: {
                    url = "http://test-site.sitework.example/#/worker/";
                    break;
                }
                case SERVER_TEST: {
                    url = "http://test-site.sitework.example/#/worker/";
                    break;
                }
            }
            // Always ends with a fixed "0" segment after the three caller values.
            url += sign + "/" + partnerSign + "/" + userName + "/" + "0";
            return url;
        }

        /**
         * 文字复制链接
         */
        public static String getPromptCopyUrl() {
            // Unlike the other getters, develop, test and production each have their own
            // directory.
            String url = PromptCopyUrls.PROD;
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP: {
                    url = PromptCopyUrls.DEV;
                    break;
                }
                case SERVER_TEST: {
                    url = PromptCopyUrls.TEST;
                    break;
                }
            }
            return url;
        }

        /**
         * Custom and any other type fall back to the production center base.
         */
        public static String getCenterUrl() {
            String url = CenterUrls.PROD;
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP: {
                    url = CenterUrls.DEV;
                    break;
                }
                case SERVER_TEST: {
                    url = CenterUrls.TEST;
                    break;
                }
            }
            return url;
        }

        /**
         * 优惠券链接
         */
        public static String getCouponWebUrl() {
            // The base ends with "#/", so callers append a route after it.
            String url = CouponWebUrls.PROD;
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP: {
                    url = CouponWebUrls.DEV;
                    break;
                }
                case SERVER_TEST: {
                    url = CouponWebUrls.TEST;
                    break;
                }
            }
            return url;
        }

        /**
         * 圈子链接
         */
        public static String getCircleUrl() {
            String url = CircleUrls.PROD;
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP: {
                    url = CircleUrls.DEV;
                    break;
                }
                case SERVER_TEST: {
                    url = CircleUrls.TEST;
                    break;
                }
            }
            return url;
        }

        /**
         * 竞标链接
         */
        public static String getBiddingUrl() {
            // Unlike getCouponUrl, the custom type returns customServerUrl unchanged, with no port
            // rewrite and no trailing slash added.
            String url = BiddingUrls.PROD;
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP: {
                    url = BiddingUrls.TEST_DEV;
                    break;
                }
                case SERVER_TEST: {
                    url = BiddingUrls.TEST;
                    break;
                }
                case SERVER_CUSTOM: {
                    url = customServerUrl;
                    break;
                }
            }
            return url;
        }

        /**
         * 订单URL
         */
        public static String getOrderUrl() {
            // Appends the order route after the circle base, so the result follows the same
            // environment as getCircleUrl.
            return UrlBuilder.getCircleUrl() + "#/order";
        }

        public static String getMessageUrl() {
            // Develop and test both map to the test message base.
            String url = MessageUrls.PROD;
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP:
                case SERVER_TEST: {
                    url = MessageUrls.TEST;
                    break;
                }
            }
            return url;
        }

        /**
         * 卡券列表
         */
        public static String getMoreCouponsUrl() {
            // Each value is already a complete page URL with its query, so nothing is appended.
            String moreCoupons = UrlBuilder.MoreCouponsUrls.PROD;
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP:
                    moreCoupons = UrlBuilder.MoreCouponsUrls.DEV;
                    break;
                case SERVER_TEST:
                    moreCoupons = UrlBuilder.MoreCouponsUrls.TEST;
                    break;
            }
            return moreCoupons;
        }

        /**
         * 账单URL
         */
        public static String getPayListUrl() {
            // Follows getPaymentUrl's environment choice, including custom mapping to the test
            // payment base.
            return UrlBuilder.getPaymentUrl() + "#/payList";
        }

        /**
         * 账单URL
         */
        public static String getPaymentUrl() {
            // The custom type shares the test payment base here, while most other getters send it
            // to production.
            String paymentUrl = PaymentUrls.PROD;
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP: {
                    paymentUrl = PaymentUrls.DEV_IP;
                    break;
                }
                case SERVER_TEST:
                case SERVER_CUSTOM: {
                    paymentUrl = PaymentUrls.TEST;
                    break;
                }
            }
            return paymentUrl;
        }

        /**
         * 账单列表链接
         */
        public static String getPaymentPayListUrl() {
            // The fragment marker is written as "%23", the percent-encoding of "#", unlike
            // getPayListUrl, which uses a literal "#". Develop uses its own fixed string here
            // rather than PaymentUrls.DEV_IP, and custom keeps the production value.
            String url = PaymentUrls.PROD + "%23/payList";
            switch (AppEnvironment.serverType) {
                case SERVER_DEVELOP: {
                    url = "http://payment.dev.sitework.example/%23/payList";
                    break;
                }
                case SERVER_TEST: {
                    url = PaymentUrls.TEST + "%23/payList";
                    break;
                }
            }
            return url;
        }

        /******************************************以下是内部使用各种初始化地址参数*****************************************/
        interface FrontUrls {
            String TEST = "http://test-front.sitework.example/#/";
            String PROD = "http://front.sitework.example/#/";
            String DEV_IP = "http://192.168.1.47/#/";
        }

        /**
         * Each value ends with "/", which Retrofit requires of a base URL and rejects otherwise.
         */
        interface ApiUrls {
            String PROD = "https://api.sitework.example/";
            String TEST = "http://test-api.sitework.example/";
            String CUSTOM = "";
            String DEV = "http://192.168.31.188:4413/";
        }

        interface CouponUrls {
            String PROD = "https://coupon.sitework.example/";
            String TEST = "http://test-coupon.sitework.example/";
            String DEV_IP = "http://192.168.1.47/";
        }

        interface MessageUrls {
            String PROD = "http://message.sitework.example/";
            String TEST = "http://test-message.sitework.example/";
            String DEV = "http://test-message.sitework.example/";
        }

        interface SiteUrls {
            String PROD = "http://site252.sitework.example/";
            String TEST = "http://test-site.sitework.example/";
            String DEV = "http://test-site.sitework.example/";
        }

        interface CircleUrls {
            String PROD = "http://circle.sitework.example/";
            String TEST = "http://test-circle.sitework.example/";
            String DEV = "http://test-circle.sitework.example/";
        }

        interface CenterUrls {
            String PROD = "http://center.sitework.example/";
            String TEST = "http://test-center.sitework.example/";
            String DEV = "http://test-center.sitework.example/";
        }

        interface BiddingUrls {
            String PROD = "https://bidding-jyq.sitework.example/";
            String TEST = "http://test-bidding.sitework.example/";
            String TEST_DEV = "http://test-bidding.sitework.example/";
        }

        interface CouponWebUrls {
            String PROD = "http://couponweb.sitework.example/#/";
            String TEST = "http://test-couponweb.sitework.example/#/";
            String DEV = "http://test-couponweb.sitework.example/#/";
        }

        interface MoreCouponsUrls {
            String PROD = "http://couponweb.sitework.example/#/moreCoupons?type=1";
            String TEST = "http://test-couponweb.sitework.example/#/moreCoupons?type=1";
            String DEV = "http://test-couponweb.sitework.example/#/moreCoupons?type=1";
        }

        interface PaymentUrls {
            String PROD = "http://payment.sitework.example/";
            String TEST = "http://test-payment.sitework.example/";
            String DEV_IP = "http://192.168.1.47/";
        }

        /**
         * Each base ends with "?", so getMoreParamsUrl can append its first parameter directly.
         */
        interface MoreParamsUrls {
            String PROD = "http://message.sitework.example/#/moreParams?";
            String TEST = "http://test-message.sitework.example/#/moreParams?";
            String DEV = "http://test-message.sitework.example/#/moreParams?";
        }

        interface PromptCopyUrls {
            String PROD = "http://image.sitework.example/promptCopyAddress/prod/";
            String TEST = "http://image.sitework.example/promptCopyAddress/test/";
            String DEV = "http://image.sitework.example/promptCopyAddress/dev/";
        }
    }
}
