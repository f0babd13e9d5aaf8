/*
 * Groups three counts with three lists: craftsman and machine entries, both as
 * SiteMachineMarkBean, and SiteBean entries. Each count has its own setter and is not derived from
 * the matching list, so a count and its list size can differ.
 */
package com.jalrelor.people.site.bean;

import com.jalrelor.common.base.bean.Bean;

import java.util.List;

public class SiteMainHeadBean implements Bean {
    /**
     * The counts are ints and read 0 when never set.
     */
    private int craftsmanNum;
    private int machineNum;
    private int siteNum;
    /**
     * The getters return these lists by reference, so callers that modify them change this bean's
     * state.
     */
    private List<SiteMachineMarkBean> craftsmanList;
    private List<SiteMachineMarkBean> machineList;
    private List<SiteBean> siteList;

    public List<SiteMachineMarkBean> getCraftsmanList() {
        return craftsmanList;
    }

    public int getCraftsmanNum() {
        return craftsmanNum;
    }

    public List<SiteMachineMarkBean> getMachineList() {
        return machineList;
    }

    public int getMachineNum() {
        return machineNum;
    }

    public List<SiteBean> getSiteList() {
        return siteList;
    }

    public int getSiteNum() {
        return siteNum;
    }

    public void setCraftsmanList(List<SiteMachineMarkBean> craftsmanList) {
        this.craftsmanList = craftsmanList;
    }

    public void setCraftsmanNum(int craftsmanNum) {
        this.craftsmanNum = craftsmanNum;
    }

    public void setMachineList(List<SiteMachineMarkBean> machineList) {
        this.machineList = machineList;
    }

    public void setMachineNum(int machineNum) {
        this.machineNum = machineNum;
    }

    public void setSiteList(List<SiteBean> siteList) {
        this.siteList = siteList;
    }

    public void setSiteNum(int siteNum) {
        this.siteNum = siteNum;
    }
}
