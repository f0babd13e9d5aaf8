package com.jalrelor.ordermodule.bean;

import com.alibaba.fastjson.JSON;

/**
 * Answer of a price change (order/itemsOrder/updateMoney, order/itemsOrderV256/updateOrderInfo):
 * type 1 means the difference must be paid, through the pay page for changeId.
 */
public class UpdateMoneyBean {

    private String changeId;
    private int type;
    private String oldMoney;

    public String getChangeId() {
        return changeId;
    }

    public void setChangeId(String changeId) {
        this.changeId = changeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOldMoney() {
        return oldMoney;
    }

    public void setOldMoney(String oldMoney) {
        this.oldMoney = oldMoney;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
