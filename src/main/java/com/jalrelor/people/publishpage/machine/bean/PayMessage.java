/*
 * Carries a string map together with the Alipay SDK PayTask it belongs to, so both travel as one
 * object; both fields are null until set.
 */
package com.jalrelor.people.publishpage.machine.bean;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 描述	发送至支付宝的消息
 */
public class PayMessage {
    private Map<String,String> map;
    private PayTask payTask;

    public Map<String,String> getMap() {
        return map;
    }

    public PayTask getPayTask() {
        return payTask;
    }

    public void setMap(Map<String,String>  map) {
        this.map = map;
    }

    public void setPayTask(PayTask payTask) {
        this.payTask = payTask;
    }

}
