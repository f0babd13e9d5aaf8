/*
 * Models a three-level category tree for choosing a craftsman type in pickers and in a level
 * selector. The top class holds a list of ChildPermissionBeanX, each of which holds a list of
 * ChildPermissionBean, and the tree stops there because the third level reports no children. Every
 * level uses typeName for its picker text and select name, treats hiddenChild equal to "1" as a
 * sign that its children should be skipped, and keeps its own selection flag. The two upper levels
 * also remember one chosen child of the next level, set through their three-argument constructors
 * or setters.
 */
package com.jalrelor.people.publishpage.worker.craftsman.craftsmanbean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalrelor.toolslib.view.LevelSelectView;

import java.util.List;

import net.evrirex.custom.pickerview.interfaces.IPickerViewData;

public class PublishCraftsmanTypeBean implements IPickerViewData, LevelSelectView.SelectableItem {

    private String typeName;
    private long id;
    private String iocPath;
    private String hiddenChild;
    private long parentId;
    private int sort;
    /**
     * Backs isSelect and setSelect, and is separate from selectChildPermissionBeanX, so marking
     * this item selected does not record which child was picked, and recording a child does not
     * mark this item.
     */
    private boolean isLevelSelect;
    private List<ChildPermissionBeanX> childPermission;


    /**
     * Holds the chosen second-level entry; nothing here checks that it is one of the items in
     * childPermission.
     */
    private ChildPermissionBeanX selectChildPermissionBeanX;

    public PublishCraftsmanTypeBean (){}

    /**
     * Long.valueOf throws NumberFormatException for null or non-numeric text such as "12a". Fields
     * not passed keep their defaults: childPermission null, parentId and sort 0, not selected.
     */
    public PublishCraftsmanTypeBean (String id, String typeName, ChildPermissionBeanX selectChildPermissionBeanX){
        this.id = Long.valueOf(id);
        this.typeName = typeName;
        this.selectChildPermissionBeanX = selectChildPermissionBeanX;
    }


    /**
     * Serialises the object through fastjson, so the text follows the properties fastjson reads
     * from the getters rather than a hand-written format.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }


    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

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

    public String getHiddenChild() {
        return hiddenChild;
    }

    public void setHiddenChild(String hiddenChild) {
        this.hiddenChild = hiddenChild;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<ChildPermissionBeanX> getChildPermission() {
        return childPermission;
    }

    public void setChildPermission(List<ChildPermissionBeanX> childPermission) {
        this.childPermission = childPermission;
    }


    public ChildPermissionBeanX getSelectChildPermissionBeanX() {
        return selectChildPermissionBeanX;
    }

    public void setSelectChildPermissionBeanX(ChildPermissionBeanX selectChildPermissionBeanX) {
        this.selectChildPermissionBeanX = selectChildPermissionBeanX;
    }


    /**
     * Pickers show typeName directly, so a null typeName is passed on as null.
     */
    @Override
    public String getPickerViewText() {
        return this.typeName;
    }


