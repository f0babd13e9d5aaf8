/*
 * Carries one order record as private fields exposed only through getters, and renders it as JSON
 * through fastjson. There are no setters and no constructor arguments, so nothing here writes the
 * fields. A new instance holds null Strings and zero numbers.
 */
package com.jalrelor.ordermodule.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;

import java.io.Serializable;

/**
 * Implements Bean and Serializable; every field is a String or a primitive, so Java serialization
 * of an instance needs no other types.
 */
public class NorsaNixIndexBean implements Bean, Serializable {

    private String address;
    private String createdBy;
    private String createdTime;
    /**
     * def is an int defaulting to 0; the code here gives it no further meaning.
     */
    private int def;
    private String deliveryId;
    private String deliveryName;
    private String deliveryTime;
    private String description;
    /**
     * The price fields are double here, but String in NorsaNixOrderBean. Code that moves values
     * between the two must convert.
     */
    private double discountPrice;
    /**
     * discountPriceTotal is held separately from discountPrice; nothing here multiplies or sums
     * anything to derive it.
     */
    private double discountPriceTotal;
    private String evaDatetime;
    private String evaSts;
    private String expirationTime;
    private int id;
    private String img;
    /**
     * isDelete, createdBy, updatedBy and transSts are Strings here but ints in NorsaNixOrderBean,
     * so the same JSON may bind differently to each class.
     */
    private String isDelete;
    /**
     * logisticsStatus and logisticsStatusDesc are separate Strings, and no code here keeps them in
     * step.
     */
    private String logisticsStatus;
    private String logisticsStatusDesc;
    private String name;
    private String orderId;
    private int os;
    /**
     * payAmount is a String even though price and the discount fields are doubles, so it must be
     * parsed before being added to them.
     */
    private String payAmount;
    private int payChannel;
    private String payCode;
    private String payOutCode;
    private String payTime;
    /**
     * A binary double cannot hold most decimal cents exactly: 0.1 + 0.2 gives 0.30000000000000004,
     * so round or format before showing a price.
     */
    private double price;
    private String productEva;
    private String productGrade;
    private String productScore;
    private String receiptTime;
    private String receiverPhone;
    private String refundCode;
    private String refundOutCode;
    private String refundReason;
    /**
     * status, type, os and payChannel are ints, so an unset value and a real 0 look the same.
     */
    private int status;
    private String takeTime;
    private String theLastTime;
    private String transSts;
    private int type;
    private String updatedBy;
    private String updatedTime;
    /**
     * Unlike in NorsaNixOrderBean, waybillId and waybillToken have no empty-string default and
     * read as null on a new instance.
     */
    private String waybillId;
    private String waybillToken;

    public String getAddress() {
        return address;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getDef() {
        return def;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDescription() {
        return description;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public double getDiscountPriceTotal() {
        return discountPriceTotal;
    }

    public String getEvaDatetime() {
        return evaDatetime;
    }

    public String getEvaSts() {
        return evaSts;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getLogisticsStatus() {
        return logisticsStatus;
    }

    public String getLogisticsStatusDesc() {
        return logisticsStatusDesc;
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

    public String getPayAmount() {
        return payAmount;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getPayOutCode() {
        return payOutCode;
    }

    public String getPayTime() {
        return payTime;
    }

    public double getPrice() {
        return price;
    }

    public String getProductEva() {
        return productEva;
    }

    public String getProductGrade() {
        return productGrade;
    }

    public String getProductScore() {
        return productScore;
    }

    public String getReceiptTime() {
        return receiptTime;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getRefundCode() {
        return refundCode;
    }

    public String getRefundOutCode() {
        return refundOutCode;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public int getStatus() {
        return status;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public String getTheLastTime() {
        return theLastTime;
    }

    public String getTransSts() {
        return transSts;
    }

    public int getType() {
        return type;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getWaybillId() {
        return waybillId;
    }

    public String getWaybillToken() {
        return waybillToken;
    }

    /**
     * fastjson serializes by getter and omits null Strings by default, so a new instance prints
     * only its numeric fields.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
