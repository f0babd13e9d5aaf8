/*
 * Models a three-level tree of craftsman types for picker and level-selection views.
 * CraftsmanTypeBean holds a list of ChildPermissionBeanX, and each ChildPermissionBeanX holds a
 * list of ChildPermissionBean, which is the leaf level. Each level returns its label from both
 * getPickerViewText and getSelectName. It hands its child list to the selection view through
 * getChildSelectMoudles, and it reports isIgnoreChilds as true only when hiddenChild is exactly
 * "1". Apart from the data fields, each level keeps a selected flag set through setSelect. The two
 * upper levels also keep a reference to the chosen child, and that reference is stored apart from
 * the flag.
 */
package com.privedex.friendsmodule.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalrelor.toolslib.view.LevelSelectView;

import java.util.List;

import net.evrirex.custom.pickerview.interfaces.IPickerViewData;

/**
 * Top level of the tree. Its children are typed ChildPermissionBeanX, so getChildSelectMoudles can
 * return the stored list with no conversion.
 */
public class CraftsmanTypeBean implements IPickerViewData, LevelSelectView.SelectableItem {

    private long id;
    private String typeName;
    private long parentId;
    /**
     * Only the exact string "1" makes isIgnoreChilds return true. Null, "0" or any other text
     * leaves the children visible.
     */
    private String hiddenChild; // 0=false 1=true
    private String iocPath;
    private int sort;
    /**
     * Stays null until setChildPermission is called or until a constructor other than these two
     * fills it. The null then passes straight through both getters.
     */
    private List<ChildPermissionBeanX> childPermission;

    /***************************
     * 自定义
     **********************************/
    // 是否已选项
    private boolean isLevelSelect;
    // 当前选择的子项
    private ChildPermissionBeanX selectChildPermissionBeanX;

    /**
     * Leaves every field at its default: id, parentId and sort are 0, strings and lists are null,
     * and the entry is not selected.
     */
    public CraftsmanTypeBean() {
    }

    /**
     * Parses the id text, so "12" is stored as 12L. Long.valueOf throws NumberFormatException on
     * null, empty or non-numeric text. childPermission stays null, so this entry lists no children
     * unless setChildPermission is called later.
     */
    public CraftsmanTypeBean(String id, String typeName, ChildPermissionBeanX selectChildPermissionBeanX) {
        this.id = Long.valueOf(id);
        this.typeName = typeName;
        this.selectChildPermissionBeanX = selectChildPermissionBeanX;
    }

    public List<ChildPermissionBeanX> getChildPermission() {
        return childPermission;
    }

