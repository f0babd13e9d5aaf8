/*
 * Holds one page of subscriptions and a last-page flag. Each entry pairs every filter id with its
 * display name and has setters for all fields, so entries can be edited in place.
 */
package com.jalrelor.people.minepage.subscibe.subscribetab.bean;

import java.util.List;
import java.util.Map;

/**
 * 我的订阅：一页订阅（project/subscribe/list/{page}）
 */
public class SubScribeBean {

    private boolean isLastPage;
    private List<ListBean> list;

    /**
     * The getter name doubles the prefix because the field is already called isLastPage.
     */
    public boolean isIsLastPage() {
        return isLastPage;
    }

    /**
     * Returns null if the list was never set, so check it before iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条订阅：工程类型、地区、时间范围（天数）和金额档位
     */
    public static class ListBean {
        private long id;
        private int typeId;
        private String typeName;
        /**
         * Each region level (province, city and area) is stored as an id with its name. Each pair
         * is set separately, so the caller must keep each id and name in step.
         */
        private int provinceId;
        private String provinceName;
        private int cityId;
        private String cityName;
        private int areaId;
        private String areaName;
        private int queryTime;
        /**
         * moneyValue and typeId are plain ints with no range check in the setters; any value is
         * stored as given.
         */
        private int moneyValue;
        /** 标签上显示的名称，由各筛选条件拼成，只在本地使用 */
        private String scribeName;
        /** 打开订阅列表时用的筛选参数，只在本地使用 */
        private Map<String, String> scribeIds;

        /**
         * Every field has a getter and a setter, so an entry can be built or changed in code.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }
        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }
        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }
        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }
        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
        public int getQueryTime() {
            return queryTime;
        }

        public void setQueryTime(int queryTime) {
            this.queryTime = queryTime;
        }
        public int getMoneyValue() {
            return moneyValue;
        }

        public void setMoneyValue(int moneyValue) {
            this.moneyValue = moneyValue;
        }
        /**
         * scribeName stays null until it is set; nothing here builds it from the other fields.
         */
        public String getScribeName() {
            return scribeName;
        }

        public void setScribeName(String scribeName) {
            this.scribeName = scribeName;
        }
        public Map<String, String> getScribeIds() {
            return scribeIds;
        }

        /**
         * The map is stored by reference, so later changes to the caller's map show up in this
         * entry.
         */
        public void setScribeIds(Map<String, String> scribeIds) {
            this.scribeIds = scribeIds;
        }
    }
}
