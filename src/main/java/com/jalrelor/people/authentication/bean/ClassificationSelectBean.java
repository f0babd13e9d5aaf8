/*
 * A node in the category tree used for selection. It holds an id, parent id, sort order, icon path
 * and name. Children can arrive in either list or childPermission, and getChilds returns whichever
 * one is filled. toString gives the node's JSON through fastjson.
 */
package com.jalrelor.people.authentication.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class ClassificationSelectBean {
    private int id;
    private int parentId;
    private int sort;
    private String iocPath;
    private String typeName;
    private List<ClassificationSelectBean> list;
    private List<ClassificationSelectBean> childPermission;

    /**
     * list wins whenever it is non-null, even when it is empty. childPermission is used only when
     * list is null, and null comes back when both are null. For example, an empty list next to a
     * childPermission of 3 nodes returns the empty list.
     */
    public List<ClassificationSelectBean> getChilds() {
        if (list != null) {
            return list;
        } else if (childPermission != null) {
            return childPermission;
        }
        return null;
    }

    public List<ClassificationSelectBean> getChildPermission() {
        return childPermission;
    }

    public int getId() {
        return id;
    }

    public String getIocPath() {
        return iocPath;
    }

    public List<ClassificationSelectBean> getList() {
        return list;
    }

    public int getParentId() {
        return parentId;
    }

    public int getSort() {
        return sort;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setChildPermission(List<ClassificationSelectBean> childPermission) {
        this.childPermission = childPermission;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIocPath(String iocPath) {
        this.iocPath = iocPath;
    }

    public void setList(List<ClassificationSelectBean> list) {
        this.list = list;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
