/*
 * Holds three integer order counts that are set and read through plain accessors. toString renders
 * the whole object as JSON with fastjson.
 */
package com.jalrelor.ordermodule.bean;

import com.alibaba.fastjson.JSON;

public class OrderQuantityBean {

    private int  completeNum;
    private int  handingNum;
    private int  noStartNum ;

    public int getCompleteNum() {
        return completeNum;
    }

    public int getHandingNum() {
        return handingNum;
    }

    public int getNoStartNum() {
        return noStartNum;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    public void setHandingNum(int handingNum) {
        this.handingNum = handingNum;
    }

    public void setNoStartNum(int noStartNum) {
        this.noStartNum = noStartNum;
    }

    @Override
    public String toString() {
        // fastjson reads the values through the getters, so all three counts appear in the output,
        // and any count that was never set shows as 0.
        return JSON.toJSONString(this);
    }
}
