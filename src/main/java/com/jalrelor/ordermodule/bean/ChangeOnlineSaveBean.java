package com.jalrelor.ordermodule.bean;

import com.alibaba.fastjson.JSON;

/**
 * Answer of order/changeOnline/save: the change record the pay page settles (changeId), the project
 * it belongs to (itemsId), and type 1 when the change still has to be paid online.
 */
public class ChangeOnlineSaveBean {

    private String changeId;
    private String itemsId;
    private int type;

    public String getChangeId() {
        return changeId;
    }

    public void setChangeId(String changeId) {
        this.changeId = changeId;
    }

    public String getItemsId() {
        return itemsId;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
