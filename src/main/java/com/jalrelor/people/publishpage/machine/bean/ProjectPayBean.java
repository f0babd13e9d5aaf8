/*
 * Holds a lease-payment reply made up of a message code, an order info string and a WeChat pay
 * parameter object. All three are stored exactly as set, and toString renders them as JSON through
 * fastjson.
 */
package com.jalrelor.people.publishpage.machine.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.people.vip.bean.VipWeChatPayBean;

/**
 * 描述	    租赁缴费bean
 */
public class ProjectPayBean {

    /**
     * msgCode : string
     * orderInfo : string
     * wxparam : {"appid":"string","noncestr":"string","out_trade_no":"string","partnerid":"string","prepayid":"string","timestamp":0,"pay_sign":"string"}
     */

    private String msgCode;
    private String orderInfo;
    /**
     * Reuses the nested parameter type from VipWeChatPayBean, so its JSON keys follow that class;
     * it is null when the input has no wxparam.
     */
    private VipWeChatPayBean.WxparamBean wxparam;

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

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
