/*
 * Holds a three-level category tree for Java serialization. A CraftsmanTypeBean carries a list of
 * ListBeanX children, and each of those carries a list of ListBean leaves. Every level repeats the
 * same id, iocPath, typeName, parentId and sort fields. The classes only store and return values
 * through getters and setters with no checks, so any reference field may be null and any number
 * may be 0.
 */
package com.jalrelor.people.minepage.identity_certification.worker.certification.craftsmanfragment.bean;

import java.io.Serializable;
import java.util.List;

public class CraftsmanTypeBean implements Serializable {

    private long id;
    private String iocPath;
    private String typeName;
    /**
     * A plain long, so an unset parent reads as 0 rather than null.
     */
    private long parentId;
    /**
     * Only stored here; these classes apply no ordering by it.
     */
    private long sort;
    /**
     * Second level of the tree; null until set. getList returns the stored list object itself, so
     * changes made through it change this bean.
     */
    private List<ListBeanX> list;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIocPath() {
        return iocPath;
    }

    public void setIocPath(String iocPath) {
        this.iocPath = iocPath;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * Middle level of the tree: it has the same scalar fields as the root, and its list holds
     * ListBean leaves.
     */
    public static class ListBeanX implements Serializable {

        private long id;
        private String iocPath;
        private String typeName;
        private long parentId;
        private long sort;
        /**
         * Same reference sharing as the root's list: the getter and setter hand over the stored
         * object directly.
         */
        private List<ListBean> list;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getIocPath() {
            return iocPath;
        }

        public void setIocPath(String iocPath) {
            this.iocPath = iocPath;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public long getParentId() {
            return parentId;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public long getSort() {
            return sort;
        }

        public void setSort(long sort) {
            this.sort = sort;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * ListBean implements Serializable, so a tree whose ListBeanX list holds ListBean entries
         * can be Java-serialized, as can one with a null or empty list.
         */
        public static class ListBean implements Serializable {

            private long id;
            private String iocPath;
            private String typeName;
            private long parentId;
            /**
             * Typed Object, so the leaf level places no type limit on its contents. For the whole
             * tree to serialize, whatever is stored here must itself be serializable or null.
             */
            private Object list;
            private long sort;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getIocPath() {
                return iocPath;
            }

            public void setIocPath(String iocPath) {
                this.iocPath = iocPath;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public long getParentId() {
                return parentId;
            }

            public void setParentId(long parentId) {
                this.parentId = parentId;
            }

            public Object getList() {
                return list;
            }

            public void setList(Object list) {
                this.list = list;
            }

            public long getSort() {
                return sort;
            }

            public void setSort(long sort) {
                this.sort = sort;
            }
        }
    }
}
