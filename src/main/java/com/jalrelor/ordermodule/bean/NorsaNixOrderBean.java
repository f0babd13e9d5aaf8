/*
 * Carries one order record through getters only, with no setters, and prints itself as JSON
 * through fastjson. The delivery id and name, logistics status and description, receiver phone and
 * waybill fields start as empty strings. The other Strings start as null. Callers therefore meet
 * two different empty states depending on the field.
 */
package com.jalrelor.ordermodule.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;

import java.io.Serializable;

/**
 * Same field names as NorsaNixIndexBean, but prices and amounts are Strings and createdBy,
 * updatedBy, isDelete and transSts are ints. The two classes are not interchangeable for the same
 * JSON.
 */
public class NorsaNixOrderBean implements Bean, Serializable {

    private String address;
    /**
     * createdBy and updatedBy are ints here, so 0 is both the default and a possible value.
     */
    private int createdBy;
    private String createdTime;
    private int def;
    /**
     * deliveryId and deliveryName start as empty strings, so a new instance returns "" from their
     * getters, and String methods called on the results do not throw NullPointerException.
     */
    private String deliveryId = "";
    private String deliveryName = "";
    private String deliveryTime;
    private String description;
    /**
     * Prices are Strings, so arithmetic needs parsing. A value such as "12.50" keeps its written
     * form instead of becoming the double 12.5.
     */
    private String discountPrice;
    private String discountPriceTotal;
    private String evaDatetime;
    private String evaSts;
    private String expirationTime;
    private int id;
    private String img;
    /**
     * isDelete is an int defaulting to 0; the code here attaches no meaning to particular values.
     */
    private int isDelete;
    /**
     * Defaults to "" together with logisticsStatusDesc, unlike the same pair in NorsaNixIndexBean,
     * which starts as null.
     */
    private String logisticsStatus = "";
    private String logisticsStatusDesc = "";
    private String name;
    private String orderId;
    private int os;
    private String payAmount;
    private int payChannel;
    private String payCode;
    private String payOutCode;
    private String payTime;
    /**
     * price, payAmount and the two discount fields start as null, so Double.parseDouble on a new
     * instance's price throws NullPointerException.
     */
    private String price;
    private String productEva;
    private String productGrade;
    private String productScore;
    private String receiptTime;
    /**
     * receiverPhone also defaults to "", so isEmpty() works on a new instance without a null test.
     */
    private String receiverPhone = "";
    private String refundCode;
    private String refundOutCode;
    private String refundReason;
    private int status;
    private String takeTime;
    private String theLastTime;
    /**
     * An int here, while NorsaNixIndexBean keeps transSts as a String.
     */
    private int transSts;
    private int type;
    private int updatedBy;
    private String updatedTime;
    /**
     * waybillId and waybillToken default to "" and are returned unchanged by their getters.
     */
    private String waybillId = "";
    private String waybillToken = "";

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

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getDiscountPriceTotal() {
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

    public int getIsDelete() {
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

    public String getPrice() {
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

    public int getTransSts() {
        return transSts;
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

    public String getWaybillId() {
        return waybillId;
    }

    public String getWaybillToken() {
        return waybillToken;
    }

    /**
     * By default fastjson writes empty strings but omits nulls. On a new instance the fields that
     * default to "" therefore appear in the JSON, while the null ones do not.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
