/*
 * Models a three-level region tree: a province holds cities, each city holds areas, and every
 * level implements IPickerViewData so a picker wheel can show it. Each level keeps its code beside
 * its name. The nested types are static, so each level can be built or parsed on its own.
 */
package com.jalrelor.people.authentication.ui.pickerview.bean;

import net.evrirex.custom.pickerview.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of the bundled province/city/area JSON (read by GetJsonDataUtil): its name, code
 * and cities, each city with its areas. The address picker shows the names and keeps the codes.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private String code;
    /**
     * Stays null when the JSON lacks this key; no empty list is put in its place.
     */
    private List<CityBean> cityList;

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

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String getPickerViewText() {
        // The wheel label is the name alone and does not include the code, so the code must be
        // read through getCode.
        return name;
    }

    public static class CityBean implements IPickerViewData {

        private String name;
        private String code;
        /**
         * Cities name their child list area, while provinces use cityList, so the JSON keys differ
         * by level.
         */
        private List<AreaBean> area;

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

        public List<AreaBean> getArea() {
            return area;
        }

        public void setArea(List<AreaBean> area) {
            this.area = area;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        public static class AreaBean implements IPickerViewData {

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

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
