/*
 * Describes one type entry with two levels of type id and name, craftsman and machine counts, and
 * a selected flag. getId, getNum and getShowName each choose between a pair of fields instead of
 * returning one. Four negative ACTION_TYPE codes are kept as public constants.
 */
package com.jalrelor.people.site.bean;

import android.text.TextUtils;

import com.jalrelor.common.base.bean.Bean;

import java.io.Serializable;

public class SiteDetailTabBean implements Bean, Serializable {
    private String typeName;
    private int typeId;
    private int firstTypeId;
    private String firstTypeName;
    private int craftsmanNum;
    private int machineNum;
    private boolean selected;

    public int getCraftsmanNum() {
        return craftsmanNum;
    }

    public int getFirstTypeId() {
        return firstTypeId;
    }

    public String getFirstTypeName() {
        return firstTypeName;
    }

    // Falls back to the first-level type id when no type id is set
    public int getId() {
        // For typeId 0 and firstTypeId 12 this returns 12; for typeId 5 it returns 5, whatever
        // firstTypeId holds.
        return getTypeId() == 0 ? getFirstTypeId() : getTypeId();
    }

    public int getMachineNum() {
        return machineNum;
    }

    // Machine count if non-zero, otherwise craftsman count
    public int getNum() {
        // For machineNum 3 and craftsmanNum 7 the result is 3; with machineNum 0 it is 7. The two
        // counts are never added together.
        return machineNum == 0 ? craftsmanNum : machineNum;
    }

    public String getShowName() {
        // A null or empty typeName falls back to firstTypeName; a typeName made only of spaces is
        // not empty and is returned as is.
        return TextUtils.isEmpty(getTypeName()) ? getFirstTypeName() : getTypeName();
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCraftsmanNum(int craftsmanNum) {
        this.craftsmanNum = craftsmanNum;
    }

    public void setFirstTypeId(int firstTypeId) {
        this.firstTypeId = firstTypeId;
    }

    public void setFirstTypeName(String firstTypeName) {
        this.firstTypeName = firstTypeName;
    }

    public void setMachineNum(int machineNum) {
        this.machineNum = machineNum;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


    public static final int ACTION_TYPE_ALL = -1000;
    public static final int ACTION_TYPE_RUN = -1001;
    public static final int ACTION_TYPE_UNRUN = -1002;
    public static final int ACTION_TYPE_EXIT = -1003;
}
