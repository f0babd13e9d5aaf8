/*
 * Request body for publishing a new order: one address with coordinates, a contact mobile, a
 * description, a start and end time, and separate lists of craftsman, machine and merchant
 * entries. The field names of each nested entry class include every key that DemandBean's
 * createCraftsmanOrder, createMachineOrder and createMerchantOrder put into their maps, so either
 * form describes the same order line. None of the classes here validates anything; they only store
 * values. toString on the outer bean serializes it, nested lists included, to JSON through
 * fastjson.
 */
package com.jalrelor.people.publishpage.machine.bean;

import com.alibaba.fastjson.JSON;

import java.util.Date;
import java.util.List;

public class IssueNewOrderBean {

    private String address;
    /**
     * Each category list may be left null when the order has no entries of that kind; fastjson
     * leaves null fields out of its output by default.
     */
    private List<CraftsmanBean> craftsman;
    private String description;
    /**
     * Start and end are independent Date fields, and nothing here orders them, so whoever fills
     * the bean decides that endTime follows startTime.
     */
    private Date endTime;
    private String itemsType;
    /**
     * Coordinates are primitive doubles, so an unset location still appears in the JSON as 0.0
     * instead of being omitted.
     */
    private double lat;
    private double lon;
    private List<MachineBean> machine;
    private List<MerchantBean> merchant;
    private String mobile;
    private Date startTime;

    public String getAddress() {
        return address;
    }

    public List<CraftsmanBean> getCraftsman() {
        return craftsman;
    }

