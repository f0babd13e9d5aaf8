package com.jalrelor.common.eventbugmsg;

/**
 * Count of one order list tab: type 1 for released orders, 2 for received orders, with the tab's
 * status and the number of orders it holds.
 */
public class OrderCountEvent {
    private int type;
    private int num;
    private String status;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
