/*
 * Holds one dictionary entry as six independent fields, each with a getter and a setter and no
 * checks. Because id is a primitive long, an entry whose id was never set reads as 0 rather than
 * null, while the string fields read as null.
 */
package com.jalrelor.people.been;

/**
 * One dictionary entry (threeParty/dict): its code, name, value, description and logo.
 */
public class CodeBean {

    private long id;
    private String code;
    private String name;
    private String value;
    private String description;
    private String logo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