    public String getDescription() {
        return description;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getItemsType() {
        return itemsType;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public List<MachineBean> getMachine() {
        return machine;
    }

    public List<MerchantBean> getMerchant() {
        return merchant;
    }

    public String getMobile() {
        return mobile;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCraftsman(List<CraftsmanBean> craftsman) {
        this.craftsman = craftsman;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setItemsType(String itemsType) {
        this.itemsType = itemsType;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMachine(List<MachineBean> machine) {
        this.machine = machine;
    }

    public void setMerchant(List<MerchantBean> merchant) {
        this.merchant = merchant;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Serializes through the getters, so each list element appears as a nested JSON object
        // with its own fields.
        return JSON.toJSONString(this);
    }

    /**
     * One craftsman line: up to three levels of work type, an optional child skill, a count in
     * showNum, and either a fixed price or a period with a cost per dataUnit.
     */
    public static class CraftsmanBean {

        private int cost;
        /**
         * First, second and third levels pair an id with a name. DemandBean's builder fills all
         * three for useType 3, but only the third level for useType 1.
         */
        private int craftsmanFirstTypeId;
        private String craftsmanFirstTypeName;
        private int craftsmanSecondTypeId;
        private String craftsmanSecondTypeName;
        private int craftsmanThreeTypeId;
        private String craftsmanThreeTypeName;
        private String dataUnit;
        private String dataUnitName;
        private int fixedPrice;
        /**
         * Filled under the same key by createCraftsmanOrder, which puts DemandBean's speciesId
         * there.
         */
        private int isCraftsman;
        private int period;
        /**
         * Holds the same price mode DemandBean sends under this key: 2 means fixedPrice applies, 1
         * means period, cost and dataUnit apply.
         */
        private String priceType;
        private int showNum;

        /**
         * The child skill pair appears in DemandBean's craftsman map only for useType 1, and only
         * when both its id and its name are present.
         */
        private int workSkillChildTypeId;
        private String workSkillChildTypeName;

        public int getCost() {
            return cost;
        }

        public int getCraftsmanFirstTypeId() {
            return craftsmanFirstTypeId;
        }

        public String getCraftsmanFirstTypeName() {
            return craftsmanFirstTypeName;
        }

        public int getCraftsmanSecondTypeId() {
            return craftsmanSecondTypeId;
        }

        public String getCraftsmanSecondTypeName() {
            return craftsmanSecondTypeName;
        }

        public int getCraftsmanThreeTypeId() {
            return craftsmanThreeTypeId;
        }

        public String getCraftsmanThreeTypeName() {
            return craftsmanThreeTypeName;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public String getDataUnitName() {
            return dataUnitName;
        }

        public int getFixedPrice() {
            return fixedPrice;
        }

        public int getIsCraftsman() {
            return isCraftsman;
        }

        public int getPeriod() {
            return period;
        }

        public String getPriceType() {
            return priceType;
        }

        public int getShowNum() {
            return showNum;
        }

        public int getWorkSkillChildTypeId() {
            return workSkillChildTypeId;
        }

        public String getWorkSkillChildTypeName() {
            return workSkillChildTypeName;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public void setCraftsmanFirstTypeId(int craftsmanFirstTypeId) {
            this.craftsmanFirstTypeId = craftsmanFirstTypeId;
        }

        public void setCraftsmanFirstTypeName(String craftsmanFirstTypeName) {
            this.craftsmanFirstTypeName = craftsmanFirstTypeName;
        }

        public void setCraftsmanSecondTypeId(int craftsmanSecondTypeId) {
            this.craftsmanSecondTypeId = craftsmanSecondTypeId;
        }

        public void setCraftsmanSecondTypeName(String craftsmanSecondTypeName) {
            this.craftsmanSecondTypeName = craftsmanSecondTypeName;
        }

        public void setCraftsmanThreeTypeId(int craftsmanThreeTypeId) {
            this.craftsmanThreeTypeId = craftsmanThreeTypeId;
        }

        public void setCraftsmanThreeTypeName(String craftsmanThreeTypeName) {
            this.craftsmanThreeTypeName = craftsmanThreeTypeName;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public void setDataUnitName(String dataUnitName) {
            this.dataUnitName = dataUnitName;
        }

        public void setFixedPrice(int fixedPrice) {
            this.fixedPrice = fixedPrice;
        }

        public void setIsCraftsman(int isCraftsman) {
            this.isCraftsman = isCraftsman;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public void setShowNum(int showNum) {
            this.showNum = showNum;
        }

        public void setWorkSkillChildTypeId(int workSkillChildTypeId) {
            this.workSkillChildTypeId = workSkillChildTypeId;
        }

        public void setWorkSkillChildTypeName(String workSkillChildTypeName) {
            this.workSkillChildTypeName = workSkillChildTypeName;
        }

        @Override
        public String toString() {
            // Gives the JSON of this single craftsman line without the enclosing order.
            return JSON.toJSONString(this);
        }
    }

    /**
     * One machine line: the machine type id and name, the model id and name, the count in showNum,
     * and either a fixed price or a period with a cost per dataUnit.
     */
    public static class MachineBean {

        private int cost;
        private String dataUnit;
        private String dataUnitName;
        private int fixedPrice;
        /**
         * The type and model each travel as an id plus a name; createMachineOrder fills
         * machineTypeId from speciesId and modelId from the parsed specificationsId.
         */
        private int machineTypeId;
        private String machineTypeName;
        private int modelId;
        private String modelName;
        private int period;
        /**
         * Same price mode keys as the craftsman line, so the two categories share one pricing
         * shape.
         */
        private String priceType;
        private int showNum;

        public int getCost() {
            return cost;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public String getDataUnitName() {
            return dataUnitName;
        }

        public int getFixedPrice() {
            return fixedPrice;
        }

        public int getMachineTypeId() {
            return machineTypeId;
        }

        public String getMachineTypeName() {
            return machineTypeName;
        }

        public int getModelId() {
            return modelId;
        }

        public String getModelName() {
            return modelName;
        }

        public int getPeriod() {
            return period;
        }

        public String getPriceType() {
            return priceType;
        }

        public int getShowNum() {
            return showNum;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public void setDataUnitName(String dataUnitName) {
            this.dataUnitName = dataUnitName;
        }

        public void setFixedPrice(int fixedPrice) {
            this.fixedPrice = fixedPrice;
        }

        public void setMachineTypeId(int machineTypeId) {
            this.machineTypeId = machineTypeId;
        }

        public void setMachineTypeName(String machineTypeName) {
            this.machineTypeName = machineTypeName;
        }

        public void setModelId(int modelId) {
            this.modelId = modelId;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public void setShowNum(int showNum) {
            this.showNum = showNum;
        }

        @Override
        public String toString() {
            // Gives the JSON of this single machine line without the enclosing order.
            return JSON.toJSONString(this);
        }
    }

    /**
     * One merchant line with no price fields: the merchant type id and name, the goods name and
     * unit, the count in showNum, and the delivery method.
     */
    public static class MerchantBean {

        private String deliveryMethod;
        private String merchantBuyName;
        /**
         * Numeric type id; the readable name travels separately in merchantTypeName, as
         * createMerchantOrder fills both from speciesId and species.
         */
        private int merchantType;
        private String merchantTypeName;
        private String merchantUnit;
        private int showNum;

        public String getDeliveryMethod() {
            return deliveryMethod;
        }

        public String getMerchantBuyName() {
            return merchantBuyName;
        }

        public int getMerchantType() {
            return merchantType;
        }

        public String getMerchantTypeName() {
            return merchantTypeName;
        }

        public String getMerchantUnit() {
            return merchantUnit;
        }

        public int getShowNum() {
            return showNum;
        }

        public void setDeliveryMethod(String deliveryMethod) {
            this.deliveryMethod = deliveryMethod;
        }

        public void setMerchantBuyName(String merchantBuyName) {
            this.merchantBuyName = merchantBuyName;
        }

        public void setMerchantType(int merchantType) {
            this.merchantType = merchantType;
        }

        public void setMerchantTypeName(String merchantTypeName) {
            this.merchantTypeName = merchantTypeName;
        }

        public void setMerchantUnit(String merchantUnit) {
            this.merchantUnit = merchantUnit;
        }

        public void setShowNum(int showNum) {
            this.showNum = showNum;
        }

        @Override
        public String toString() {
            // Gives the JSON of this single merchant line without the enclosing order.
            return JSON.toJSONString(this);
        }
    }
}
