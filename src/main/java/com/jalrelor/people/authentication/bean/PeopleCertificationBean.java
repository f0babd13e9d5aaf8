/*
 * Describes one row of a multi-type list. getIViewItemType returns the row kind required by the
 * adapter interface, while the title, the content pairs and the two craft lists hold what the row
 * displays. CraftTypeDto nests through its own list field, so craft entries can form a tree of any
 * depth. TypeBean is a plain title and value pair. toString on the outer bean and on TypeBean
 * returns fastjson JSON built from their getters.
 */
package com.jalrelor.people.authentication.bean;

import com.alibaba.fastjson.JSON;
import com.elleren.jacenmultiadapter.IViewItem;

import java.util.List;

/**
 * ClassName PeopleCertificationBean
 */
public class PeopleCertificationBean implements IViewItem {

    /**
     * Separate from _IViewItemType. getIViewItemType reads only that field, so setting type does
     * not change the row kind.
     */
    private int type;
    private String title;
    private int showStatus;
    private List<TypeBean> contents;
    /**
     * Each entry may carry its own nested list, and workList uses the same CraftTypeDto type.
     */
    private List<CraftTypeDto> craftList;
    private int craftShowStatus;
    private List<CraftTypeDto> workList;
    private int workShowStatus;
    /**
     * Row kind returned by getIViewItemType. It stays 0 until set_IViewItemType is called.
     */
    private int _IViewItemType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public List<TypeBean> getContents() {
        return contents;
    }

    public void setContents(List<TypeBean> contents) {
        this.contents = contents;
    }

    public List<CraftTypeDto> getCraftList() {
        return craftList;
    }

    public void setCraftList(List<CraftTypeDto> craftList) {
        this.craftList = craftList;
    }

    public int getCraftShowStatus() {
        return craftShowStatus;
    }

    public void setCraftShowStatus(int craftShowStatus) {
        this.craftShowStatus = craftShowStatus;
    }

    public List<CraftTypeDto> getWorkList() {
        return workList;
    }

    public void setWorkList(List<CraftTypeDto> workList) {
        this.workList = workList;
    }

    public int getWorkShowStatus() {
        return workShowStatus;
    }

    public void setWorkShowStatus(int workShowStatus) {
        this.workShowStatus = workShowStatus;
    }

    @Override
    public int getIViewItemType() {
        return _IViewItemType;
    }

    /**
     * Keeps the field's underscore in its name rather than being setIViewItemType, so it is not
     * the plain setter counterpart of getIViewItemType.
     */
    public void set_IViewItemType(int iViewItemType) {
        this._IViewItemType = iViewItemType;
    }

    /**
     * One craft or work entry. The same type serves both craftList and workList, and also the
     * entries nested inside each other.
     */
    public static class CraftTypeDto {

        private String typeName;
        private String manHourCost;
        private String dataUnit;
        private int capacity;
        private int id;
        /**
         * Children of this entry, of the same type. A null or empty list ends the nesting at this
         * entry.
         */
        private List<CraftTypeDto> list;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getManHourCost() {
            return manHourCost;
        }

        public void setManHourCost(String manHourCost) {
            this.manHourCost = manHourCost;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public int getCapacity() {
            return capacity;
        }

        public void setCapacity(int capacity) {
            this.capacity = capacity;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<CraftTypeDto> getList() {
            return list;
        }

        public void setList(List<CraftTypeDto> list) {
            this.list = list;
        }
    }

    public static class TypeBean {

        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Returns the pair as JSON built from its two getters.
            return JSON.toJSONString(this);
        }
    }

    @Override
    public String toString() {
        // fastjson writes the nested CraftTypeDto and TypeBean entries through their getters as
        // part of the same JSON text.
        return JSON.toJSONString(this);
    }
}
