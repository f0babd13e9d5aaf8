/*
 * Holds one demand entry of the publish page, either the add-entry placeholder or a filled item,
 * and turns it into what the page needs. The multi-type list adapter reads the row type from
 * getItemType, which returns the type field. createCraftsmanOrder, createMachineOrder and
 * createMerchantOrder each copy the shared fields into a flat parameter map for one order
 * category. getOrderInfos builds the display lines from the same fields and caches them. The
 * Parcelable methods write and read every field except that cache, so a bean rebuilt from a Parcel
 * builds its summary again on first request.
 */
package com.jalrelor.people.publishpage.machine.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemandBean implements MultiItemEntity, Parcelable {
    /**
     * Values for type; since getItemType returns type unchanged, these are the item view types the
     * adapter sees, 1 for the add row and 2 for a filled demand.
     */
    public static final int DEMAND_ADD = 1;
    public static final int DEMAND_ITEM = 2;

    private int type;//类型
    private String species;//种类
    private int speciesId;//种类id
    /**
     * Selects the craftsman map layout in createCraftsmanOrder: only 1 and 3 are handled there,
     * and any other value makes that method throw.
     */
    private int useType;
    private String specifications;//机械：型号/商家：发货方式/工匠：工种
    /**
     * Kept as a String but parsed with Long.valueOf by the machine and craftsman builders, so it
     * must hold digits before those calls or a NumberFormatException is thrown.
     */
    private String specificationsId;//机械：型号id/商家：无意义/工匠：工种
    private String specificationsTwo;//机械：无意义/商家：无意义/工匠：工种分类
    private String specificationsTwoId;//机械：无意义/商家：无意义/工匠：工种分类id
    private String specificationsThree;//机械：无意义/商家：无意义/工匠：工种子分类
    private String specificationsThreeId;//机械：无意义/商家：无意义/工匠：工种子分类
    /**
     * A String, yet every builder passes it through Integer.valueOf, so null, blank or non-numeric
     * text makes createCraftsmanOrder, createMachineOrder and createMerchantOrder throw
     * NumberFormatException.
     */
    private String count;//数量
    private String produceName;//商家：品名
    private String produceUnit;// 商品：单位/机械：/工匠：无意义
    /**
     * Decides which price keys the craftsman and machine builders add: 2 adds fixedPrice; 1 adds
     * period, cost and dataUnit; any other value adds only priceType itself.
     */
    private int priceType;//1时租 2一口价
    private String fixedPrice;//一口价
    private String projectTime;//项目周期
    private String projectTimeUnit;//项目周期单位
    private String projectTimeUnitMark;// 时间单位标识
    private String cost;//单价
    /**
     * Left out of the fastjson output of toString and never written to the Parcel; getOrderInfos
     * fills it lazily on first call.
     */
    @JSONField(serialize = false)
    private List<String> orderInfos;//订单详情

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public String getSpecificationsTwo() {
        return specificationsTwo;
    }

    public void setSpecificationsTwo(String specificationsTwo) {
        this.specificationsTwo = specificationsTwo;
    }

    public String getSpecificationsThree() {
        return specificationsThree;
    }

    public void setSpecificationsThree(String specificationsThree) {
        this.specificationsThree = specificationsThree;
    }

    public int getSpeciesId() {
        return speciesId;
    }

    public void setSpeciesId(int speciesId) {
        this.speciesId = speciesId;
    }

    public String getProjectTimeUnitMark() {
        return projectTimeUnitMark;
    }

    public void setProjectTimeUnitMark(String projectTimeUnitMark) {
        this.projectTimeUnitMark = projectTimeUnitMark;
    }

    public String getProjectTimeUnit() {
        return projectTimeUnit;
    }

    public void setProjectTimeUnit(String projectTimeUnit) {
        this.projectTimeUnit = projectTimeUnit;
    }

    public String getSpecificationsId() {
        return specificationsId;
    }

    public String getSpecificationsThreeId() {
        return specificationsThreeId;
    }

    public void setSpecificationsThreeId(String specificationsThreeId) {
        this.specificationsThreeId = specificationsThreeId;
    }

    public String getSpecificationsTwoId() {
        return specificationsTwoId;
    }

    public void setSpecificationsTwoId(String specificationsTwoId) {
        this.specificationsTwoId = specificationsTwoId;
    }

    public void setSpecificationsId(String specificationsId) {
        this.specificationsId = specificationsId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setSpecies(String species) {
        this.species = species;
    }

    public String getSpecies() {
        return species;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setFixedPrice(String fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public String getFixedPrice() {
        return fixedPrice;
    }

    public void setProjectTime(String projectTime) {
        this.projectTime = projectTime;
    }

    public String getProjectTime() {
        return projectTime;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCost() {
        return cost;
    }

    public String getProduceName() {
        return produceName;
    }

    public void setProduceName(String produceName) {
        this.produceName = produceName;
    }

    public String getProduceUnit() {
        return produceUnit;
    }

    public void setProduceUnit(String produceUnit) {
        this.produceUnit = produceUnit;
    }

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public String toString() {
        // Serializes the bean's getter properties with fastjson, so logging a bean prints its JSON
        // form; orderInfos is skipped by its annotation.
        return JSON.toJSONString(this);
    }

    /**
     * 工匠下单
     */
    public Map<String, Object> createCraftsmanOrder() {
        Map<String, Object> params;
        // For useType 1, specifications is sent as the third-level work type. The child skill is
        // attached only when both its id and its name are non-empty, so a half-filled second level
        // is dropped without error.
        if (useType == 1) {
            params = new HashMap<>(16);
            params.put("craftsmanThreeTypeId", Long.valueOf(specificationsId));
            params.put("craftsmanThreeTypeName", specifications);

            if (!TextUtils.isEmpty(specificationsTwoId) && !TextUtils.isEmpty(specificationsTwo)) {
                params.put("workSkillChildTypeId", Long.valueOf(specificationsTwoId));
                params.put("workSkillChildTypeName", specificationsTwo);
            }
        } else if (useType == 3) {
            // useType 3 needs all three levels: each id string is parsed with Long.valueOf, so an
            // empty second or third id throws NumberFormatException.
            params = new HashMap<>(24);
            params.put("craftsmanFirstTypeId", Long.valueOf(specificationsId));
            params.put("craftsmanFirstTypeName", specifications);

            params.put("craftsmanSecondTypeId", Long.valueOf(specificationsTwoId));
            params.put("craftsmanSecondTypeName", specificationsTwo);

            params.put("craftsmanThreeTypeId", Long.valueOf(specificationsThreeId));
            params.put("craftsmanThreeTypeName", specificationsThree);
        } else {
            // Throws before any price key is added, so callers must set useType to 1 or 3 before
            // building a craftsman order.
            throw new IllegalArgumentException("useType 类型不在考虑范围");
        }

        // Same price rule as the machine builder; period, cost, fixedPrice and dataUnit go in as
        // the raw Strings held by the bean.
        params.put("priceType", priceType);
        if (priceType == 2) {
            params.put("fixedPrice", fixedPrice);
        } else if (priceType == 1) {
            params.put("period", projectTime);
            params.put("cost", cost);
            params.put("dataUnit", projectTimeUnit);
        }

        params.put("showNum", Integer.valueOf(count));
        // The isCraftsman key receives speciesId unchanged.
        params.put("isCraftsman", speciesId);
        return params;
    }

    /**
     * 机械下单
     */
    public Map<String, Object> createMachineOrder() {
        // Unlike the craftsman builder, this one never throws for an unknown priceType; it only
        // leaves out the price details.
        Map<String, Object> params = new HashMap<>(18);
        // 定价类型
        params.put("priceType", priceType);
        if (priceType == 2) {
            params.put("fixedPrice", fixedPrice);
        } else if (priceType == 1) {
            params.put("period", projectTime);
            params.put("cost", cost);
            params.put("dataUnit", projectTimeUnit);
        }

        // 数量
        params.put("showNum", Integer.valueOf(count));
        // speciesId is widened to long, so the map holds a Long here, as it does for modelId
        // parsed from specificationsId.
        params.put("machineTypeId", (long) speciesId);//机械种类id
        params.put("machineTypeName", species);//机械种类
        params.put("modelId", Long.valueOf(specificationsId));
        params.put("modelName", specifications);
        return params;
    }

    /**
     * 商家下单
     */
    public Map<String, Object> createMerchantOrder() {
        // The merchant map carries no price keys. specifications supplies the delivery method, and
        // produceName and produceUnit describe the goods; all three go in as they are, even when
        // null.
        Map<String, Object> params = new HashMap<>(16);
        // 数量
        params.put("showNum", Integer.valueOf(count));

        params.put("merchantType", (long) speciesId);//商家种类id
        params.put("merchantTypeName", species);//商家种类
        params.put("deliveryMethod", specifications);//配送方式

        params.put("merchantBuyName", produceName);
        params.put("merchantUnit", produceUnit);
        return params;
    }

    /**
     * 按展示类型生成订单摘要，只在第一次调用时生成
     */
    public List<String> getOrderInfos(int type) {
        // Built once and then returned as is, so a later call with a different type still gets the
        // lines of the first type.
        if (orderInfos == null) {
            orderInfos = new ArrayList<>();

            // Example for case 2 with count "3", projectTime "5", projectTimeUnit "day" and cost
            // "200": the lines are "3台", "5day" and "200元/day". A type outside 1 to 7 leaves an
            // empty list cached.
            switch (type) {
                case 1:
                    // 机械一口价
                    orderInfos.add(String.format("%s台", count));
                    orderInfos.add(String.format("一口价"));
                    orderInfos.add(String.format("%s元", fixedPrice));
                    break;
                case 2:
                    // 机械时价
                    orderInfos.add(String.format("%s台", count));
                    orderInfos.add(String.format("%s%s", projectTime, projectTimeUnit));
                    orderInfos.add(String.format("%s元/%s", cost, projectTimeUnit));
                    break;
                case 3:
                    // 工匠一口价
                    orderInfos.add(String.format("%s名", count));
                    orderInfos.add(String.format("一口价"));
                    orderInfos.add(String.format("%s元", fixedPrice));
                    break;
                case 4:
                    // 工匠时价
                    orderInfos.add(String.format("%s名", count));
                    orderInfos.add(String.format("%s%s", projectTime, projectTimeUnit));
                    orderInfos.add(String.format("%s元/%s", cost, projectTimeUnit));
                    break;
                // Cases 5 and 6 lead with species; case 5 then shows count followed by
                // produceUnit, and specifications as the delivery line.
                case 5:
                    // 商家发货
                    orderInfos.add(String.format(species));
                    orderInfos.add(String.format("%s%s", count, produceUnit));
                    orderInfos.add(String.format(specifications));
                    break;
                case 6:
                    // 按台数，价格面议
                    orderInfos.add(String.format(species));
                    orderInfos.add(String.format("%s台", count));
                    orderInfos.add(String.format("价格面议"));
                    break;
                case 7:
                    // 工匠面议
                    orderInfos.add(String.format("%s名", count));
                    // Case 7 stops after this second line, so its list has two entries, while
                    // every other case has three.
                    orderInfos.add(String.format("价格面议"));
                    break;
            }
        }

        return orderInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data carries no field names, so this write order must match the read order in the
        // Parcel constructor exactly; a new field must be added at the same position in both.
        dest.writeInt(this.type);
        dest.writeString(this.species);
        dest.writeInt(this.speciesId);
        dest.writeInt(this.useType);
        dest.writeString(this.specifications);
        dest.writeString(this.specificationsId);
        dest.writeString(this.specificationsTwo);
        dest.writeString(this.specificationsTwoId);
        dest.writeString(this.specificationsThree);
        dest.writeString(this.specificationsThreeId);
        dest.writeString(this.count);
        dest.writeString(this.produceName);
        dest.writeString(this.produceUnit);
        dest.writeInt(this.priceType);
        dest.writeString(this.fixedPrice);
        dest.writeString(this.projectTime);
        dest.writeString(this.projectTimeUnit);
        dest.writeString(this.projectTimeUnitMark);
        dest.writeString(this.cost);
    }

    public DemandBean() {
    }

    /**
     * Reads in the same sequence as writeToParcel; orderInfos stays null, so getOrderInfos
     * rebuilds the summary.
     */
    protected DemandBean(Parcel in) {
        this.type = in.readInt();
        this.species = in.readString();
        this.speciesId = in.readInt();
        this.useType = in.readInt();
        this.specifications = in.readString();
        this.specificationsId = in.readString();
        this.specificationsTwo = in.readString();
        this.specificationsTwoId = in.readString();
        this.specificationsThree = in.readString();
        this.specificationsThreeId = in.readString();
        this.count = in.readString();
        this.produceName = in.readString();
        this.produceUnit = in.readString();
        this.priceType = in.readInt();
        this.fixedPrice = in.readString();
        this.projectTime = in.readString();
        this.projectTimeUnit = in.readString();
        this.projectTimeUnitMark = in.readString();
        this.cost = in.readString();
    }

    /**
     * Needed by Parcelable to recreate beans; newArray only allocates the array and leaves its
     * entries null.
     */
    public static final Creator<DemandBean> CREATOR = new Creator<DemandBean>() {
        @Override
        public DemandBean createFromParcel(Parcel source) {
            return new DemandBean(source);
        }

        @Override
        public DemandBean[] newArray(int size) {
            return new DemandBean[size];
        }
    };
}
