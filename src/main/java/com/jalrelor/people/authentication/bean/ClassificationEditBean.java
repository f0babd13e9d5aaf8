/*
 * Holds the editable state of one category: its name, market price, hourly cost with lower and
 * upper bounds, capacity, pictures, a cursor flag and a price error code. It can also hold one
 * child of the same type in craftsQueryChildVo. toString serializes the whole bean, child and
 * pictures included, to JSON with fastjson.
 */
package com.jalrelor.people.authentication.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class ClassificationEditBean {
    //主键
    private int id;
    //名称
    private String name;
    //市场价格
    private float price;

    private String dataUnit;

    private List<CertificationPeopleBean.PicBean> mPicBeans;

    //工时费
    private float manHourCost;
    /**
     * The bounds are only stored. No method here compares manHourCost with them or sets
     * priceErrorStatus.
     */
    private float minManHourCost;
    private float maxManHourCost;
    //是否需要光标
    private boolean isCursor;
    //金额错误状态
    private int priceErrorStatus;
    //容量
    private int capacity = 2;
    /**
     * The child has the same type, so edits can nest into a chain, and null ends the chain.
     */
    private ClassificationEditBean craftsQueryChildVo;


    /**
     * Capacity starts at 2 rather than 0, so a bean that never had setCapacity called still
     * reports 2.
     */
    public int getCapacity() {
        return capacity;
    }

    public ClassificationEditBean getCraftsQueryChildVo() {
        return craftsQueryChildVo;
    }

    public String getDataUnit() {
        return dataUnit;
    }

    public int getId() {
        return id;
    }

    public float getManHourCost() {
        return manHourCost;
    }

    public float getMaxManHourCost() {
        return maxManHourCost;
    }

    public float getMinManHourCost() {
        return minManHourCost;
    }

    public String getName() {
        return name;
    }

    /**
     * fastjson names properties after getters and setters, so this list appears in JSON as
     * picBeans, not mPicBeans.
     */
    public List<CertificationPeopleBean.PicBean> getPicBeans() {
        return mPicBeans;
    }

    public float getPrice() {
        return price;
    }

    public int getPriceErrorStatus() {
        return priceErrorStatus;
    }

    public boolean isCursor() {
        return isCursor;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setCraftsQueryChildVo(ClassificationEditBean craftsQueryChildVo) {
        this.craftsQueryChildVo = craftsQueryChildVo;
    }

    public void setCursor(boolean cursor) {
        isCursor = cursor;
    }

    public void setDataUnit(String dataUnit) {
        this.dataUnit = dataUnit;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setManHourCost(float manHourCost) {
        this.manHourCost = manHourCost;
    }

    public void setMaxManHourCost(float maxManHourCost) {
        this.maxManHourCost = maxManHourCost;
    }

    public void setMinManHourCost(float minManHourCost) {
        this.minManHourCost = minManHourCost;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicBeans(List<CertificationPeopleBean.PicBean> picBeans) {
        mPicBeans = picBeans;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPriceErrorStatus(int priceErrorStatus) {
        this.priceErrorStatus = priceErrorStatus;
    }

    @Override
    public String toString() {
        // The JSON is built from the getters, so it includes the nested child and each PicBean. A
        // new bean with only id 3 set yields id 3 and capacity 2 among its values.
        return JSON.toJSONString(this);
    }
}
