/*
 * Aggregate holder for two int counts and six lists: bound devices, membership interests, prices,
 * received and not-received coupons, and advertisements. Each list is stored and returned as the
 * same reference, with no copy. Each list stays null until its setter runs, so readers must
 * null-check before iterating.
 */
package com.jalrelor.people.vipcentermodule.bean;

import com.jalrelor.common.base.bean.Bean;

import java.util.List;

public class LanveNorCenterInfoBean implements Bean {

    /**
     * Plain int, so a missing value reads as 0; its counterpart vipCount is declared near the end
     * of the class.
     */
    private int noVipCount;
    //绑定过的VIP设备List
    private List<MachineBean> vipOpenList;
    //会员权益获取内容：各等级会员权益的列表
    private List<VipGainBean> lanveNorMembershipInterests;
    //GPS会员价格列表
    private List<VipPriceBean> lanveNorPrices;

    //已领取未使用券
    private List<CouponBean> receivedCoupons;

    //未领取未使用券
    private List<CouponBean> notReceivedCoupons;

    //广告模块
    private List<AdvertiseBean> advertisement;


    public int getNoVipCount() {
        return noVipCount;
    }


    public List<AdvertiseBean> getAdvertisement() {
        return advertisement;
    }

    public List<VipGainBean> getLanveNorMembershipInterests() {
        return lanveNorMembershipInterests;
    }

    public List<VipPriceBean> getLanveNorPrices() {
        return lanveNorPrices;
    }

    /**
     * Both coupon lists hold CouponBean, so each element builds and caches its own threshold label
     * through getPriceDescribeStr.
     */
    public List<CouponBean> getNotReceivedCoupons() {
        return notReceivedCoupons;
    }

    public List<CouponBean> getReceivedCoupons() {
        return receivedCoupons;
    }

    public List<MachineBean> getVipOpenList() {
        return vipOpenList;
    }

    public void setAdvertisement(List<AdvertiseBean> advertisement) {
        this.advertisement = advertisement;
    }


    public void setLanveNorMembershipInterests(List<VipGainBean> lanveNorMembershipInterests) {
        this.lanveNorMembershipInterests = lanveNorMembershipInterests;
    }

    public void setLanveNorPrices(List<VipPriceBean> lanveNorPrices) {
        this.lanveNorPrices = lanveNorPrices;
    }

    public void setNoVipCount(int noVipCount) {
        this.noVipCount = noVipCount;
    }

    public void setNotReceivedCoupons(List<CouponBean> notReceivedCoupons) {
        this.notReceivedCoupons = notReceivedCoupons;
    }

    public void setReceivedCoupons(List<CouponBean> receivedCoupons) {
        this.receivedCoupons = receivedCoupons;
    }

    public void setVipOpenList(List<MachineBean> vipOpenList) {
        this.vipOpenList = vipOpenList;
    }

    /**
     * Declared after the accessors but an ordinary field like the others, defaulting to 0.
     */
    private int vipCount;

    public int getVipCount() {
        return vipCount;
    }

    public void setVipCount(int vipCount) {
        this.vipCount = vipCount;
    }
}