    /**
     * Returns the very list held in childPermission, not a copy. Changes made through this method
     * or through getChildPermission both affect this bean.
     */
    @Override
    public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
        return childPermission;
    }

    public String getHiddenChild() {
        return hiddenChild;
    }

    public long getId() {
        return id;
    }

    public String getIocPath() {
        return iocPath;
    }

    public long getParentId() {
        return parentId;
    }

    /**
     * Returns the same typeName as getSelectName, so the picker and the level view show the same
     * label.
     */
    @Override
    public String getPickerViewText() {
        return typeName;
    }

    public ChildPermissionBeanX getSelectChildPermissionBeanX() {
        return selectChildPermissionBeanX;
    }

    @Override
    public String getSelectName() {
        return typeName;
    }

    public int getSort() {
        return sort;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * With hiddenChild "1" this returns true; with "0" or null it returns false. TextUtils.equals
     * compares null without throwing.
     */
    @Override
    public boolean isIgnoreChilds() {
        return TextUtils.equals(hiddenChild, "1");
    }

    /**
     * Reflects only what setSelect last stored. It is not derived from whether
     * selectChildPermissionBeanX is set.
     */
    @Override
    public boolean isSelect() {
        return isLevelSelect;
    }

    public void setChildPermission(List<ChildPermissionBeanX> childPermission) {
        this.childPermission = childPermission;
    }

    public void setHiddenChild(String hiddenChild) {
        this.hiddenChild = hiddenChild;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIocPath(String iocPath) {
        this.iocPath = iocPath;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /**
     * Changes only the flag. The stored selected child is left as it was, so clearing a selection
     * may also need setSelectChildPermissionBeanX(null).
     */
    @Override
    public void setSelect(boolean select) {
        isLevelSelect = select;
    }

    /**
     * The given child is not checked against childPermission. A bean that is not in the list can
     * be stored here.
     */
    public void setSelectChildPermissionBeanX(ChildPermissionBeanX selectChildPermissionBeanX) {
        this.selectChildPermissionBeanX = selectChildPermissionBeanX;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Builds JSON from the bean's getter values. Printing a top-level entry therefore also prints
     * its nested child lists and the chosen child.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Middle level. It has the same shape as the outer class, but both its children and its chosen
     * child are ChildPermissionBean.
     */
    public static class ChildPermissionBeanX implements IPickerViewData, LevelSelectView.SelectableItem {

        private long id;
        private String typeName;
        private long parentId;
        private String hiddenChild; // 0=false 1=true
        private String iocPath;
        private int sort;
        /**
         * Holds the leaf entries. This is the list that getChildSelectMoudles returns to the
         * selection view.
         */
        private List<ChildPermissionBean> childPermission;

        /***************************
         * 自定义
         **********************************/
        // 是否已选项
        private boolean isLevelSelect;
        // 当前选择的子项
        private ChildPermissionBean selectChildPermissionBean;

        public ChildPermissionBeanX() {
        }

        /**
         * Same parsing rule as the outer constructor: a non-numeric id throws
         * NumberFormatException, and the child list stays null.
         */
        public ChildPermissionBeanX(String id, String typeName, ChildPermissionBean selectChildPermissionBean) {
            this.id = Long.valueOf(id);
            this.typeName = typeName;
            this.selectChildPermissionBean = selectChildPermissionBean;
        }

        public List<ChildPermissionBean> getChildPermission() {
            return childPermission;
        }

        /**
         * Returns the stored list itself, or null when none was set.
         */
        @Override
        public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
            return childPermission;
        }

        public String getHiddenChild() {
            return hiddenChild;
        }

        public long getId() {
            return id;
        }

        public String getIocPath() {
            return iocPath;
        }

        public long getParentId() {
            return parentId;
        }

        @Override
        public String getPickerViewText() {
            return typeName;
        }

        public ChildPermissionBean getSelectChildPermissionBean() {
            return selectChildPermissionBean;
        }

        @Override
        public String getSelectName() {
            return typeName;
        }

        public int getSort() {
            return sort;
        }

        public String getTypeName() {
            return typeName;
        }

        /**
         * Same rule as the top level: only "1" hides the children.
         */
        @Override
        public boolean isIgnoreChilds() {
            return TextUtils.equals(hiddenChild, "1");
        }

        @Override
        public boolean isSelect() {
            return isLevelSelect;
        }

        public void setChildPermission(List<ChildPermissionBean> childPermission) {
            this.childPermission = childPermission;
        }

        public void setHiddenChild(String hiddenChild) {
            this.hiddenChild = hiddenChild;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIocPath(String iocPath) {
            this.iocPath = iocPath;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        /**
         * Updates the flag only. selectChildPermissionBean is kept separately.
         */
        @Override
        public void setSelect(boolean select) {
            isLevelSelect = select;
        }

        public void setSelectChildPermissionBean(ChildPermissionBean selectChildPermissionBean) {
            this.selectChildPermissionBean = selectChildPermissionBean;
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

        /**
         * Leaf level. getChildSelectMoudles always returns null, so the selection view finds no
         * further level here. The untyped childPermission list is kept only for getChildPermission
         * and setChildPermission.
         */
        public static class ChildPermissionBean implements IPickerViewData, LevelSelectView.SelectableItem {

            private long id;
            private String typeName;
            private long parentId;
            private String hiddenChild; // 0=false 1=true
            private String iocPath;
            private int sort;
            /**
             * An untyped list. It is stored and returned by its getter, but it never reaches
             * getChildSelectMoudles.
             */
            private List<?> childPermission;
            // 是否已选项
            private boolean isLevelSelect;

            public ChildPermissionBean() {
            }

            /**
             * Takes the id as text. Long.valueOf throws on null or non-numeric input, for example
             * "abc".
             */
            public ChildPermissionBean(String id, String typeName) {
                this.id = Long.valueOf(id);
                this.typeName = typeName;
            }

            public List<?> getChildPermission() {
                return childPermission;
            }

            /**
             * Returns null whatever childPermission holds, so callers must handle a null child
             * list at this level.
             */
            @Override
            public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
                return null;
            }

            public String getHiddenChild() {
                return hiddenChild;
            }

            public long getId() {
                return id;
            }

            public String getIocPath() {
                return iocPath;
            }

            public long getParentId() {
                return parentId;
            }

            @Override
            public String getPickerViewText() {
                return typeName;
            }

            @Override
            public String getSelectName() {
                return typeName;
            }

            public int getSort() {
                return sort;
            }

            public String getTypeName() {
                return typeName;
            }

            /**
             * Still reads hiddenChild even though this level exposes no child modules. A leaf with
             * "1" reports true but has nothing to hide.
             */
            @Override
            public boolean isIgnoreChilds() {
                return TextUtils.equals(hiddenChild, "1");
            }

            @Override
            public boolean isSelect() {
                return isLevelSelect;
            }

            public void setChildPermission(List<?> childPermission) {
                this.childPermission = childPermission;
            }

            public void setHiddenChild(String hiddenChild) {
                this.hiddenChild = hiddenChild;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setIocPath(String iocPath) {
                this.iocPath = iocPath;
            }

            public void setParentId(long parentId) {
                this.parentId = parentId;
            }

            @Override
            public void setSelect(boolean select) {
                isLevelSelect = select;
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
    }
}
