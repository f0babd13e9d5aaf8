package com.jalrelor.people.vip.bean;

import com.jalrelor.people.vip.lanvenor.bean.PayGpsBean;

/**
 * 微信支付信息: the parameters of a WeChat app payment.
 */
public class VipWeChatPayBean {

    private WxparamBean wxparam;

    public WxparamBean getWxparam() {
        return wxparam;
    }

    /**
     * The WeChat parameters, the same fields as PayGpsBean's nested WxparamBean.
     */
    public static class WxparamBean extends PayGpsBean.WxparamBean {
    }
}
