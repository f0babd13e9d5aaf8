/*
 * Holds one ad's data as plain mutable properties. The top-level fields carry the text, contact
 * and quantity values, and six nested static classes carry the structured parts: brand and model,
 * work types, machines, wished cities, project position and pictures. No getter or setter computes
 * or checks anything: each getter returns the stored field and each setter overwrites it, so
 * callers keep related fields consistent themselves. Lists are held by reference, and the brand
 * part alone overrides toString to produce fastjson text.
 */
package com.privedex.friendsmodule.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A published look-for ad as V24/getArticleInfo returns it for editing.
 */
public class FriendsLookDetailsBean {

    /**
     * The ad id is text here, while the nested type and machine ids are ints, so comparing them
     * needs an explicit conversion.
     */
    private String id;
    private String content;
    /**
     * Ranks, unit price, quantity unit and service years are all kept as text, so nothing here
     * parses or range-checks them. Code doing arithmetic on the price must parse it itself and
     * handle null or non-numeric text.
     */
    private String ranks;
    private String mobile;
    private String unitPrice;
    private String quantityUnit;
    private String serviceYear;
    /**
     * Quantity is an int, so it reads 0 until set, and a real zero cannot be told apart from a
     * value never given.
     */
    private int quantity;
    /**
     * A single brand object that stays null until set. Its toString below gives its JSON form.
     */
    private BrandTypeBean brandType;
    /**
     * Both type lists stay null until set, which differs from an empty list, so loops over them
     * need a null check first.
     */
    private List<WorkTypesBean> workTypes;
    private List<MachineTypesBean> machineTypes;
    /**
     * Each entry is one wished place, so several cities can be listed for a single ad.
     */
    private List<WishCitysBean> wishCitys;
    private ProjectPositionBean projectPosition;
    /**
     * Pictures in list order. Null until set, like the other lists.
     */
    private List<ImgsBean> imgs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRanks() {
        return ranks;
    }

