/*
 * Holds the result of publishing an item: its id and code, plus original and actual amounts and a
 * discount. toString renders it as JSON through fastjson.
 */
package com.jalrelor.people.publishpage.machine.bean;

import com.alibaba.fastjson.JSON;

public class ReleaseResultBean {

    /**
     * actualMoney : string
     * actualOriginalMoney : string
     * discount : 0
     * itemsCode : string
     * itemsId : string
     * money : string
     * originalMoney : string
     */

    private String actualMoney;
    /**
     * All the amounts are Strings, so they keep the exact text received and must be parsed before
     * any arithmetic.
     */
    private String actualOriginalMoney;
    /**
     * A boxed Double, so it is null when absent; reading it into a double unboxes it and throws
     * NullPointerException on null.
     */
    private Double discount;
    private String itemsCode;
    /**
     * Kept as text, unlike the int ids used elsewhere in this package.
     */
    private String itemsId;
    private String money;
    private String originalMoney;

    public String getActualMoney() {
        return actualMoney;
    }

    public String getActualOriginalMoney() {
        return actualOriginalMoney;
    }

    public Double getDiscount() {
        return discount;
    }

    public String getItemsCode() {
        return itemsCode;
    }

    public String getItemsId() {
        return itemsId;
    }

    public String getMoney() {
        return money;
    }

    public String getOriginalMoney() {
        return originalMoney;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    public void setActualOriginalMoney(String actualOriginalMoney) {
        this.actualOriginalMoney = actualOriginalMoney;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setItemsCode(String itemsCode) {
        this.itemsCode = itemsCode;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOriginalMoney(String originalMoney) {
        this.originalMoney = originalMoney;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
