/*
 * Holds one package record as plain mutable fields with no derived values. price, realPrice,
 * discount and coinMaxRate are each stored as given, so any arithmetic linking them is left to
 * callers. toString renders the record as fastjson JSON built from its getters.
 */
package com.jalrelor.people.paidlist.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;

public class TopPackageBean implements Bean {

    private String appstoreGoodsId;
    private String classification;
    /**
     * Paired with the String classification but set independently; nothing here checks that the
     * two agree.
     */
    private int classificationValue;
    /**
     * A float, unlike the double price fields, so arithmetic mixing it with them widens it to
     * double.
     */
    private float coinMaxRate;
    private String content;
    /**
     * An int, while updatedBy is a String, so the two cannot be compared directly without
     * conversion.
     */
    private int createdBy;
    private String createdTime;
    /**
     * Read through isDelete. Under the JavaBean is-prefix rule fastjson maps that getter to the
     * key delete; isStatus likewise maps to status.
     */
    private boolean delete;
    private double discount;
    private int exchangeRate;
    private int id;
    private int os;
    private double price;
    private double realPrice;
    private int sort;
    private boolean status;
    private String updatedBy;
    private String updatedTime;

    public String getAppstoreGoodsId() {
        return appstoreGoodsId;
    }

    public String getClassification() {
        return classification;
    }

    public int getClassificationValue() {
        return classificationValue;
    }

    public float getCoinMaxRate() {
        return coinMaxRate;
    }

    public String getContent() {
        return content;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public double getDiscount() {
        return discount;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    public int getId() {
        return id;
    }

    public int getOs() {
        return os;
    }

    public double getPrice() {
        return price;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public int getSort() {
        return sort;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public boolean isDelete() {
        return delete;
    }

    public boolean isStatus() {
        return status;
    }

    public void setAppstoreGoodsId(String appstoreGoodsId) {
        this.appstoreGoodsId = appstoreGoodsId;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setClassificationValue(int classificationValue) {
        this.classificationValue = classificationValue;
    }

    public void setCoinMaxRate(float coinMaxRate) {
        this.coinMaxRate = coinMaxRate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    /**
     * Primitive fields are never null, so all of them always appear in the output. String fields
     * that were never set are null and are omitted under fastjson's default settings.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
