/*
 * Models a worker type as a two-level tree for LevelSelectView: a top-level entry holds a list of
 * ChildsBean entries, and each ChildsBean reports no children of its own. Both levels carry the
 * same fields, including a level code and a cost with its unit, which WorkerExpandableAdapter
 * renders for groups and children alike. Selection goes through isSelect and setSelect. These read
 * and write the same isLevelStatus flag that isLevelStatus and setLevelStatus expose under another
 * name.
 */
package com.privedex.friendsmodule.bean;

import com.jalrelor.toolslib.view.LevelSelectView;

import java.util.List;

public class AllWorkerTypeBean implements LevelSelectView.SelectableItem {

    /**
     * Plain int ids that stay 0 until set.
     */
    private int id;
    private int pid;
    private String name;
    private String iocPath;
    /**
     * Level code read by WorkerExpandableAdapter: 1 and 2 map to distinct labels, and anything
     * else maps to its default label.
     */
    private int level;
    /**
     * Kept as strings; the adapter joins cost and dataUnit directly into the price text and shows
     * it only when both are non-empty.
     */
    private String manHourCost;
    private String dataUnit;
    private String typeName;
    private String deliveryTime;
    private String brandAndModel;
    /**
     * The class's only selection state, written through either setLevelStatus or setSelect.
     */
    private boolean isLevelStatus;
    private List<ChildsBean> childs;

    public String getBrandAndModel() {
        return brandAndModel;
    }

    /**
     * Returns the same list object as getChilds, so changes made through one show through the
     * other; null when no children were set.
     */
    @Override
    public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
        return childs;
    }

    public List<ChildsBean> getChilds() {
        return childs;
    }

    public String getDataUnit() {
        return dataUnit;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getId() {
        return id;
    }

    public String getIocPath() {
        return iocPath;
    }

    public int getLevel() {
        return level;
    }

    public String getManHourCost() {
        return manHourCost;
    }

    public String getName() {
        return name;
    }

    public int getPid() {
        return pid;
    }

    @Override
    public String getSelectName() {
        return name;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Fixed at false on both levels of the tree.
     */
    @Override
    public boolean isIgnoreChilds() {
        return false;
    }

    public boolean isLevelStatus() {
        return isLevelStatus;
    }

    @Override
    public boolean isSelect() {
        return isLevelStatus;
    }

    public void setBrandAndModel(String brandAndModel) {
        this.brandAndModel = brandAndModel;
    }

    public void setChilds(List<ChildsBean> childs) {
        this.childs = childs;
    }

    public void setDataUnit(String dataUnit) {
        this.dataUnit = dataUnit;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIocPath(String iocPath) {
        this.iocPath = iocPath;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelStatus(boolean levelStatus) {
        isLevelStatus = levelStatus;
    }

    public void setManHourCost(String manHourCost) {
        this.manHourCost = manHourCost;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * Writes the same flag as setLevelStatus, so the two setters can be used interchangeably.
     */
    @Override
    public void setSelect(boolean select) {
        this.isLevelStatus = select;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Second-level entry with the same fields as its parent type; it holds its own childs list and
     * returns it from getChilds, but never offers it to the selector.
     */
    public static class ChildsBean implements LevelSelectView.SelectableItem{

        private int id;
        private int pid;
        private String name;
        private String iocPath;
        private int level;
        private String manHourCost;
        private String dataUnit;
        private String typeName;
        private String deliveryTime;
        private String brandAndModel;
        /**
         * Untyped list that getChildSelectMoudles never returns.
         */
        private List<?> childs;
        private boolean isLevelStatus;

        /**
         * Always null, which ends the tree at this level.
         */
        @Override
        public List<? extends LevelSelectView.SelectableItem> getChildSelectMoudles() {
            return null;
        }

        /**
         * Leaves out cost, unit, type name, delivery time and brand, so the text shows only ids,
         * name, icon path, level, children and selection.
         */
        @Override
        public String toString() {
            return "ChildsBean{" +
                    "id=" + id +
                    ", pid=" + pid +
                    ", name='" + name + '\'' +
                    ", iocPath='" + iocPath + '\'' +
                    ", level=" + level +
                    ", childs=" + childs +
                    ", isLevelStatus=" + isLevelStatus +
                    '}';
        }

        public String getBrandAndModel() {
            return brandAndModel;
        }

        public List<?> getChilds() {
            return childs;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public int getId() {
            return id;
        }

        public String getIocPath() {
            return iocPath;
        }

        public int getLevel() {
            return level;
        }

        public String getManHourCost() {
            return manHourCost;
        }

        public String getName() {
            return name;
        }

        public int getPid() {
            return pid;
        }

        @Override
        public String getSelectName() {
            return name;
        }

        public String getTypeName() {
            return typeName;
        }

        @Override
        public boolean isIgnoreChilds() {
            return false;
        }

        /**
         * ChildsBean has no isLevelStatus accessors; isSelect and setSelect are the only way to
         * reach its flag.
         */
        @Override
        public boolean isSelect() {
            return isLevelStatus;
        }

        public void setBrandAndModel(String brandAndModel) {
            this.brandAndModel = brandAndModel;
        }

        public void setChilds(List<?> childs) {
            this.childs = childs;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIocPath(String iocPath) {
            this.iocPath = iocPath;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setManHourCost(String manHourCost) {
            this.manHourCost = manHourCost;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        @Override
        public void setSelect(boolean select) {
            this.isLevelStatus = select;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
