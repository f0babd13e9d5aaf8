/*
 * Carries an income figure, a platform amount and a change id with getters and setters, and prints
 * itself as JSON through fastjson.
 */
package com.jalrelor.ordermodule.bean;

import com.alibaba.fastjson.JSON;

public class AfterFeesIncomeBean {

    /**
     * Amounts are float, which holds about seven significant digits, so 123456.78 is stored as
     * 123456.78125.
     */
    private float afterFeesIncome;
    private String changeId;
    private float platformAmount;

    public float getAfterFeesIncome() {
        return afterFeesIncome;
    }

    public String getChangeId() {
        return changeId;
    }

    public float getPlatformAmount() {
        return platformAmount;
    }

    public void setAfterFeesIncome(float afterFeesIncome) {
        this.afterFeesIncome = afterFeesIncome;
    }

    public void setChangeId(String changeId) {
        this.changeId = changeId;
    }

    public void setPlatformAmount(float platformAmount) {
        this.platformAmount = platformAmount;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
