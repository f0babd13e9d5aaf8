/*
 * Gathers VIP center data into one object: a membership flag and dates, benefit and price lists,
 * advertisements, opened entries, counts, and claimed and unclaimed coupons. Accessors store and
 * return list references as they are, so editing a returned list changes this bean's data. A list
 * that was never assigned stays null rather than empty.
 */
package com.jalrelor.people.vipcentermodule.bean;

import com.jalrelor.common.base.bean.Bean;

import java.util.List;

/**
 * 工人Vip 中心数据信息
 */
public class WorkerVipCenterInfoBean implements Bean {
    /**
     * Kept as an int rather than a boolean. This class gives its values no meaning and has no
     * setter for it.
     */
    private int isUserVip;
    private WorkerVipBean userVipInfo;
    private List<VipGainBean> memberBenefits;//工人vip介绍
    private List<VipPriceBean> pricesList;//工人vip价格数据
    private List<AdvertiseBean> advertisement;//广告
    private List<MachineBean> vipOpenList;//已购买的设备信息

    /**
     * vipCount and noVipCount are independent numbers; nothing here keeps them in step with the
     * size of vipOpenList.
     */
    private int vipCount;
    private int noVipCount;
    private List<CouponBean> notReceivedCoupons;//未领取的优惠券列表
    private List<CouponBean> receivedCoupons;//已领取的优惠券列表

    public List<AdvertiseBean> getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(List<AdvertiseBean> advertisement) {
        this.advertisement = advertisement;
    }

    /**
     * The getter name differs from the field, so bean-property mapping sees
     * lanveNorMembershipInterests, not memberBenefits.
     */
    public List<VipGainBean> getLanveNorMembershipInterests() {
        // Has no matching setter, so unlike pricesList this list cannot be assigned through the
        // accessors.
        return memberBenefits;
    }

    /**
     * Likewise, the pricesList field is exposed as the lanveNorPrices property by this getter and
     * its setter.
     */
    public List<VipPriceBean> getLanveNorPrices() {
        return pricesList;
    }

    public void setLanveNorPrices(List<VipPriceBean> lanveNorPrices) {
        this.pricesList = lanveNorPrices;
    }

    public int getIsUserVip() {
        return isUserVip;
    }

    public int getNoVipCount() {
        return noVipCount;
    }

    public void setNoVipCount(int noVipCount) {
        this.noVipCount = noVipCount;
    }

    public List<CouponBean> getNotReceivedCoupons() {
        return notReceivedCoupons;
    }

    public void setNotReceivedCoupons(List<CouponBean> notReceivedCoupons) {
        this.notReceivedCoupons = notReceivedCoupons;
    }

    public List<CouponBean> getReceivedCoupons() {
        return receivedCoupons;
    }

    public void setReceivedCoupons(List<CouponBean> receivedCoupons) {
        this.receivedCoupons = receivedCoupons;
    }

    public WorkerVipBean getUserVipInfo() {
        return userVipInfo;
    }

    public int getVipCount() {
        return vipCount;
    }

    public void setVipCount(int vipCount) {
        this.vipCount = vipCount;
    }

    public List<MachineBean> getVipOpenList() {
        return vipOpenList;
    }

    public void setVipOpenList(List<MachineBean> vipOpenList) {
        // Stores the given list itself, not a copy, so the caller and this bean share one
        // MachineBean list.
        this.vipOpenList = vipOpenList;
    }
}
