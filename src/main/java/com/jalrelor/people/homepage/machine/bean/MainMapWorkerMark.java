/*
 * Carries a craftsman map response: the query parameters and the craftsman marker groups, each
 * group holding its points. toString renders everything as JSON.
 */
package com.jalrelor.people.homepage.machine.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class MainMapWorkerMark {

    /**
     * craftsmanList : [{"iocPathBusy":"/home/ico/2019-02-22/155508-5.png","iocPath":"/home/ico/2019-02-22/155412-5.png","markData":[{"craftTypeId":5,"lon":116.363958838,"lat":39.8752157658,"id":1}],"img":"/home/house/2018-10-09/171118-5d832dcc521244df825a1b853c55f3ed.jpg"}]
     * param : {"cityId":110000,"typeId":1,"provinceId":null,"areaId":null}
     */

    private ParamBean param;
    /**
     * As in the sample, each group's points carry a craftTypeId besides their coordinates and id.
     */
    private List<MarkBeans> craftsmanList;

    public List<MarkBeans> getCraftsmanList() {
        return craftsmanList;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setCraftsmanList(List<MarkBeans> craftsmanList) {
        this.craftsmanList = craftsmanList;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    @Override
    public String toString() {
        // The JSON output includes nulls only as fastjson's default settings allow, so a null list
        // may be left out of the text entirely.
        return JSON.toJSONString(this);
    }
}
