package com.jalrelor.people.been;

/**
 * One selectable option of a filter list (city, category, price range, time range): its code,
 * its label and whether it is selected.
 */
public class CityBean {

    private String code;
    private String name;
    private boolean selectItems;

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

    public boolean isSelectItems() {
        return selectItems;
    }

    public void setSelectItems(boolean selectItems) {
        this.selectItems = selectItems;
    }
}