    public void setRanks(String ranks) {
        this.ranks = ranks;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    public String getServiceYear() {
        return serviceYear;
    }

    public void setServiceYear(String serviceYear) {
        this.serviceYear = serviceYear;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public BrandTypeBean getBrandType() {
        return brandType;
    }

    public void setBrandType(BrandTypeBean brandType) {
        this.brandType = brandType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<WorkTypesBean> getWorkTypes() {
        return workTypes;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up here
     * too.
     */
    public void setWorkTypes(List<WorkTypesBean> workTypes) {
        this.workTypes = workTypes;
    }

    public List<MachineTypesBean> getMachineTypes() {
        return machineTypes;
    }

    public void setMachineTypes(List<MachineTypesBean> machineTypes) {
        this.machineTypes = machineTypes;
    }

    public List<WishCitysBean> getWishCitys() {
        return wishCitys;
    }

    public void setWishCitys(List<WishCitysBean> wishCitys) {
        this.wishCitys = wishCitys;
    }

    public ProjectPositionBean getProjectPosition() {
        return projectPosition;
    }

    public void setProjectPosition(ProjectPositionBean projectPosition) {
        this.projectPosition = projectPosition;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    /**
     * Stores the given list as is. A caller that reuses and clears its list afterwards also
     * empties this ad's pictures.
     */
    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    /**
     * A chosen work or machine type.
     */
    public static class WorkTypesBean {

        /**
         * The pid and parentId fields are separate and each is set on its own. Nothing in this
         * class keeps them equal or checks that either one points at an existing entry.
         */
        private int id;
        private int pid;
        private String name;
        private int parentId;
        /**
         * Level is a plain int with no bound, and it is 0 until set.
         */
        private int level;
        private String dataUnit;
        /**
         * The cost is text and is stored separately from the machine class's field of the same
         * name. The two are not linked.
         */
        private String manHourCost;
        /**
         * Holds entries of this same class, which makes a tree of any depth. A walk over it has to
         * recurse and stop on a null or empty list, because leaves may have either.
         */
        private List<WorkTypesBean> childs;

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public String getManHourCost() {
            return manHourCost;
        }

        public void setManHourCost(String manHourCost) {
            this.manHourCost = manHourCost;
        }

        public List<WorkTypesBean> getChilds() {
            return childs;
        }

        public void setChilds(List<WorkTypesBean> childs) {
            this.childs = childs;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * A machine of the post: its type and, for an owner's own machine, the machine itself.
     */
    public static class MachineTypesBean {

        private int id;
        private int pid;
        private String name;
        /**
         * The machine id is text, while the type id above is an int, so the two are different keys
         * of different kinds.
         */
        private String machineId;
        private String customName;
        private String typeName;
        private String modelTypeName;
        /**
         * The combined texts typeAndModel and brandAndModel are stored fields, not built from
         * typeName, modelTypeName, brandName or modelName. Changing a part leaves the combined
         * text unchanged, so the two need updating together if they are to match.
         */
        private String typeAndModel;
        private String brandName;
        private String modelName;
        private String brandAndModel;
        private String manHourCost;
        /**
         * Price unit and delivery time are free text, and nothing here checks or parses them.
         */
        private String priceUnit;
        private String deliveryTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMachineId() {
            return machineId;
        }

        public void setMachineId(String machineId) {
            this.machineId = machineId;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getModelTypeName() {
            return modelTypeName;
        }

        public void setModelTypeName(String modelTypeName) {
            this.modelTypeName = modelTypeName;
        }

        public String getTypeAndModel() {
            return typeAndModel;
        }

        public void setTypeAndModel(String typeAndModel) {
            this.typeAndModel = typeAndModel;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getBrandAndModel() {
            return brandAndModel;
        }

        public void setBrandAndModel(String brandAndModel) {
            this.brandAndModel = brandAndModel;
        }

        public String getManHourCost() {
            return manHourCost;
        }

        public void setManHourCost(String manHourCost) {
            this.manHourCost = manHourCost;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

    }

    /**
     * The brand and model a post asks for.
     */
    public static class BrandTypeBean {

        /**
         * Every id and name is text and is held in pairs, such as the type id with the type name.
         * Setting an id never updates its name, so a form that changes a choice has to set both.
         */
        private String mechanicalTypeId;
        private String mechanicalTypeName;
        private String mechanicalBranchId;
        private String mechanicalBranchName;
        private String mechanicalSpecificationsId;
        private String mechanicalSpecificationsName;
        private String mechanicalModelId;
        private String mechanicalModelName;

        public String getMechanicalTypeId() {
            return mechanicalTypeId;
        }

        public void setMechanicalTypeId(String mechanicalTypeId) {
            this.mechanicalTypeId = mechanicalTypeId;
        }

        public String getMechanicalTypeName() {
            return mechanicalTypeName;
        }

        public void setMechanicalTypeName(String mechanicalTypeName) {
            this.mechanicalTypeName = mechanicalTypeName;
        }

        public String getMechanicalBranchId() {
            return mechanicalBranchId;
        }

        public void setMechanicalBranchId(String mechanicalBranchId) {
            this.mechanicalBranchId = mechanicalBranchId;
        }

        public String getMechanicalBranchName() {
            return mechanicalBranchName;
        }

        public void setMechanicalBranchName(String mechanicalBranchName) {
            this.mechanicalBranchName = mechanicalBranchName;
        }

        public String getMechanicalSpecificationsId() {
            return mechanicalSpecificationsId;
        }

        public void setMechanicalSpecificationsId(String mechanicalSpecificationsId) {
            this.mechanicalSpecificationsId = mechanicalSpecificationsId;
        }

        public String getMechanicalSpecificationsName() {
            return mechanicalSpecificationsName;
        }

        public void setMechanicalSpecificationsName(String mechanicalSpecificationsName) {
            this.mechanicalSpecificationsName = mechanicalSpecificationsName;
        }

        public String getMechanicalModelId() {
            return mechanicalModelId;
        }

        public void setMechanicalModelId(String mechanicalModelId) {
            this.mechanicalModelId = mechanicalModelId;
        }

        public String getMechanicalModelName() {
            return mechanicalModelName;
        }

        public void setMechanicalModelName(String mechanicalModelName) {
            this.mechanicalModelName = mechanicalModelName;
        }

        /**
         * fastjson builds this text from the bean's getters, so the keys are the property names,
         * and properties still null are left out by default. For example, a bean with only
         * mechanicalTypeId set to "3" yields {"mechanicalTypeId":"3"}. Renaming a getter renames
         * its key and breaks any reader that expects the old one.
         */
        @Override
        public String toString() {
            // The publish forms read it back as a MechanicalSharedBean from this text.
            return JSON.toJSONString(this);
        }

    }

    /**
     * A wished working city; a zero id means that level is left whole.
     */
    public static class WishCitysBean {

        /**
         * The ids are ints, so an id never set reads as 0, the same value the class comment gives
         * to a level left whole. The names are stored apart from the ids and are not looked up
         * from them.
         */
        private int provinceId;
        private String provinceName;
        private int cityId;
        private String cityName;
        private int areaId;
        private String areaName;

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

    }

    /**
     * Where the project is.
     */
    public static class ProjectPositionBean {

        /**
         * The coordinates are doubles that read 0.0 until set. An unset position therefore shows
         * as the point 0,0, which is a real place, so zero cannot mark a missing location.
         */
        private double lat;
        private double lon;
        /**
         * The address is free text stored apart from the region ids below, and nothing keeps the
         * two in agreement.
         */
        private String address;
        /**
         * The region fields have the same shape as those in the wished-city class, but they sit in
         * a separate class and share no code or state with it.
         */
        private int provinceId;
        private String provinceName;
        private int cityId;
        private String cityName;
        private int areaId;
        private String areaName;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

    }

    /**
     * A picture of the ad.
     */
    public static class ImgsBean {

        /**
         * The full and small picture addresses are stored separately, and nothing here derives one
         * from the other.
         */
        private String url;
        private String smallUrl;
        /**
         * Width and height are ints that read 0 until set. Code that scales a picture by height
         * over width must guard against a zero width. For example, 800 wide by 600 high gives 600
         * / 800 = 0.75.
         */
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSmallUrl() {
            return smallUrl;
        }

        public void setSmallUrl(String smallUrl) {
            this.smallUrl = smallUrl;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

    }
}
