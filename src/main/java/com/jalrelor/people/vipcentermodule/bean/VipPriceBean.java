/*
 * Describes one price package: its id, type and sort number, plus prices, discounts, rates and
 * durations kept as text. The selected flag is the only field that callers toggle rather than read
 * from the package data. Every field, selected included, is printed by the hand-written toString.
 */
package com.jalrelor.people.vipcentermodule.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * VIP价格套餐
 */
public class VipPriceBean implements Bean {
    /**
     * A long id, the same type that RequestVipOrderInfoBean takes as priceId.
     */
    private long id;
    private int type;
    private String os;
    /**
     * The price, discount, rate and duration fields are Strings, so any arithmetic or comparison
     * needs parsing by the caller. Parsing fails on null or non-numeric text:
     * Float.parseFloat(null) throws NullPointerException, and Integer.parseInt("12.5") throws
     * NumberFormatException.
     */
    private String price;
    private String discount;
    private String realPrice;
    private String exchangeRate;
    private String coinMaxRate;
    private String minDiscountPrice;
    private String maxDiscountPrice;
    private String desc;
    private String priceName; //价格套餐名称
    private String content;//内容描述
    private String monthNum; //月数
    private String yearNum;//年数
    private String status;
    /**
     * An int, so ordering by it compares numbers and puts 2 before 10. Comparing the text fields
     * as strings would put "10" before "2".
     */
    private int sort;
    private String appstoreGoodsId;//苹果内购商品ID

    /**
     * Defaults to false, so a freshly built package stays unselected until setSelected(true) is
     * called.
     */
    private boolean selected; //价格套餐选中状态

    /**
     * Equivalent to the constructor Java would generate, since no other constructor is declared.
     */
    public VipPriceBean() {
    }

    public String getAppstoreGoodsId() {
        return appstoreGoodsId;
    }

    public void setAppstoreGoodsId(String appstoreGoodsId) {
        this.appstoreGoodsId = appstoreGoodsId;
    }

    public String getCoinMaxRate() {
        return coinMaxRate;
    }

    public void setCoinMaxRate(String coinMaxRate) {
        this.coinMaxRate = coinMaxRate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMaxDiscountPrice() {
        return maxDiscountPrice;
    }

    public void setMaxDiscountPrice(String maxDiscountPrice) {
        this.maxDiscountPrice = maxDiscountPrice;
    }

    public String getMinDiscountPrice() {
        return minDiscountPrice;
    }

    public void setMinDiscountPrice(String minDiscountPrice) {
        this.minDiscountPrice = minDiscountPrice;
    }

    public String getMonthNum() {
        return monthNum;
    }

    public void setMonthNum(String monthNum) {
        this.monthNum = monthNum;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        // Sets only this package's flag and does not clear the flag on other packages. Keeping a
        // single selection is up to the caller.
        this.selected = selected;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getYearNum() {
        return yearNum;
    }

    public void setYearNum(String yearNum) {
        this.yearNum = yearNum;
    }

    @Override
    public String toString() {
        // Written out field by field, so a new field appears here only when added by hand. String
        // fields are wrapped in single quotes, and a null one prints as 'null', e.g. os='null',
        // which looks the same as the text null.
        return "VipPriceBean{" +
                "id=" + id +
                ", type=" + type +
                ", os='" + os + '\'' +
                ", price='" + price + '\'' +
                ", discount='" + discount + '\'' +
                ", realPrice='" + realPrice + '\'' +
                ", exchangeRate='" + exchangeRate + '\'' +
                ", coinMaxRate='" + coinMaxRate + '\'' +
                ", minDiscountPrice='" + minDiscountPrice + '\'' +
                ", maxDiscountPrice='" + maxDiscountPrice + '\'' +
                ", desc='" + desc + '\'' +
                ", priceName='" + priceName + '\'' +
                ", content='" + content + '\'' +
                ", monthNum='" + monthNum + '\'' +
                ", yearNum='" + yearNum + '\'' +
                ", status='" + status + '\'' +
                ", sort=" + sort +
                ", appstoreGoodsId='" + appstoreGoodsId + '\'' +
                ", selected=" + selected +
                '}';
    }
}
