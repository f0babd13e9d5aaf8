package com.jalrelor.people.paymodule.bean;

import com.jalrelor.people.vip.bean.VipWeChatPayBean;

/**
 * doPay 的返回: wxparam for a WeChat payment, orderInfo for an Alipay payment.
 */
public class PayInfoBean {

    private WXParams wxparam;
    private String orderInfo;

    public WXParams getWxparam() {
        return wxparam;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public static class WXParams extends VipWeChatPayBean.WxparamBean {
    }
}