    @Override
    public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
        // Returns the stored list itself, which is null when no children were set.
        return this.childPermission;
    }

    @Override
    public String getSelectName() {
        return this.typeName;
    }

    @Override
    public boolean isIgnoreChilds() {
        // TextUtils.equals is null-safe, so a missing hiddenChild counts as not hidden; only the
        // exact string "1" returns true, so "0", "true" or " 1" all give false.
        return TextUtils.equals(this.hiddenChild,"1");
    }

    @Override
    public boolean isSelect() {
        return isLevelSelect;
    }

    @Override
    public void setSelect(boolean select) {
        isLevelSelect = select;
    }


    /**
     * Second level of the tree, with the same fields and selection behaviour as the top level,
     * except that its children are ChildPermissionBean and it remembers one chosen third-level
     * entry.
     */
    public static class ChildPermissionBeanX implements IPickerViewData, LevelSelectView.SelectableItem {

        private String typeName;
        private long id;
        private String iocPath;
        private String hiddenChild;
        private long parentId;
        private int sort;
        private boolean isLevelSelect;
        private List<ChildPermissionBean> childPermission;


        private ChildPermissionBean selectChildPermissionBean;

        public ChildPermissionBeanX (){}

        /**
         * The id string is parsed as in the top-level constructor, so it must be a valid long or
         * Long.valueOf throws.
         */
        public ChildPermissionBeanX (String id, String typeName, ChildPermissionBean selectChildPermissionBean){
            this.id = Long.valueOf(id);
            this.typeName = typeName;
            this.selectChildPermissionBean = selectChildPermissionBean;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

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

        public String getHiddenChild() {
            return hiddenChild;
        }

        public void setHiddenChild(String hiddenChild) {
            this.hiddenChild = hiddenChild;
        }

        public long getParentId() {
            return parentId;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public List<ChildPermissionBean> getChildPermission() {
            return childPermission;
        }

        public void setChildPermission(List<ChildPermissionBean> childPermission) {
            this.childPermission = childPermission;
        }

        public ChildPermissionBean getSelectChildPermissionBean() {
            return selectChildPermissionBean;
        }

        public void setSelectChildPermissionBean(ChildPermissionBean selectChildPermissionBean) {
            this.selectChildPermissionBean = selectChildPermissionBean;
        }


        @Override
        public boolean isIgnoreChilds() {
            return TextUtils.equals(this.hiddenChild,"1");
        }



        @Override
        public boolean isSelect() {
            return isLevelSelect;
        }

        @Override
        public void setSelect(boolean select) {
            isLevelSelect = select;
        }



        @Override
        public String getPickerViewText() {
            return this.typeName;
        }

        @Override
        public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
            // Gives the level selector the third-level list as stored, or null when none was set.
            return this.childPermission;
        }

        @Override
        public String getSelectName() {
            return this.typeName;
        }




        /**
         * Leaf level of the tree; it has no chosen-child field and offers no selectable children.
         */
        public static class ChildPermissionBean implements IPickerViewData, LevelSelectView.SelectableItem{

            private String typeName;
            private long id;
            private String iocPath;
            private String hiddenChild;
            private long parentId;
            private int sort;
            private boolean isLevelSelect;
            /**
             * Stored and returned only through its own getter and setter; getChildSelectMoudles
             * does not use it.
             */
            private List<?> childPermission;

            public ChildPermissionBean (){}

            /**
             * Takes only an id and a name because a leaf holds no chosen child; the id string is
             * parsed with Long.valueOf as in the other constructors.
             */
            public ChildPermissionBean (String id, String typeName){
                this.id = Long.valueOf(id);
                this.typeName = typeName;
            }

            @Override
            public String toString() {
                return JSON.toJSONString(this);
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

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

            public String getHiddenChild() {
                return hiddenChild;
            }

            public void setHiddenChild(String hiddenChild) {
                this.hiddenChild = hiddenChild;
            }

            public long getParentId() {
                return parentId;
            }

            public void setParentId(long parentId) {
                this.parentId = parentId;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public List<?> getChildPermission() {
                return childPermission;
            }

            public void setChildPermission(List<?> childPermission) {
                this.childPermission = childPermission;
            }

            @Override
            public boolean isIgnoreChilds() {
                return TextUtils.equals(this.hiddenChild,"1");
            }

            @Override
            public boolean isSelect() {
                return isLevelSelect;
            }

            @Override
            public void setSelect(boolean select) {
                isLevelSelect = select;
            }



            @Override
            public String getPickerViewText() {
                return this.typeName;
            }

            @Override
            public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
                // Returns null whatever childPermission holds, which makes this the last level a
                // selector can move down to.
                return null;
            }

            @Override
            public String getSelectName() {
                return this.typeName;
            }


        }
    }

}
