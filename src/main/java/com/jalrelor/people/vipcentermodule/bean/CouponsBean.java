/*
 * Coupon item for a multi-type list adapter, holding raw server fields plus lazily built display
 * strings. Each ...Str getter and getUsePeriodTime fills its cache field from raw fields when the
 * cache is empty, then returns the cached text, so raw setters called afterwards do not refresh
 * it. toString serializes through fastjson, which reads every getter. Calling it therefore also
 * fills all these caches as a side effect and puts the derived strings in the JSON.
 */
package com.jalrelor.people.vipcentermodule.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;
import com.elleren.jacenmultiadapter.IViewItem;

import com.jalrelor.common.utils.JsonDateTextUtils;
import app.util.NumberFormatUtils;

public class CouponsBean implements IViewItem ,Bean{

    private String attach;
    private long channel;
    private String conNo;
    private String couponNo;
    private String description;
    private String effectEndTime;
    private String effectStartTime;
    private String expireable;
    /**
     * Compared against 0 and 1 in getPriceDescribeStr; an unset value is 0 and so selects the
     * amount-limit text.
     */
    private long limitUseType;
    private float limitUseValue;
    private String name;
    private long overable;
    private String powerCode;
    private String remark;
    private String service;
    /**
     * Boxed Long, so status stays null when absent, whereas primitive fields such as channel
     * default to 0.
     */
    private Long status;
    private Long type;
    private long urgen;
    private String urgenRemark;
    private String useOrderId;
    private String useTime;
    private float value;
    private String valueCoin;
    private float valueDiscount;
    private float valueMax;

    private String valueDiscountStr;
    private String valueMaxStr;
    private String valueStr;
    private String usePeriodTime;
    private String priceDescribeStr;
    private String couponNoStr;
    /**
     * isOpenDetails and isSelect feed no derived string; they change only through setOpenDetails
     * and setSelect, and fastjson exposes them as openDetails and select.
     */
    private boolean isOpenDetails;
    private boolean isSelect;


    /**
     * Every instance reports view type 0, so all coupons share one view type in an IViewItem list.
     */
    @Override
    public int getIViewItemType() {
        return 0;
    }


    /**
     * Built from conNo, not couponNo; if conNo is null at the first call, Java string
     * concatenation gives 券编号：null, and that text is cached.
     */
    public String getCouponNoStr() {

        if (TextUtils.isEmpty(couponNoStr)) {
            couponNoStr = "券编号：" + conNo;
        }
        return couponNoStr;
    }

    /**
     * Same rules as CouponBean's label, but with a long type and a float value: type 0 with value
     * 99.5 gives 满, the formatted 99.5, then 元可用. A type other than 0 or 1 leaves the result null,
     * and it is rechecked on every call.
     */
    public String getPriceDescribeStr() {

        if (TextUtils.isEmpty(priceDescribeStr)) {

            if (limitUseType == 0) {
                if (limitUseValue <= 0) {
                    priceDescribeStr = "无金额限制";
                } else {
                    priceDescribeStr = "满" + NumberFormatUtils.formatFloatStripped(limitUseValue) + "元可用";
                }
            } else if (limitUseType == 1) {
                if (limitUseValue <= 0) {
                    priceDescribeStr = "无件数限制";
                } else {
                    priceDescribeStr = "满" + NumberFormatUtils.formatFloatStripped(limitUseValue) + "件可用";
                }
            }
        }

        return priceDescribeStr;
    }

    /**
     * Joins the two formatted dates with a hyphen; what formatDate returns for a null or
     * unparsable time string is decided in JsonDateTextUtils, and whatever it returns is cached.
     */
    public String getUsePeriodTime() {

        if (TextUtils.isEmpty(usePeriodTime)) {
            usePeriodTime = JsonDateTextUtils.formatDate(effectStartTime) + "-" + JsonDateTextUtils.formatDate(effectEndTime);
        }
        return usePeriodTime;
    }

