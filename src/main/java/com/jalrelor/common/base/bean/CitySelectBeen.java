/*
 * Bean tree for the region list: a province holds its cities, and each city holds its districts.
 * All three levels have the same code, name and coordinate fields and are filled from JSON through
 * their setters. Every level implements Serializable, so the whole tree can be written out or
 * passed in a Bundle.
 */
package com.jalrelor.common.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the region list (assets citycode.json) with its cities and their districts; codes are numeric strings.
 */
public class CitySelectBeen implements Serializable {
    /**
     * Codes are kept as strings here, while MainGpsLocationBean stores province, city and district
     * codes as ints, so moving a code across means parsing it.
     */
    private String code;
    private String name;
    /**
     * Latitude and longitude stay 0.0 when the JSON has no value for them.
     */
    private double latitude;
    private double longitude;
    /**
     * Null when the JSON has no city array; callers must check before looping.
     */
    private List<CityBean> city;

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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns the stored list itself, not a copy, so changes by a caller change this bean.
     */
    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * A city with its districts.
     */
    public static class CityBean implements Serializable {
        /**
         * Same string code as the province level, one level down.
         */
        private String code;
        private String name;
        private double latitude;
        private double longitude;
        /**
         * Its element type AreaBean must stay Serializable, or serializing a province fails with
         * NotSerializableException.
         */
        private List<AreaBean> area;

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

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        /**
         * Like getCity, this returns the live list and may be null.
         */
        public List<AreaBean> getArea() {
            return area;
        }

        public void setArea(List<AreaBean> area) {
            this.area = area;
        }

        /**
         * A district.
         */
        public static class AreaBean implements Serializable {
            /**
             * The district is the leaf of the tree and has no child list.
             */
            private String code;
            private String name;
            private double latitude;
            private double longitude;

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

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }
    }
}
