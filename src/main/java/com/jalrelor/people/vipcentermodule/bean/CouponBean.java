/*
 * Coupon record whose one piece of logic is getPriceDescribeStr, which turns the limit type and
 * limit value into a Chinese usage-threshold label and caches it in priceDescribeStr.
 */
package com.jalrelor.people.vipcentermodule.bean;

import android.text.TextUtils;

import com.jalrelor.common.base.bean.Bean;

import app.util.NumberFormatUtils;

public class CouponBean implements Bean {

    private int limitUseType;
    private int limitUseValue;
    private String no;
    private String value;
    private String name;
    private long id;
    private String service;
    private boolean selected;

    private String priceDescribeStr;

    /**
     * Type 0 is an amount limit and type 1 an item-count limit. A value of 0 or less yields the
     * matching no-limit text; otherwise the formatted value goes between 满 and 元可用 or 件可用. For
     * example, type 1 with value 3 gives 满, the formatted 3, then 件可用. Once a non-empty label is
     * stored it is returned as is, so later setLimitUseType or setLimitUseValue calls do not
     * change it.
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

    public long getId() {
        return id;
    }

    public int getLimitUseType() {
        return limitUseType;
    }

    public int getLimitUseValue() {
        return limitUseValue;
    }

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    public String getService() {
        return service;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLimitUseType(int limitUseType) {
        this.limitUseType = limitUseType;
    }

    public void setLimitUseValue(int limitUseValue) {
        this.limitUseValue = limitUseValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
