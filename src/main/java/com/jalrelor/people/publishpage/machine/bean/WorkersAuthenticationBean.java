/*
 * Describes one craft type together with the first and second craft levels above it and the list
 * of child skills under it, plus a man-hour cost and a creator id. All values are plain fields set
 * through setters. toString on the outer bean and on each child writes JSON through fastjson.
 */
package com.jalrelor.people.publishpage.machine.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 描述	 二级工种对应的一级工种和工种子类型
 */
public class WorkersAuthenticationBean {
    private int id;
    private int craftTypeId;
    private String craftTypeName;
    /**
     * Text, not a number, so callers must parse it before any arithmetic.
     */
    private String manHourCost;
    private int firstCraftTypeId;
    private String firstCraftTypeName;
    private int secondCraftTypeId;
    private String secondCraftTypeName;
    private int createBy;
    /**
     * Null until set; each entry carries its own isSelect flag, so selection state lives in the
     * list items.
     */
    private List<WorkSkillChildIdNamesBean> workSkillChildIdNames;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getCraftTypeId() {
        return craftTypeId;
    }

    public void setCraftTypeId(int craftTypeId) {
        this.craftTypeId = craftTypeId;
    }

    public String getCraftTypeName() {
        return craftTypeName;
    }

    public void setCraftTypeName(String craftTypeName) {
        this.craftTypeName = craftTypeName;
    }

    public String getManHourCost() {
        return manHourCost;
    }

    public void setManHourCost(String manHourCost) {
        this.manHourCost = manHourCost;
    }

    public int getFirstCraftTypeId() {
        return firstCraftTypeId;
    }

    public void setFirstCraftTypeId(int firstCraftTypeId) {
        this.firstCraftTypeId = firstCraftTypeId;
    }

    public String getFirstCraftTypeName() {
        return firstCraftTypeName;
    }

    public void setFirstCraftTypeName(String firstCraftTypeName) {
        this.firstCraftTypeName = firstCraftTypeName;
    }

    public int getSecondCraftTypeId() {
        return secondCraftTypeId;
    }

    public void setSecondCraftTypeId(int secondCraftTypeId) {
        this.secondCraftTypeId = secondCraftTypeId;
    }

    public String getSecondCraftTypeName() {
        return secondCraftTypeName;
    }

    public void setSecondCraftTypeName(String secondCraftTypeName) {
        this.secondCraftTypeName = secondCraftTypeName;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public List<WorkSkillChildIdNamesBean> getWorkSkillChildIdNames() {
        return workSkillChildIdNames;
    }

    public void setWorkSkillChildIdNames(List<WorkSkillChildIdNamesBean> workSkillChildIdNames) {
        this.workSkillChildIdNames = workSkillChildIdNames;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Static, so a JSON parser can build entries without an outer WorkersAuthenticationBean
     * instance.
     */
    public static class WorkSkillChildIdNamesBean{

        private int id;
        private String name;
        /**
         * Starts false; within this class only setIsSelect changes it.
         */
        private boolean isSelect;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Under bean naming, this getter and setIsSelect form the property isSelect, so JSON uses
         * the key isSelect; renaming either one would change that key.
         */
        public boolean isIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        @Override
        public String toString() {
            // Each child serializes on its own, so logging one entry prints just its id, name and
            // isSelect.
            return JSON.toJSONString(this);
        }
    }
}
