/*
 * Result of an address search: two lists of Poi, one for points of interest and one for cities,
 * each left null if never set. Poi holds its place fields as strings and implements IViewItem, so
 * a multi-type adapter can show entries that have a num differently from plain ones.
 */
package com.jalrelor.people.search.bean;

import android.text.TextUtils;

import com.jalrelor.common.base.bean.Bean;
import com.elleren.jacenmultiadapter.IViewItem;

import java.util.List;

public class SearchAddressBean implements Bean {
    /**
     * name : 高新区
     * location : 117.000923,36.675807
     * address : []
     * pcode : 370000
     * adcode : 370112
     * pname : 山东省
     * cityname : 济南市
     */

    private List<Poi> pois;
    private List<Poi> cities;

    public List<Poi> getCities() {
        return cities;
    }

    public List<Poi> getPois() {
        return pois;
    }

    public void setCities(List<Poi> cities) {
        this.cities = cities;
    }

    public void setPois(List<Poi> pois) {
        this.pois = pois;
    }

    public static class Poi implements IViewItem,Bean {
        private String name;//名称
        /**
         * Kept as one comma-separated coordinate string, as in the sample; callers split it on the
         * comma to get the two numbers.
         */
        private String location;//位置
        private String address;//[]
        private String pcode;//省代码
        private String adcode;
        private String cityCode;//城市代码:370100
        private String pname;
        private String cityname;
        /**
         * Drives getIViewItemType. It is text, so any non-empty value, even "0", counts as
         * present.
         */
        private String num;

        /**
         * Builds an entry with only a name; num stays null, so its view type is 0.
         */
        public Poi(String name) {
            this.name = name;
        }

        public Poi() {
        }

        public String getAdcode() {
            return adcode;
        }

        public String getAddress() {
            return address;
        }

        public String getAdname() {
            return adname;
        }

        public String getCitycode() {
            return cityCode;
        }

        public String getCityname() {
            return cityname;
        }

        @Override
        public int getIViewItemType() {
            // TextUtils.isEmpty treats null and "" alike, so both give type 0; for example, num
            // "12" gives 1 and num null gives 0.
            return TextUtils.isEmpty(num) ? 0 : 1;
        }

        public String getLocation() {
            return location;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getPcode() {
            return pcode;
        }

        public String getPname() {
            return pname;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAdname(String adname) {
            this.adname = adname;
        }

        public void setCitycode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPcode(String pcode) {
            this.pcode = pcode;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        /**
         * Declared last, but like any field it is in scope for getAdname and setAdname above.
         */
        private String adname;
    }
}