    /**
     * Appends 折 to the formatted valueDiscount; a never-set discount is formatted from 0.
     */
    public String getValueDiscountStr() {

        if (TextUtils.isEmpty(valueDiscountStr)) {

            valueDiscountStr = NumberFormatUtils.formatFloatStripped(valueDiscount) + "折";
        }
        return valueDiscountStr;
    }

    /**
     * Wraps the formatted valueMax as 最高折扣 … 元, a maximum-discount amount.
     */
    public String getValueMaxStr() {

        if (TextUtils.isEmpty(valueMaxStr)) {

            valueMaxStr = "最高折扣" + NumberFormatUtils.formatFloatStripped(valueMax) + "元";
        }
        return valueMaxStr;
    }

    /**
     * Unlike the other cached strings this adds no unit text, so if NumberFormatUtils returned an
     * empty string, every call would recompute.
     */
    public String getValueStr() {

        if (TextUtils.isEmpty(valueStr)) {

            valueStr = NumberFormatUtils.formatFloatStripped(value);
        }
        return valueStr;
    }


    public String getAttach() {
        return attach;
    }

    public long getChannel() {
        return channel;
    }

    public String getConNo() {
        return conNo;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getDescription() {
        return description;
    }

    public String getEffectEndTime() {
        return effectEndTime;
    }

    public String getEffectStartTime() {
        return effectStartTime;
    }

    public String getExpireable() {
        return expireable;
    }

    public long getLimitUseType() {
        return limitUseType;
    }

    public float getLimitUseValue() {
        return limitUseValue;
    }

    public String getName() {
        return name;
    }

    public long getOverable() {
        return overable;
    }

    public String getPowerCode() {
        return powerCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getService() {
        return service;
    }

    public Long getStatus() {
        return status;
    }

    public Long getType() {
        return type;
    }

    public long getUrgen() {
        return urgen;
    }

    public String getUrgenRemark() {
        return urgenRemark;
    }

    public String getUseOrderId() {
        return useOrderId;
    }

    public String getUseTime() {
        return useTime;
    }

    public float getValue() {
        return value;
    }

    public String getValueCoin() {
        return valueCoin;
    }

    public float getValueDiscount() {
        return valueDiscount;
    }

    public float getValueMax() {
        return valueMax;
    }

    public boolean isOpenDetails() {
        return isOpenDetails;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setChannel(long channel) {
        this.channel = channel;
    }

    public void setConNo(String conNo) {
        this.conNo = conNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEffectEndTime(String effectEndTime) {
        this.effectEndTime = effectEndTime;
    }

    public void setEffectStartTime(String effectStartTime) {
        this.effectStartTime = effectStartTime;
    }

    public void setExpireable(String expireable) {
        this.expireable = expireable;
    }

    public void setLimitUseType(long limitUseType) {
        this.limitUseType = limitUseType;
    }

    public void setLimitUseValue(float limitUseValue) {
        this.limitUseValue = limitUseValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenDetails(boolean openDetails) {
        isOpenDetails = openDetails;
    }

    public void setOverable(long overable) {
        this.overable = overable;
    }

    public void setPowerCode(String powerCode) {
        this.powerCode = powerCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public void setUrgen(long urgen) {
        this.urgen = urgen;
    }

    public void setUrgenRemark(String urgenRemark) {
        this.urgenRemark = urgenRemark;
    }

    public void setUseOrderId(String useOrderId) {
        this.useOrderId = useOrderId;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setValueCoin(String valueCoin) {
        this.valueCoin = valueCoin;
    }

    public void setValueDiscount(float valueDiscount) {
        this.valueDiscount = valueDiscount;
    }

    public void setValueMax(float valueMax) {
        this.valueMax = valueMax;
    }

    /**
     * Because fastjson reads the getters, the output holds both raw fields and the derived ...Str
     * values, computing any that are not cached yet.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
