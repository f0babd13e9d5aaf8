/*
 * Holds a region name together with its list of ProvinceCityBean entries, exposed through plain
 * getters and setters that do no checks.
 */
package com.jalrelor.people.vip.bean;

import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;

import java.util.List;

public class CityBean {

    String regionName;
    List<ProvinceCityBean> list;

    public List<ProvinceCityBean> getList() {
        return list;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setList(List<ProvinceCityBean> list) {
        this.list = list;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
