/*
 * Wraps a response made of a String code, a message and a list of records, where each record holds
 * a created-time string, a float amount and a pay name. Nothing is parsed or checked, and data
 * stays null until set.
 */
package com.jalrelor.people.vip.bean;

import java.util.List;

/**
 * des vip的支付记录
 */
public class VipRecordResponse {

    /**
     * Kept as a String, so it is stored as text and no numeric check happens here.
     */
    private String code;
    private String msg;
    private List<VipRecordBean> data;

    public String getCode() {
        return code;
    }

    public List<VipRecordBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<VipRecordBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * money and payName are declared after the accessors that use them, which Java allows because
     * field order does not limit access inside methods.
     */
    public static class VipRecordBean {

        /**
         * A plain string; no date parsing happens in this bean.
         */
        private String createdTime;

        public String getCreatedTime() {
            return createdTime;
        }

        public float getMoney() {
            return money;
        }

        public String getPayName() {
            return payName;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        private float money;
        private String payName;
    }
}
