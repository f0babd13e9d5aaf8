/*
 * Carries a payment response: a message code, an order info string and a WeChat parameter object.
 * The wxparam field uses VipWeChatPayBean.WxparamBean, not the nested WxparamBean declared in this
 * class. The nested class is a plain holder of eleven string fields with matching getters and
 * setters.
 */
package com.jalrelor.people.vip.lanvenor.bean;

import com.jalrelor.people.vip.bean.VipWeChatPayBean;

/**
 * @Description: Gps开通vip 支付信息
 */
public class PayGpsBean {
    private String msgCode;
    private String orderInfo;
    /**
     * This field uses the other class's nested type. Changes to PayGpsBean.WxparamBean below do
     * not affect what this field holds.
     */
    private VipWeChatPayBean.WxparamBean wxparam;

    public PayGpsBean() {
    }

    public String getMsgCode() {
        return msgCode;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public VipWeChatPayBean.WxparamBean getWxparam() {
        return wxparam;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setWxparam(VipWeChatPayBean.WxparamBean wxparam) {
        this.wxparam = wxparam;
    }

    /**
     * orderInfo is left out of this string; only msgCode and wxparam are printed.
     */
    @Override
    public String toString() {
        return "PayGpsBean{" +
                "msgCode='" + msgCode + '\'' +
                ", wxparam=" + wxparam +
                '}';
    }

    /**
     * Every field here is a String, including timestamp and total_fee, so callers must parse any
     * numeric value. packageValue stands for the package parameter, since package is a reserved
     * word in Java and cannot be a field name.
     */
    public static class WxparamBean {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String noncestr;
        private String timestamp;

        /**
         * These fields keep underscore names such as total_fee and notify_url, and their accessors
         * mirror them exactly, e.g. getTotal_fee and setNotify_url.
         */
        private String sign;
        private String body;
        private String total_fee;
        private String notify_url;
        private String mweb_url;

        public String getAppId() {
            return appId;
        }

        public String getBody() {
            return body;
        }

        public String getMweb_url() {
            return mweb_url;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setMweb_url(String mweb_url) {
            this.mweb_url = mweb_url;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        /**
         * The output includes sign and every other field, so anything that logs this string also
         * logs those values.
         */
        @Override
        public String toString() {
            return "WxparamBean{" +
                    "appId='" + appId + '\'' +
                    ", partnerId='" + partnerId + '\'' +
                    ", prepayId='" + prepayId + '\'' +
                    ", packageValue='" + packageValue + '\'' +
                    ", noncestr='" + noncestr + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    ", sign='" + sign + '\'' +
                    ", body='" + body + '\'' +
                    ", total_fee='" + total_fee + '\'' +
                    ", notify_url='" + notify_url + '\'' +
                    ", mweb_url='" + mweb_url + '\'' +
                    '}';
        }
    }
}
