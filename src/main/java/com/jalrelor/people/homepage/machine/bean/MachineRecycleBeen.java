/*
 * Models one machine category for a selectable list: a name, an icon path, its parent and sort
 * data, a selection flag and a list of subcategories. Both this class and its nested subcategory
 * type are Serializable. A whole category tree can therefore go through Java serialization only if
 * the list held in sublist is itself serializable.
 */
package com.jalrelor.people.homepage.machine.bean;

import java.io.Serializable;
import java.util.List;

public class MachineRecycleBeen implements Serializable {

    private String icoPath;
    private long id;
    /**
     * Here parentId and status are Strings, while SublistBean holds the same keys as ints. Code
     * that compares a parent's id with a child's parentId must convert between the two types.
     */
    private String parentId;
    private int sort;
    private String status;
    /**
     * The flag starts false. It only changes through setSelect, so a list built from new objects
     * shows nothing selected.
     */
    private boolean isSelect = false;
    private String typeName;
    private String parentName;
    /**
     * The list stays null until setSublist is called, so callers must check getSublist for null
     * before iterating.
     */
    private List<SublistBean> sublist;

    /**
     * This is the only constructor, and it sets just the name and icon. The id and sort start at
     * 0, and parentId, status, parentName and sublist start null.
     */
    public MachineRecycleBeen(String typeName, String icoPath) {
        this.typeName = typeName;
        this.icoPath = icoPath;
    }

    public String getIcoPath() {
        return icoPath;
    }

    public long getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public int getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public List<SublistBean> getSublist() {
        return sublist;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIcoPath(String icoPath) {
        this.icoPath = icoPath;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * The setter takes select and assigns isSelect, so the field name and the parameter differ.
     * That is why no "this." is needed.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSublist(List<SublistBean> sublist) {
        this.sublist = sublist;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        // The fields print in a different order from their declaration. The sublist is printed
        // through List.toString, which calls SublistBean.toString for each child.
        return
            "MachineRecycleBeen{" +
                "typeName='" + typeName + '\'' +
                ", icoPath='" + icoPath + '\'' +
                ", parentId='" + parentId + '\'' +
                ", id=" + id +
                ", sort=" + sort +
                ", status='" + status + '\'' +
                ", isSelect=" + isSelect +
                ", parentName='" + parentName + '\'' +
                ", sublist=" + sublist +
                '}';
    }

    /**
     * The class is static, so a subcategory can be created and serialized without an enclosing
     * MachineRecycleBeen instance.
     */
    public static class SublistBean implements Serializable {
        private int id;
        private int parentId;
        private String parentName;
        private String typeName;
        private int sort;
        private String icoPath;
        private int status;
        /**
         * The child flag is separate from the parent's isSelect, so selecting a parent does not
         * mark its children.
         */
        private boolean isSelect;

        public String getIcoPath() {
            return icoPath;
        }

        public int getId() {
            return id;
        }

        public int getParentId() {
            return parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public String getTypeName() {
            return typeName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setIcoPath(String icoPath) {
            this.icoPath = icoPath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        @Override
        public String toString() {
            return "SublistBean{" +
                "id=" + id +
                ", parentId=" + parentId +
                ", parentName='" + parentName + '\'' +
                ", typeName='" + typeName + '\'' +
                ", sort=" + sort +
                ", icoPath='" + icoPath + '\'' +
                ", status=" + status +
                ", isSelect=" + isSelect +
                '}';
        }
    }
}
