/*
 * Carries one coupon's fields and builds display strings from them on demand, caching each in its
 * own ...Str field. A derived getter computes its text only while its cache is empty, so later
 * setter calls on the source fields don't change text already built. getIViewItemType returns 0,
 * which sets these rows apart from the items returning 1 and 2. toString serialises the bean with
 * fastjson.
 */
package com.jalrelor.people.vip.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elleren.jacenmultiadapter.IViewItem;

import com.jalrelor.common.utils.JsonDateTextUtils;
import app.util.NumberFormatUtils;

/**
 * 优惠券实体
 */
public class CouponsBean implements IViewItem {

    private String couponNo;
    private String conNo;
    /**
     * 名称
     */
    private String name;
    /**
     * 描述
     */
    private String description;
    /**
     * Boxed, so getStatus can return null when the value was never set.
     */
    private Long status;
    /**
     * 备注
     */
    private String remark;
    private Long type;
    private float value;
    private String valueCoin;
    private String service;
    private long urgen;
    private String urgenRemark;

    /**
     * 有效期开始 时间
     */
    private String effectStartTime;
    /**
     * 有效期截至 时间
     */
    private String effectEndTime;

    private long overable;

    private String useTime;
    /**
     * 使用订单标识
     */
    private String useOrderId;
    private long channel;
    private String powerCode;
    private String expireable;
    /**
     * 限制最大优惠金额
     **/
    private float valueMax;
    /**
     * 限制使用类型（0-金额限制，1-件数限制）
     **/
    private long limitUseType;
    private float limitUseValue;
    private float valueDiscount;
    private boolean isOpenDetails;
    private String priceDescribeStr;
    private String usePeriodTime;
    private String valueDiscountStr;
    private String valueMaxStr;
    private String valueStr;
    /**
     * Selection flag toggled through setSelect; no derived string uses it.
     */
    private boolean isSelect;
    /**
     * Cache for getCouponNoStr; null until that getter first runs.
     */
    private String couponNoStr;

    public String getCouponNoStr() {
        // Built once from conNo; a null conNo is appended as the text "null".
        if (TextUtils.isEmpty(couponNoStr)) {
            couponNoStr = "券编号：" + conNo;
        }
        return couponNoStr;
    }

    public String getPriceDescribeStr() {
        if (TextUtils.isEmpty(priceDescribeStr)) {
            // Only limitUseType 0 and 1 produce text. Any other type leaves the cache null, so the
            // getter returns null and retries on each call. A limitUseValue of 0 or less reads as
            // no limit: type 0 with value 0 gives "无金额限制".
            if (limitUseType == 0) {
                priceDescribeStr = limitUseValue <= 0 ? "无金额限制" : "满" + NumberFormatUtils.formatFloatStripped(limitUseValue) + "元可用";
            } else if (limitUseType == 1) {
                priceDescribeStr = limitUseValue <= 0 ? "无件数限制" : "满" + NumberFormatUtils.formatFloatStripped(limitUseValue) + "件可用";
            }
        }
        return priceDescribeStr;
    }

    public String getUsePeriodTime() {
        if (TextUtils.isEmpty(usePeriodTime)) {
            // Both ends go through JsonDateTextUtils.formatDate and are joined with a hyphen,
            // start first. The result stays cached after later date changes.
            usePeriodTime = JsonDateTextUtils.formatDate(effectStartTime) + "-" + JsonDateTextUtils.formatDate(effectEndTime);
        }
        return usePeriodTime;
    }

    public String getValueDiscountStr() {
        if (TextUtils.isEmpty(valueDiscountStr)) {
            // The discount number is formatted as stored, with no scaling, and followed by the 折
            // suffix.
            valueDiscountStr = NumberFormatUtils.formatFloatStripped(valueDiscount) + "折";
        }
        return valueDiscountStr;
    }

    public String getValueMaxStr() {
        if (TextUtils.isEmpty(valueMaxStr)) {
            // valueMax is wrapped as "最高折扣…元".
            valueMaxStr = "最高折扣" + NumberFormatUtils.formatFloatStripped(valueMax) + "元";
        }
        return valueMaxStr;
    }

    public String getValueStr() {
        if (TextUtils.isEmpty(valueStr)) {
            // Only the formatted number, with no unit or currency sign attached.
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

    @Override
    public int getIViewItemType() {
        // Fixed row type 0 for the multi-type adapter; CouponsToReceiveTitleBean uses 1 and
        // CouponsToReceiveBean uses 2.
        return 0;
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

    /**
     * 附加字段
     */
    private String attach;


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

    @Override
    public String toString() {
        // fastjson reads properties through getters, so the lazy ...Str getters also run here and
        // fill their caches as a side effect.
        return JSON.toJSONString(this);
    }
}
