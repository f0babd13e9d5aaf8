/*
 * Holds one waiting-order entry, its type, count and countdown, with plain accessors and no
 * checks.
 */
package com.jalrelor.people.minepage.bean;

/**
 * @Description : 待付款和待开始实体类
 */

public class MineOrderWaitBean {


    private String orderType;
    /**
     * 倒计时
     */
    private long remainingTime;
    /**
     * A primitive int, so an entry without a count reads as 0; orderType stays null until set.
     */
    private int orderCount;

    public int getOrderCount() {
        return orderCount;
    }

    public String getOrderType() {
        return orderType;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }
}
