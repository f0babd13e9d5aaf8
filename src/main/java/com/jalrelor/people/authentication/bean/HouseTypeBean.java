/*
 * Builds a tree of housekeeping service types from one class: a first-level type carries its
 * second-level types in list, and each child points back through parentId. Serializable lets the
 * whole tree travel in an Intent or Bundle, but this works only while every list instance is
 * itself serializable, as ArrayList is.
 */
package com.jalrelor.people.authentication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One housekeeping service type (household/classification/getAllAvailableCatalogues): first-level types hold their second-level types in list; the price and selection are set on the phone.
 */
public class HouseTypeBean implements Serializable {
    private long id;
    private long parentId;
    private String typeName;
    private String showTypeParentName;
    private String unit;
    /**
     * Price is held as text, so any arithmetic on it needs a parse first and can fail on
     * non-numeric input.
     */
    private String price;
    private boolean isSelected;
    /**
     * Null on a type without children; nothing here puts an empty list in its place.
     */
    private List<HouseTypeBean> list;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getShowTypeParentName() {
        return showTypeParentName;
    }

    public void setShowTypeParentName(String showTypeParentName) {
        this.showTypeParentName = showTypeParentName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public List<HouseTypeBean> getList() {
        return list;
    }

    public void setList(List<HouseTypeBean> list) {
        this.list = list;
    }
}
