/*
 * Carries a housekeeping map response: the query parameters that were used and a list of marker
 * groups in houseList. toString renders the whole object as JSON.
 */
package com.jalrelor.people.homepage.machine.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class MainMapHouseKeepingMark {

    /**
     * houseList : [{"iocPathBusy":"/mer/q6.png","iocPath":"/mer/q2.png","markData":[{"lon":116.363796963,"lat":39.8752571194,"id":1},{"lon":116.363795869,"lat":39.8752632681,"id":2}],"img":"/mer/q8.png"}]
     * param : {"cityId":110000,"typeId":2,"provinceId":null,"areaId":null}
     */

    private ParamBean param;
    /**
     * Each MarkBeans groups marker points under one image. The list is null until it is set.
     */
    private List<MarkBeans> houseList;

    public List<MarkBeans> getHouseList() {
        return houseList;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setHouseList(List<MarkBeans> houseList) {
        this.houseList = houseList;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    @Override
    public String toString() {
        // fastjson serializes through the getters, so the output contains param and houseList and
        // ignores the toString methods of the nested types.
        return JSON.toJSONString(this);
    }
}
