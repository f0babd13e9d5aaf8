/*
 * Holds one province with its name, code and selection flag, plus its list of cities. The nested
 * CityBean is a different type from com.jalrelor.people.been.CityBean and has no selection flag,
 * so code that uses both must refer to the intended one.
 */
package com.jalrelor.people.been;

import java.util.List;

/**
 * A province with its cities, as the city filters show them; select marks the chosen province.
 */
public class CitySelectTwoBeen {
    private String name;
    private String code;
    private boolean select;
    /**
     * Has no initializer and nothing here creates a list, so it is null until it is set.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public static class CityBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
