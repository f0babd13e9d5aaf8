/*
 * Holds one work-type search result. It has its own id and type, the ids of the first, second,
 * third level and work-child categories it sits under, a craftsman type, a sort order, a status
 * and two names. getShowName gives the label to display, and toString returns the JSON through
 * fastjson.
 */
package com.jalrelor.people.authentication.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

//工种搜索项
public class ClassificationSelectSearchBean {

    private int craftsmanType;
    private int firstCraftTypeId;
    private int id;
    private String name;
    private int secondCraftTypeId;
    private int sort;
    private String status;
    private int threeCraftTypeId;
    private int typeId;
    private int workChildCraftTypeId;
    //显示名称，为空时使用 name
    private String showName;

    /**
     * TextUtils.isEmpty treats null and "" alike, so both fall back to name. For example, showName
     * "" with name "Plumber" returns "Plumber". The result is still null when name is null as
     * well.
     */
    public String getShowName() {
        if (TextUtils.isEmpty(showName)) {
            return name;
        }
        return showName;
    }

    public int getCraftsmanType() {
        return craftsmanType;
    }

    public int getFirstCraftTypeId() {
        return firstCraftTypeId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSecondCraftTypeId() {
        return secondCraftTypeId;
    }

    public int getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public int getThreeCraftTypeId() {
        return threeCraftTypeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getWorkChildCraftTypeId() {
        return workChildCraftTypeId;
    }

    public void setCraftsmanType(int craftsmanType) {
        this.craftsmanType = craftsmanType;
    }

    public void setFirstCraftTypeId(int firstCraftTypeId) {
        this.firstCraftTypeId = firstCraftTypeId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecondCraftTypeId(int secondCraftTypeId) {
        this.secondCraftTypeId = secondCraftTypeId;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThreeCraftTypeId(int threeCraftTypeId) {
        this.threeCraftTypeId = threeCraftTypeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setWorkChildCraftTypeId(int workChildCraftTypeId) {
        this.workChildCraftTypeId = workChildCraftTypeId;
    }

    @Override
    public String toString() {
        // fastjson reads getShowName, so the showName in the JSON is the resolved label: it
        // already holds name when the field is empty, rather than the raw field.
        return JSON.toJSONString(this);
    }
}
