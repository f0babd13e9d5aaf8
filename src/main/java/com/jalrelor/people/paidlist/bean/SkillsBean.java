/*
 * Models a skill-category catalogue. A top-level holder keeps separate lists of business,
 * household and machine entries, plus a craftsman grouping that splits into artisan and workman
 * lists. It also keeps a flat itemBeans list, and each ItemBean in it can point back to a source
 * entry of any of those kinds. All classes are plain mutable holders whose getters return the
 * stored reference itself, so changes made through a returned list reach the holder. Most classes
 * override toString to emit fastjson JSON built from their getters, so nested beans and lists
 * appear inline in the text.
 */
package com.jalrelor.people.paidlist.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;

import java.util.List;

public class SkillsBean implements Bean {

    /**
     * Separate from the category lists below: nothing in this class builds it from them, so it
     * stays null until setItemBeans is called.
     */
    private List<ItemBean> itemBeans;

    public List<ItemBean> getItemBeans() {
        return itemBeans;
    }

    public void setItemBeans(List<ItemBean> itemBeans) {
        this.itemBeans = itemBeans;
    }

    /**
     * Null until set. fastjson maps JSON keys through the getter and setter names, so the
     * craftsmanByTpe spelling is the key read and written, and renaming the accessors changes the
     * key.
     */
    private CraftsmanByTpeBean craftsmanByTpe;
    private List<BusinessBean> business;
    private List<HouseholdBean> household;
    private List<MachineBean> machine;

    public List<BusinessBean> getBusiness() {
        return business;
    }

    public CraftsmanByTpeBean getCraftsmanByTpe() {
        return craftsmanByTpe;
    }

    public List<HouseholdBean> getHousehold() {
        return household;
    }

    public List<MachineBean> getMachine() {
        return machine;
    }

    public void setBusiness(List<BusinessBean> business) {
        this.business = business;
    }

    public void setCraftsmanByTpe(CraftsmanByTpeBean craftsmanByTpe) {
        this.craftsmanByTpe = craftsmanByTpe;
    }

    public void setHousehold(List<HouseholdBean> household) {
        this.household = household;
    }

    public void setMachine(List<MachineBean> machine) {
        this.machine = machine;
    }

    /**
     * Serializes the whole tree, including every nested list, through fastjson; under its default
     * settings fields that are null are left out of the text.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Groups two lists of the same shape. ArtisanBean and WorkmanBean declare identical fields but
     * are distinct types, so an entry of one cannot be stored in the other's list.
     */
    public static class CraftsmanByTpeBean implements Bean {
        private List<ArtisanBean> artisan;
        private List<WorkmanBean> workman;

        public List<ArtisanBean> getArtisan() {
            return artisan;
        }

        public List<WorkmanBean> getWorkman() {
            return workman;
        }

        public void setArtisan(List<ArtisanBean> artisan) {
            this.artisan = artisan;
        }

        public void setWorkman(List<WorkmanBean> workman) {
            this.workman = workman;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }

        /**
         * A leaf entry linked to a parent by parentId and parentName, which are stored
         * independently, so nothing checks that they name the same parent. Here status is an int,
         * while household, business and machine entries store it as a String, so code comparing
         * status across kinds must convert one side.
         */
        public static class ArtisanBean implements Bean {

            private String icoPath;
            private int id;
            private int parentId;
            private String parentName;
            /**
             * Stored only. No class in this file orders a list by it, so lists keep whatever order
             * they had when set.
             */
            private int sort;
            private int status;
            private String typeName;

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
                return JSON.toJSONString(this);
            }
        }

        /**
         * Same fields and types as ArtisanBean, including the int status. Being a separate class
         * lets ItemBean hold one of each in distinct slots.
         */
        public static class WorkmanBean implements Bean{

