/*
 * Describes one site for display in a multi-type list and for passing by Java serialization. The
 * same class serves title rows and worker or machine rows: getIViewItemType returns viewItemType,
 * which an adapter can compare with the WORKER, MECHANICAL and TITLE constants. Beyond that it is
 * a flat store of summary counts, hour totals as text, lists of mark and tab beans, boundary
 * points, a centre and radius, and a manager record. No value inside the class is derived from
 * another.
 */
package com.jalrelor.people.site.bean;

import com.jalrelor.common.base.bean.Bean;
import com.elleren.jacenmultiadapter.IViewItem;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable and no field is transient, serializing a SiteBean also
 * serializes every list and the managerVo it holds, so their element types must be serializable
 * too; LatLon below is.
 */
public class SiteBean implements Bean, IViewItem, Serializable {

    /**
     * These codes matter only once stored in viewItemType; nothing here restricts viewItemType to
     * them, and an instance whose setViewItemType is never called reports 0.
     */
    public static final int WORKER = 2001;
    public static final int MECHANICAL = 2002;
    public static final int TITLE = 2003;
    private String addr;
    private String name;
    private String time;
    private String title;
    /**
     * Selection flag for list UI; it is not transient, so it is serialized along with the rest of
     * the object.
     */
    private boolean isSelect;
    //开始时间
    private String createdTime;
    //结束时间
    private long endTimeParse;
    private long id;

    public String getAddr() {
        return this.addr;
    }

    public String getName() {
        return this.name;
    }

    public String getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public long getEndTimeParse() {
        return endTimeParse;
    }

