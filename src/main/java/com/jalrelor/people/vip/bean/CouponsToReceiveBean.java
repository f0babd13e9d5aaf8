/*
 * Describes a coupon offered for claiming, with its stock counts, claim window and validity rules,
 * and builds display text from them lazily. Each ...Str getter computes its string only while the
 * cached field is empty and then keeps it. Changing the day count, dates, limits or value after
 * the first read therefore doesn't change what is shown. For the validity text, a positive
 * useEffectDayNum wins over the start and end dates. getIViewItemType returns 2, separating these
 * rows from title rows (1) and CouponsBean rows (0).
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
public class CouponsToReceiveBean implements IViewItem {

    /**
     * 创建人
     */
    private long createrId;

    /**
     * 创建人名称
     */
    private String createrName;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 领取限制数量
     */
    private long limitReceiveNum;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 更新人
     */
    private long updaterId;

    /**
     * id
     */
    private long id;

    /**
     * 优惠券编号
     */
    private String no;

    /**
     * 优惠券名称
     */
    private String name;

    /**
     * 优惠券数量
     */
    private long num;

    /**
     * 已领取数量
     */
    private long receivedNum;

    /**
     * 已使用数量
     */
    private long userdNum;

    /**
     * 有效期开始时间
     */
    private String useStartTime;

    /**
     * 有效期结束时间
     */
    private String useEndTime;

    private long publishType;

    /**
     * Plain int, so an absent value reads as 0, unlike the boxed status further down.
     */
    private int type;

    private String valueCoin;

    private long channel;

    private long onShow;

    /**
     * 描述
     */
    private String description;

    /**
     * 金额
     */
    private float value;

    /**
     * 领取开始时间
     */
    private String receiveStartTime;

    /**
     * 领取结束时间
     */
    private String receiveEndTime;

    private String expireable;

    /**
     * 领取后多少天有效
     */
    private long useEffectDayNum;

    /**
     * 备注
     */
    private String remark;

    private String service;

    private String urgenRemark;

    private long urgen;

    private float valueDiscount;

    /**
     * 限制最大优惠金额
     **/
    private float valueMax;

    /**
     * 限制使用类型（0-金额限制，1-件数限制）
     **/
    private long limitUseType;

    /**
     * 限制满多少可用
     */
    private float limitUseValue;

    private long overable;

    /**
     * Boxed, so getStatus can return null when the value was never set.
     */
    private Long status;
    /**
     * Caches for the derived getters below; each starts null and is filled on its first read.
     */
    private String usePeriodTime;
    private String valueDiscountStr;
    private String valueMaxStr;
    private String valueStr;
    private String priceDescribeStr;

    /**
     * 服务名称
     */
    private String serviceName;

    /**
     * 附加字段
     */
    private String attach;

    public String getPriceDescribeStr() {
        if (TextUtils.isEmpty(priceDescribeStr)) {
            if (limitUseType == 0) {
                // Only limitUseType 0 (amount) and 1 (item count) yield text. For any other type
                // the cache stays null and null is returned each time. A limitUseValue of 0 or
                // less reads as no threshold, so type 1 with value 0 gives "无件数限制", while type 0
                // with value 0 gives "无金额限制".
                priceDescribeStr = limitUseValue <= 0 ? "无金额限制" : "满" + NumberFormatUtils.formatFloatStripped(limitUseValue) + "元可用";
            } else if (limitUseType == 1) {
                priceDescribeStr = limitUseValue <= 0 ? "无件数限制" : "满" + NumberFormatUtils.formatFloatStripped(limitUseValue) + "件可用";
            }
        }
        return priceDescribeStr;
    }

    public String getUsePeriodTime() {
        if (TextUtils.isEmpty(usePeriodTime)) {
            StringBuilder builder = new StringBuilder();
            // A relative period takes precedence: useEffectDayNum 7 gives "领取后7天内有效" and the dates
            // are not read. A count of 0 or less falls back to the absolute date range.
            if (useEffectDayNum > 0) {
                builder.append("领取后")
                        .append(useEffectDayNum)
                        .append("天内有效");
            } else {
                // Both dates pass through JsonDateTextUtils.formatDate before being joined as
                // start, hyphen, end.
                String useStartTimeFormat = JsonDateTextUtils.formatDate(useStartTime);
                String useEndTimeFormat = JsonDateTextUtils.formatDate(useEndTime);
                builder.append(useStartTimeFormat)
                        .append("-")
                        .append(useEndTimeFormat);
            }
            // Cached whichever branch built it, so a later setUseEffectDayNum or date setter
            // doesn't change the returned text.
            usePeriodTime = builder.toString();
        }
        return usePeriodTime;
    }

    public String getValueDiscountStr() {
        if (TextUtils.isEmpty(valueDiscountStr)) {
            // The discount number is formatted as stored, with no scaling, followed by the 折
            // suffix.
            valueDiscountStr = NumberFormatUtils.formatFloatStripped(valueDiscount) + "折";
        }
        return valueDiscountStr;
    }

    public String getValueMaxStr() {
        if (TextUtils.isEmpty(valueMaxStr)) {
            // Cap text built as "最高折扣…元" from valueMax.
            valueMaxStr = "最高折扣" + NumberFormatUtils.formatFloatStripped(valueMax) + "元";
        }
        return valueMaxStr;
    }

    public String getValueStr() {
        if (TextUtils.isEmpty(valueStr)) {
            // Bare formatted number with no unit or currency sign.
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

    public String getCreateTime() {
        return createTime;
    }

    public long getCreaterId() {
        return createrId;
    }

    public String getCreaterName() {
        return createrName;
    }

    public String getDescription() {
        return description;
    }

    public String getExpireable() {
        return expireable;
    }

    @Override
    public int getIViewItemType() {
        // Row type 2 in the view-type scheme shared with CouponsBean (0) and
        // CouponsToReceiveTitleBean (1).
        return 2;
    }

    public long getId() {
        return id;
    }

    public long getLimitReceiveNum() {
        return limitReceiveNum;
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

    public String getNo() {
        return no;
    }

    public long getNum() {
        return num;
    }

    public long getOnShow() {
        return onShow;
    }

    public long getOverable() {
        return overable;
    }

    public long getPublishType() {
        return publishType;
    }

    public String getReceiveEndTime() {
        return receiveEndTime;
    }

    public String getReceiveStartTime() {
        return receiveStartTime;
    }

    public long getReceivedNum() {
        return receivedNum;
    }

    public String getRemark() {
        return remark;
    }

    public String getService() {
        return service;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Long getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdaterId() {
        return updaterId;
    }

    public long getUrgen() {
        return urgen;
    }

    public String getUrgenRemark() {
        return urgenRemark;
    }

    public long getUseEffectDayNum() {
        return useEffectDayNum;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public long getUserdNum() {
        return userdNum;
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

    public void setAttach(String attach) {
        this.attach = attach;
    }


    public void setChannel(long channel) {
        this.channel = channel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreaterId(long createrId) {
        this.createrId = createrId;
    }

    public void setCreaterName(String createrName) {
        this.createrName = createrName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpireable(String expireable) {
        this.expireable = expireable;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLimitReceiveNum(long limitReceiveNum) {
        this.limitReceiveNum = limitReceiveNum;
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

    public void setNo(String no) {
        this.no = no;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setOnShow(long onShow) {
        this.onShow = onShow;
    }

    public void setOverable(long overable) {
        this.overable = overable;
    }

    public void setPublishType(long publishType) {
        this.publishType = publishType;
    }

    public void setReceiveEndTime(String receiveEndTime) {
        this.receiveEndTime = receiveEndTime;
    }

    public void setReceiveStartTime(String receiveStartTime) {
        this.receiveStartTime = receiveStartTime;
    }

    public void setReceivedNum(long receivedNum) {
        this.receivedNum = receivedNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdaterId(long updaterId) {
        this.updaterId = updaterId;
    }

    public void setUrgen(long urgen) {
        this.urgen = urgen;
    }

    public void setUrgenRemark(String urgenRemark) {
        this.urgenRemark = urgenRemark;
    }

    public void setUseEffectDayNum(long useEffectDayNum) {
        this.useEffectDayNum = useEffectDayNum;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public void setUserdNum(long userdNum) {
        this.userdNum = userdNum;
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
        // fastjson serialises through getters, so calling this also fills the lazy text caches.
        return JSON.toJSONString(this);
    }
}