            private String icoPath;
            private int id;
            private int parentId;
            private String parentName;
            private int sort;
            private int status;
            private String typeName;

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
                return JSON.toJSONString(this);
            }
        }
    }

    /**
     * Unlike business and machine entries, a household entry carries parent links of its own and
     * is itself a parent: its sublist holds child entries.
     */
    public static class HouseholdBean implements Bean{

        private String icoPath;
        private int id;
        private int parentId;
        private String parentName;
        private int sort;
        /**
         * A String here, unlike the int status of artisan and workman entries; a missing value
         * stays null rather than 0.
         */
        private String status;
        /**
         * Null until set. SublistBean repeats this class's fields but has no sublist of its own,
         * so the nesting stops at two levels.
         */
        private List<SublistBean> sublist;
        private String typeName;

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

        public String getStatus() {
            return status;
        }

        public List<SublistBean> getSublist() {
            return sublist;
        }

        public String getTypeName() {
            return typeName;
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

        @NonNull
        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }

        /**
         * Has no toString override, so logging one directly prints Object's default class-and-hash
         * form. It still appears as JSON when its parent HouseholdBean is serialized, because
         * fastjson reads it through its getters.
         */
        public static class SublistBean implements Bean{

            private String icoPath;
            private int id;
            private int parentId;
            private String parentName;
            private int sort;
            private String status;
            private String typeName;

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

            public String getStatus() {
                return status;
            }

            public String getTypeName() {
                return typeName;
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

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }
    }

    /**
     * Flat entry with no parent fields and no children. MachineBean has the same fields and types,
     * and both store status as a String.
     */
    public static class BusinessBean implements Bean{

        private String icoPath;
        private int id;
        private int sort;
        private String status;
        private String typeName;

        public String getIcoPath() {
            return icoPath;
        }

        public int getId() {
            return id;
        }

        public int getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setIcoPath(String icoPath) {
            this.icoPath = icoPath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        @NonNull
        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * Same shape as BusinessBean but a separate type, so ItemBean keeps it in its own machineBean
     * slot.
     */
    public static class MachineBean implements Bean{

        private String icoPath;
        private int id;
        private int sort;
        private String status;
        private String typeName;

        public String getIcoPath() {
            return icoPath;
        }

        public int getId() {
            return id;
        }

        public int getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setIcoPath(String icoPath) {
            this.icoPath = icoPath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * One row of the flat itemBeans list, made of display fields (icoPath, name, typeId, select
     * flag) plus five slots, one for each source kind. Nothing here ties typeId or the display
     * fields to what the slots hold, or limits how many slots are filled. Code reading an item
     * must therefore check each slot for null to learn which kind it wraps, and must copy name or
     * icon from the source itself when it builds the item.
     */
    public static class ItemBean implements Bean {
        private String icoPath;
        private String name;
        /**
         * Defaults to false. Because the getter is isSelect and the setter is setSelect, fastjson
         * treats the property as select, so the JSON key is select rather than isSelect.
         */
        private boolean isSelect;
        /**
         * An int with no link enforced to any slot's id; it is 0 when never set.
         */
        private int typeId;

        /**
         * Each slot holds the same instance passed to its setter, so editing the referenced entry
         * through one item is seen everywhere that entry is held.
         */
        private CraftsmanByTpeBean.ArtisanBean artisanBean;
        private CraftsmanByTpeBean.WorkmanBean workmanBean;
        private HouseholdBean householdBean;
        private BusinessBean businessBean;
        private MachineBean machineBean;

        public CraftsmanByTpeBean.ArtisanBean getArtisanBean() {
            return artisanBean;
        }

        public BusinessBean getBusinessBean() {
            return businessBean;
        }

        public HouseholdBean getHouseholdBean() {
            return householdBean;
        }

        public String getIcoPath() {
            return icoPath;
        }

        public MachineBean getMachineBean() {
            return machineBean;
        }

        public String getName() {
            return name;
        }

        public int getTypeId() {
            return typeId;
        }

        public CraftsmanByTpeBean.WorkmanBean getWorkmanBean() {
            return workmanBean;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setArtisanBean(CraftsmanByTpeBean.ArtisanBean artisanBean) {
            this.artisanBean = artisanBean;
        }

        public void setBusinessBean(BusinessBean businessBean) {
            this.businessBean = businessBean;
        }

        public void setHouseholdBean(HouseholdBean householdBean) {
            this.householdBean = householdBean;
        }

        public void setIcoPath(String icoPath) {
            this.icoPath = icoPath;
        }

        public void setMachineBean(MachineBean machineBean) {
            this.machineBean = machineBean;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setWorkmanBean(CraftsmanByTpeBean.WorkmanBean workmanBean) {
            this.workmanBean = workmanBean;
        }

        /**
         * Serializes the item with its non-null slots inline; under fastjson's default settings
         * null slots are left out, so the text shows only the kinds actually set.
         */
        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }
}