    public long getId() {
        return id;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setEndTimeParse(long endTimeParse) {
        this.endTimeParse = endTimeParse;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Backs both getViewItemType and getIViewItemType, so setViewItemType changes what a list
     * adapter sees through IViewItem.
     */
    private int viewItemType;
    /**
     * machineNum and craftsmanNum are stored counts, independent of machineList and craftsmanList;
     * machineNum can be 5 while machineList is null.
     */
    private int machineNum;
    private int craftsmanNum;
    private int status;
    private int days;

    public int getViewItemType() {
        return viewItemType;
    }

    public int getMachineNum() {
        return machineNum;
    }

    public int getCraftsmanNum() {
        return craftsmanNum;
    }

    public int getStatus() {
        return status;
    }

    public int getDays() {
        return this.days;
    }

    public void setViewItemType(int viewItemType) {
        this.viewItemType = viewItemType;
    }

    public void setMachineNum(int machineNum) {
        this.machineNum = machineNum;
    }

    public void setCraftsmanNum(int craftsmanNum) {
        this.craftsmanNum = craftsmanNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDays(int days) {
        this.days = days;
    }

    @Override
    public int getIViewItemType() {
        return viewItemType;
    }

    /**
     * Both lists use the same element type, so whether an entry is a machine or a craftsman is
     * decided by which list holds it.
     */
    private List<SiteMachineMarkBean> machineList;
    private List<SiteMachineMarkBean> craftsmanList;

    public List<SiteMachineMarkBean> getMachineList() {
        return this.machineList;
    }

    public List<SiteMachineMarkBean> getCraftsmanList() {
        return this.craftsmanList;
    }

    public void setMachineList(List<SiteMachineMarkBean> machineList) {
        this.machineList = machineList;
    }

    public void setCraftsmanList(List<SiteMachineMarkBean> craftsmanList) {
        this.craftsmanList = craftsmanList;
    }

    /**
     * The service, not-service and exit counts are six separate ints; no sum or check ties them to
     * machineNum or craftsmanNum.
     */
    private int notServiceCraftsmanNums;
    private int exitMachineNums;
    private int notServiceMachineNums;
    private int serviceMachineNums;
    private int serviceCraftsmanNums;
    private int exitCraftsmanNums;
    /**
     * totalHour and craftsmanTotalHour are Strings, so any arithmetic on them needs parsing in
     * calling code.
     */
    private String totalHour;

    public int getNotServiceCraftsmanNums() {
        return notServiceCraftsmanNums;
    }

    public int getExitMachineNums() {
        return exitMachineNums;
    }

    public int getNotServiceMachineNums() {
        return notServiceMachineNums;
    }

    public int getServiceMachineNums() {
        return serviceMachineNums;
    }

    public int getServiceCraftsmanNums() {
        return serviceCraftsmanNums;
    }

    public int getExitCraftsmanNums() {
        return exitCraftsmanNums;
    }

    public String getTotalHour() {
        return totalHour;
    }

    public void setNotServiceCraftsmanNums(int notServiceCraftsmanNums) {
        this.notServiceCraftsmanNums = notServiceCraftsmanNums;
    }

    public void setExitMachineNums(int exitMachineNums) {
        this.exitMachineNums = exitMachineNums;
    }

    public void setNotServiceMachineNums(int notServiceMachineNums) {
        this.notServiceMachineNums = notServiceMachineNums;
    }

    public void setServiceMachineNums(int serviceMachineNums) {
        this.serviceMachineNums = serviceMachineNums;
    }

    public void setServiceCraftsmanNums(int serviceCraftsmanNums) {
        this.serviceCraftsmanNums = serviceCraftsmanNums;
    }

    public void setExitCraftsmanNums(int exitCraftsmanNums) {
        this.exitCraftsmanNums = exitCraftsmanNums;
    }

    public void setTotalHour(String totalHour) {
        this.totalHour = totalHour;
    }

    private String craftsmanTotalHour;
    private List<SiteDetailTabBean> machineTypeList;
    private List<SiteDetailTabBean> craftsmanTypeList;

    public String getCraftsmanTotalHour() {
        return craftsmanTotalHour;
    }

    public List<SiteDetailTabBean> getMachineTypeList() {
        return machineTypeList;
    }

    public List<SiteDetailTabBean> getCraftsmanTypeList() {
        return craftsmanTypeList;
    }

    public void setCraftsmanTotalHour(String craftsmanTotalHour) {
        this.craftsmanTotalHour = craftsmanTotalHour;
    }

    public void setMachineTypeList(List<SiteDetailTabBean> machineTypeList) {
        this.machineTypeList = machineTypeList;
    }

    public void setCraftsmanTypeList(List<SiteDetailTabBean> craftsmanTypeList) {
        this.craftsmanTypeList = craftsmanTypeList;
    }

    /**
     * geoms is an ordered list of points, and lat, lon and roundRadius below form a separate
     * centre and radius; neither is computed from the other here.
     */
    private List<LatLon> geoms;
    private int isApply;

    public List<LatLon> getGeoms() {
        return this.geoms;
    }

    public int getIsApply() {
        return isApply;
    }

    public void setGeoms(List<LatLon> geoms) {
        this.geoms = geoms;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    private double lat;
    private double lon;
    private double roundRadius;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getRoundRadius() {
        return roundRadius;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setRoundRadius(double roundRadius) {
        this.roundRadius = roundRadius;
    }

    /**
     * A bare coordinate pair; it implements Serializable so that geoms can be written out along
     * with its SiteBean.
     */
    public static class LatLon implements Bean, Serializable {
        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }

    //   创建工地的
    private int isCreated;

    public int getIsCreated() {
        return isCreated;
    }

    public void setIsCreated(int isCreated) {
        this.isCreated = isCreated;
    }

    /**
     * Serialized together with SiteBean when set, so SiteManagerUserInfoBean must also be
     * serializable or writing fails with NotSerializableException.
     */
    private SiteManagerUserInfoBean managerVo;

    public SiteManagerUserInfoBean getManagerVo() {
        return managerVo;
    }

    public void setManagerVo(SiteManagerUserInfoBean managerVo) {
        this.managerVo = managerVo;
    }

}
