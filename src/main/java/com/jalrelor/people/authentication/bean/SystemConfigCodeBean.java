package com.jalrelor.people.authentication.bean;

/**
 * One system configuration entry (threeParty/system/code?code=...): its code, name and value, e.g. a purchase page
 * address.
 */
public class SystemConfigCodeBean {

    private String code;
    private String name;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
