package com.jalrelor.people.vip.bean;

/**
 * 支付宝支付信息: the signed order string handed to the Alipay SDK.
 */
public class VipAliPayBean {

    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
