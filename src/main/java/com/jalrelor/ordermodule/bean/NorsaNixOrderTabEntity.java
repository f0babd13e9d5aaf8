/*
 * Supplies a tab title and icons to a FlycoTabLayout tab bar through CustomTabEntity, and also
 * carries a status key and a count. The title shown is statusName, which starts equal to title and
 * can be replaced later with setStatusName.
 */
package com.jalrelor.ordermodule.bean;

import com.alibaba.fastjson.JSON;

import com.flyco.tablayout.listener.CustomTabEntity;

public class NorsaNixOrderTabEntity implements CustomTabEntity {

    private int num;
    private String status;
    /**
     * title and the two icon ids are public fields, so code can change them directly without any
     * setter.
     */
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;
    private String statusName;

    public NorsaNixOrderTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.statusName = title;
    }

    /** Returns the raw status when allowNull is set, otherwise "all" in place of a missing status. */
    public String getStatus(boolean allowNull) {
        return allowNull ? status : status == null ? "all" : status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Leaves title, statusName and status null and both icons 0, so getTabTitle returns null until
     * setStatusName is called.
     */
    public NorsaNixOrderTabEntity() {
    }

    public int getNum() {
        return num;
    }

    public String getStatusName() {
        return statusName;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return statusName;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
