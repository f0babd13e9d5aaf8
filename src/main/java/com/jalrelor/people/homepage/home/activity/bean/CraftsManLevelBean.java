/*
 * Holds one entry of a two-level tree: id, icon path, parent id, sort order, type name and a typed
 * list of child entries. The nested ChildPermissionBean has the same fields, but its own children
 * are an untyped List<?>, so typed nesting stops at the second level. Both classes are plain
 * holders: setters store lists by reference, getters return them as stored, and every field
 * defaults to 0 or null until set.
 */
package com.jalrelor.people.homepage.home.activity.bean;

import java.util.List;

public class CraftsManLevelBean {

    private int id;
    private String iocPath;
    private int parentId;
    private int sort;
    private String typeName;
    /**
     * Stays null unless set; no empty list is created by default.
     */
    private List<ChildPermissionBean> childPermission;

    public List<ChildPermissionBean> getChildPermission() {
        return childPermission;
    }

    public int getId() {
        return id;
    }

    public String getIocPath() {
        return iocPath;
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

    public void setChildPermission(List<ChildPermissionBean> childPermission) {
        this.childPermission = childPermission;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIocPath(String iocPath) {
        this.iocPath = iocPath;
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

    /**
     * Same shape as the outer class, so the same code can read id, parentId, sort and typeName at
     * either level.
     */
    public static class ChildPermissionBean {

        private int id;
        private String iocPath;
        private int parentId;
        private int sort;
        private String typeName;
        /**
         * Elements are untyped, so callers must cast anything read from this list.
         */
        private List<?> childPermission;

        public List<?> getChildPermission() {
            return childPermission;
        }

        public int getId() {
            return id;
        }

        public String getIocPath() {
            return iocPath;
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

        public void setChildPermission(List<?> childPermission) {
            this.childPermission = childPermission;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIocPath(String iocPath) {
            this.iocPath = iocPath;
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
    }
}
