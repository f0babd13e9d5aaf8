package com.jalrelor.people.publishpage.merchant.bean;

/**
 * A unit a materials demand row can be counted in (the unit picker of the old publish form).
 */
public class UnitTypeBean {

    private String name;

    public UnitTypeBean() {
    }

    public UnitTypeBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
