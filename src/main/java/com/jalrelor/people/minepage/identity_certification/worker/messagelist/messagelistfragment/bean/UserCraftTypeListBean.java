/*
 * Holds one craft type entry as received and shown in the certification list: ids, display name,
 * ordering, status text, image lists and a creation time kept as a string. It is Serializable so
 * the adapter can place a whole instance in a navigation Bundle. The fragment filters entries by
 * parentId, deletes by id and clears selectedItem on every load.
 */
package com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Neither equals nor hashCode is overridden, so List.remove on these beans matches only the very
 * same instance.
 */
public class UserCraftTypeListBean implements Serializable {
    /**
     * Passed by the fragment to the presenter's deleteCraftType when a row is deleted.
     */
    private long id;
    /**
     * The fragment leaves out of its list every entry whose parentId equals its defaultType, which
     * is 2.
     */
    private long parentId;
    private long craftTypeId;
    private String typeName;
    private String iocPath;
    private String status;
    private String intro;
    private long sort;
    private String isAuth;
    private String manHoutCost;
    private long capacity;
    /**
     * Kept unparsed; the adapter passes it through DateUtils.normalizeDate before showing it after
     * the "添加时间：" label.
     */
    private String createdTime;
    /**
     * The getters return these list fields themselves, so a caller that mutates a returned list
     * changes the bean.
     */
    private List<String> imgUrls;
    private List<String> workPictures;

    /**
     * UI selection flag; it is not transient, so it travels with the bean when serialized, and the
     * fragment resets it to false each time the list loads.
     */
    private boolean selectedItem;

    public boolean isSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(boolean selectedItem) {
        this.selectedItem = selectedItem;
    }

    public long getCapacity() {
        return capacity;
    }

    public long getCraftTypeId() {
        return craftTypeId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public long getId() {
        return id;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getIntro() {
        return intro;
    }

    public String getIocPath() {
        return iocPath;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public String getManHoutCost() {
        return manHoutCost;
    }

    public long getParentId() {
        return parentId;
    }

    public long getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<String> getWorkPictures() {
        return workPictures;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public void setCraftTypeId(long craftTypeId) {
        this.craftTypeId = craftTypeId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIocPath(String iocPath) {
        this.iocPath = iocPath;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public void setManHoutCost(String manHoutCost) {
        this.manHoutCost = manHoutCost;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setWorkPictures(List<String> workPictures) {
        this.workPictures = workPictures;
    }
}
