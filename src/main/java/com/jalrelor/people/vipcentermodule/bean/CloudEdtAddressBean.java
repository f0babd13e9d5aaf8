/*
 * Read-only holder for an order-like record of address, payment, refund and audit fields. It
 * declares getters and toString but no setters, so no method in this class writes its fields.
 * toString hands the object to fastjson, which builds the JSON from the getters, so each getter's
 * value appears under its property name.
 */
package com.jalrelor.people.vipcentermodule.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;

import java.io.Serializable;

/**
 * Same fields and getters as NorsaNixProductBean except price, which is double here. When a field
 * is added to one class, the other does not pick it up.
 */
public class CloudEdtAddressBean implements Bean, Serializable {


    private String address;
    private int createdBy;
    private String createdTime;
    private int def;
    private String description;
    private double discountPrice;
    private String discountPriceTotal;
    private long id;
    private String img;
    private int isDelete;
    private String name;
    private String orderId;
    private int os;
    private int payAmount;
    private int payChannel;
    private int payCode;
    private int payOutCode;
    private String payTime;
    /**
     * With a double, a price such as 12.5 keeps its fraction here, where the int price in
     * NorsaNixProductBean would hold only whole numbers.
     */
    private double price;
    private int refundCode;
    private int refundOutCode;
    /**
     * Typed as Object, so its JSON form in toString depends on whatever runtime type it holds;
     * while it is null, fastjson's default settings leave it out of the output.
     */
    private Object refundReason;
    private int status;
    private int type;
    private int updatedBy;
    private String updatedTime;

    public String getAddress() {
        return address;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getDef() {
        return def;
    }

    public String getDescription() {
        return description;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getDiscountPriceTotal() {
        return discountPriceTotal;
    }

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOs() {
        return os;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public int getPayCode() {
        return payCode;
    }

    public int getPayOutCode() {
        return payOutCode;
    }

    public String getPayTime() {
        return payTime;
    }

    public double getPrice() {
        return price;
    }

    public int getRefundCode() {
        return refundCode;
    }

    public int getRefundOutCode() {
        return refundOutCode;
    }

    public Object getRefundReason() {
        return refundReason;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    /**
     * The JSON comes from getter values, so primitive fields that were never assigned appear with
     * their default 0 rather than being omitted.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
