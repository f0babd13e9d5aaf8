/*
 * Read-only product or order record: it declares getters for every field and no setters, so no
 * method here writes the fields. toString hands the object to fastjson, which serializes the
 * getter values. Under fastjson defaults, unassigned primitive fields show as 0, and null strings
 * and objects are left out.
 */
package com.jalrelor.people.vipcentermodule.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;

import java.io.Serializable;

public class NorsaNixProductBean implements Bean, Serializable {

    private String address;
    private int createdBy;
    private String createdTime;
    private int def;
    private String description;
    private double discountPrice;
    private String discountPriceTotal;
    /**
     * A long id, wider than the int ids used in NorsaNixAddressListBean and
     * NorsaNixCreatePayOrderBean.
     */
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
     * Held as an int, so price has no fractional part, while discountPrice beside it is a double;
     * price 20 with discountPrice 18.5 can coexist, but price itself can never be 19.9.
     */
    private int price;
    private int refundCode;
    private int refundOutCode;
    /**
     * Declared as Object, so getRefundReason gives callers no static type, and they must cast or
     * inspect the value.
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

    public int getPrice() {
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

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
