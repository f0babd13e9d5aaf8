/*
 * Stores the values for one item of a multi-type list: an int view type read through the IViewItem
 * contract, a single worker or machine entry, lists of each, and site values such as name, id,
 * count and index. Nothing here checks which fields go with which view type; callers fill the ones
 * they need, and the rest stay null or 0. The nested static classes hold per-worker and
 * per-machine values. Each class renders itself as JSON through fastjson, which reads the public
 * getters.
 */
package com.jalrelor.people.site.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;
import com.elleren.jacenmultiadapter.IViewItem;

import java.util.List;

public class JoinSiteItemBean implements Bean, IViewItem {

    /**
     * Four distinct int constants for callers; they have no getters, so fastjson leaves them out
     * of toString, and no code in this class compares mItemViewType against them.
     */
    public static final int WORKER = 2001;
    public static final int MECHANICAL = 2002;
    public static final int TITLE = 2003;
    public static final int MORE = 2004;

    private List<WorkerListBean> craftsmanList;
    private MachineListBean machineBean;
    private List<MachineListBean> machineList;
    /**
     * Primitive fields start at 0 until a setter runs, so a stored 0 cannot be told apart from a
     * value that was never supplied.
     */
    private int mcTotal;
    private String name;
    private long siteId;
    private int siteNowIndex;

    private WorkerListBean workerBean;
    /**
     * Starts at 0, which is none of the four constants above, and keeps that value until
     * setItemViewType is called.
     */
    private int mItemViewType;

    public List<WorkerListBean> getCraftsmanList() {
        return craftsmanList;
    }

    /**
     * Required by IViewItem; it returns the same field as getItemViewType, so the two always
     * agree.
     */
    @Override
    public int getIViewItemType() {
        return mItemViewType;
    }

    /**
     * Second getter for the same field; because fastjson reads every public getter, the view type
     * appears twice in toString output, under the two property names derived from the getters.
     */
    public int getItemViewType() {
        return mItemViewType;
    }

    public MachineListBean getMachineBean() {
        return machineBean;
    }

    public List<MachineListBean> getMachineList() {
        return machineList;
    }

    public int getMcTotal() {
        return mcTotal;
    }

    public String getName() {
        return name;
    }

    public long getSiteId() {
        return siteId;
    }

    public int getSiteNowIndex() {
        return siteNowIndex;
    }

    public WorkerListBean getWorkerBean() {
        return workerBean;
    }

    /**
     * Stores the list reference as given, without copying, so a caller that later changes the list
     * also changes what this item returns; null is kept as null.
     */
    public void setCraftsmanList(List<WorkerListBean> craftsmanList) {
        this.craftsmanList = craftsmanList;
    }

    /**
     * This is the only way to set the value both getters return; no range check is made, so any
     * int is accepted.
     */
    public void setItemViewType(int mItemViewType) {
        this.mItemViewType = mItemViewType;
    }

    /**
     * The single machine entry is independent of machineList, so setting one neither adds to nor
     * removes from the other.
     */
    public void setMachineBean(MachineListBean machineBean) {
        this.machineBean = machineBean;
    }

    public void setMachineList(List<MachineListBean> machineList) {
        this.machineList = machineList;
    }

    public void setMcTotal(int mcTotal) {
        this.mcTotal = mcTotal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public void setSiteNowIndex(int siteNowIndex) {
        this.siteNowIndex = siteNowIndex;
    }

    /**
     * Like machineBean, the single worker entry is stored apart from craftsmanList, and neither
     * setter touches the other field.
     */
    public void setWorkerBean(WorkerListBean workerBean) {
        this.workerBean = workerBean;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Values for one worker entry; every field except isShow is a String, so values such as isWork
     * and joinDay stay as text and must be compared as text.
     */
    public static class WorkerListBean implements Bean {

        private String authenticationCode;
        private String craftsmanId;
        private String craftsmanName;
        private String createdTime;
        /**
         * The only int field in this class, so it reads 0 whenever it is never set.
         */
        private int isShow;
        private String isWork;
        private String joinDay;
        private String joinTime;
        private String mobile;
        private String thumb;
        private String typeName;

        public String getAuthenticationCode() {
            return authenticationCode;
        }

        public String getCraftsmanId() {
            return craftsmanId;
        }

        public String getCraftsmanName() {
            return craftsmanName;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public int getIsShow() {
            return isShow;
        }

        public String getIsWork() {
            return isWork;
        }

        public String getJoinDay() {
            return joinDay;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public String getMobile() {
            return mobile;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setAuthenticationCode(String authenticationCode) {
            this.authenticationCode = authenticationCode;
        }

        public void setCraftsmanId(String craftsmanId) {
            this.craftsmanId = craftsmanId;
        }

        public void setCraftsmanName(String craftsmanName) {
            this.craftsmanName = craftsmanName;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public void setIsWork(String isWork) {
            this.isWork = isWork;
        }

        public void setJoinDay(String joinDay) {
            this.joinDay = joinDay;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        @Override
        public String toString() {
            // Same fastjson rendering as the outer class; fields that are still null are omitted
            // from the text by default.
            return JSON.toJSONString(this);
        }
    }

    /**
     * Values for one machine entry; machineId is the only int, and all other fields, including
     * isBusy and isGps, are kept as String.
     */
    public static class MachineListBean implements Bean {

        private String createdTime;
        private String customName;
        private String isBusy;
        private String isGps;
        private String joinDay;
        private String joinTime;
        /**
         * Reads 0 until set, so an id of 0 cannot be told apart from a missing one.
         */
        private int machineId;
        private String model;
        private String modelName;
        private String modelTypeName;
        private String thumb;
        private String typeName;

        public String getCreatedTime() {
            return createdTime;
        }

        public String getCustomName() {
            return customName;
        }

        public String getIsBusy() {
            return isBusy;
        }

        public String getIsGps() {
            return isGps;
        }

        public String getJoinDay() {
            return joinDay;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public int getMachineId() {
            return machineId;
        }

        public String getModel() {
            return model;
        }

        public String getModelName() {
            return modelName;
        }

        public String getModelTypeName() {
            return modelTypeName;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public void setIsBusy(String isBusy) {
            this.isBusy = isBusy;
        }

        public void setIsGps(String isGps) {
            this.isGps = isGps;
        }

        public void setJoinDay(String joinDay) {
            this.joinDay = joinDay;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public void setMachineId(int machineId) {
            this.machineId = machineId;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setModelTypeName(String modelTypeName) {
            this.modelTypeName = modelTypeName;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        @Override
        public String toString() {
            // Renders the getter-backed fields as JSON; unset String fields are omitted, and
            // machineId appears as 0.
            return JSON.toJSONString(this);
        }
    }
}
