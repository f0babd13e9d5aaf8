/*
 * Pairs the query parameters with the machine marker groups returned for the map, and prints both
 * as JSON.
 */
package com.jalrelor.people.homepage.machine.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class MainMapMachineMark {
    private ParamBean param;
    /**
     * Holds the same MarkBeans shape as the other map types, only under the key machineList.
     */
    private List<MarkBeans> machineList;


    public List<MarkBeans> getMachineList() {
        return machineList;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setMachineList(List<MarkBeans> machineList) {
        this.machineList = machineList;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
