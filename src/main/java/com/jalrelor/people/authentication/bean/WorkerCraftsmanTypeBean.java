/*
 * Models a three-level tree of craft types, running from the top node through
 * WorkerCraftsmanTypeBean.ListBeanX down to WorkerCraftsmanTypeBean.ListBean, so one data set can
 * feed both a picker view and a LevelSelectView. Each level returns typeName as its picker text
 * and as its selection name. Each level also hands its own list to the selector as its children.
 * Every node keeps its own selected flag, which changes only through setSelect. A node whose
 * hiddenChild is "1" reports that its children should be ignored, and the leaf level returns null
 * for children, which ends the tree at depth three.
 */
package com.jalrelor.people.authentication.bean;

import android.text.TextUtils;

import com.jalrelor.toolslib.view.LevelSelectView;

import java.io.Serializable;
import java.util.List;

import net.evrirex.custom.pickerview.interfaces.IPickerViewData;

/**
 * Top level of the tree; its children are the ListBeanX nodes held in list.
 */
public class WorkerCraftsmanTypeBean implements Serializable, IPickerViewData, LevelSelectView.SelectableItem {

    private long id;
    /**
     * Used as the display text by both interfaces, so the picker and the level selector show the
     * same label.
     */
    private String typeName;
    /**
     * Kept as a string flag; isIgnoreChilds treats only the exact text "1" as set.
     */
    private String hiddenChild;
    private String iocPath;
    private long sort;
    private long parentId;
    private List<ListBeanX> list;
    /**
     * Selection state for LevelSelectView; it starts false and changes only through setSelect.
     */
    private boolean isLevelSelect;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getHiddenChild() {
        return hiddenChild;
    }

    public void setHiddenChild(String hiddenChild) {
        this.hiddenChild = hiddenChild;
    }

    public String getIocPath() {
        return iocPath;
    }

    public void setIocPath(String iocPath) {
        this.iocPath = iocPath;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }


    @Override
    public boolean isSelect() {
        return isLevelSelect;
    }

    @Override
    public void setSelect(boolean isSelect) {
        this.isLevelSelect = isSelect;
    }

    @Override
    public String getSelectName() {
        return typeName;
    }

    @Override
    public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
        return list;
    }

    @Override
    public boolean isIgnoreChilds() {
        // TextUtils.equals tolerates null, so a missing flag gives false: "1" yields true, while
        // "0" or null yield false.
        return TextUtils.equals(hiddenChild, "1");
    }

    @Override
    public String getPickerViewText() {
        return typeName;
    }

    /**
     * Middle level of the tree, with the same fields and flag rules as the top level, but its
     * children are ListBean leaves.
     */
    public static class ListBeanX implements Serializable, IPickerViewData, LevelSelectView.SelectableItem {

        private long id;
        private String typeName;
        private String hiddenChild;
        private String iocPath;
        private long sort;
        private long parentId;
        private List<ListBean> list;
        private boolean isLevelSelect;
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getHiddenChild() {
            return hiddenChild;
        }

        public void setHiddenChild(String hiddenChild) {
            this.hiddenChild = hiddenChild;
        }

        public String getIocPath() {
            return iocPath;
        }

        public void setIocPath(String iocPath) {
            this.iocPath = iocPath;
        }

        public long getSort() {
            return sort;
        }

        public void setSort(long sort) {
            this.sort = sort;
        }

        public long getParentId() {
            return parentId;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public boolean isSelect() {
            return isLevelSelect;
        }

        @Override
        public void setSelect(boolean isSelect) {
            this.isLevelSelect = isSelect;
        }

        @Override
        public String getSelectName() {
            return typeName;
        }

        @Override
        public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
            // Returns the stored ListBean list as this node's children, or null when none was set.
            return list;
        }

        @Override
        public boolean isIgnoreChilds() {
            // Same check as the top level: true only when hiddenChild is exactly "1".
            return TextUtils.equals(hiddenChild,"1");
        }

        @Override
        public String getPickerViewText() {
            return typeName;
        }

        /**
         * Leaf level of the tree; it carries the same fields but never exposes children to the
         * selector.
         */
        public static class ListBean implements IPickerViewData, LevelSelectView.SelectableItem {

            private long id;
            private String typeName;
            private String hiddenChild;
            private String iocPath;
            private long sort;
            private long parentId;
            /**
             * Typed as Object, so whatever is stored here stays opaque; getChildSelectMoudles does
             * not read it.
             */
            private Object list;
            private boolean isLevelSelect;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getHiddenChild() {
                return hiddenChild;
            }

            public void setHiddenChild(String hiddenChild) {
                this.hiddenChild = hiddenChild;
            }

            public String getIocPath() {
                return iocPath;
            }

            public void setIocPath(String iocPath) {
                this.iocPath = iocPath;
            }

            public long getSort() {
                return sort;
            }

            public void setSort(long sort) {
                this.sort = sort;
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

            @Override
            public boolean isSelect() {
                return isLevelSelect;
            }

            @Override
            public void setSelect(boolean isSelect) {
                this.isLevelSelect = isSelect;
            }

            @Override
            public String getSelectName() {
                return typeName;
            }

            @Override
            public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
                // Always null whatever list holds, which tells the selector this node has no lower
                // level.
                return null;
            }

            @Override
            public boolean isIgnoreChilds() {
                // Reports the hiddenChild flag the same way as the upper levels, even though this
                // level returns no children.
                return TextUtils.equals(hiddenChild,"1");
            }

            @Override
            public String getPickerViewText() {
                return typeName;
            }
        }
    }
}
