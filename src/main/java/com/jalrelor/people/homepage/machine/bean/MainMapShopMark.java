/*
 * Pairs the query parameters with the business marker groups for the map, and prints both as JSON.
 */
package com.jalrelor.people.homepage.machine.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class MainMapShopMark {
    private ParamBean param;
    /**
     * The groups are read and written under the name businessList.
     */
    private List<MarkBeans> businessList;


    public List<MarkBeans> getBusinessList() {
        return businessList;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setBusinessList(List<MarkBeans> businessList) {
        this.businessList = businessList;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
