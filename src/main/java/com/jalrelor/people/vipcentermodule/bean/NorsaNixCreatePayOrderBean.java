/*
 * Serializable pay-order result with two double amounts and two int ids, printed as JSON by
 * toString.
 */
package com.jalrelor.people.vipcentermodule.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;

import java.io.Serializable;

public class NorsaNixCreatePayOrderBean implements Bean, Serializable {

    private double amount;
    private double money;
    private int orderId;
    private int productId;

    public double getAmount() {
        return amount;
    }

    public double getMoney() {
        return money;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getProductId() {
        return productId;
    }

    /**
     * Takes an int while the field is a double, so values set here are whole numbers:
     * setAmount(15) makes getAmount() return 15.0, and setMoney works the same way.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
