/*
 * Holds one ranking record as plain mutable properties, plus a nested price breakdown in
 * BiddingCompanyPayInitInfoVoBean. Nothing is validated or derived: each getter returns exactly
 * what its setter last stored. Fields never set keep Java defaults, which are null for objects and
 * 0 for numbers.
 */
package com.jalrelor.people.paidlist.bean;

import com.jalrelor.common.base.bean.Bean;

public class RankingBean implements Bean {

    private String appstoreGoodsId;
    /**
     * Null until set, so code reading the price breakdown must check for null before using its
     * amounts.
     */
    private BiddingCompanyPayInitInfoVoBean biddingCompanyPayInitInfoVo;
    private String companyName;
    /**
     * Kept as text rather than a number, so callers that compare or sort rankings must parse it
     * themselves; a null or non-numeric value is stored unchanged.
     */
    private String currentRanking;
    private String effectiveTime;
    private int id;
    private String typeName;
    private String areaName;

    public String getAppstoreGoodsId() {
        return appstoreGoodsId;
    }

    public String getAreaName() {
        return areaName;
    }

    public BiddingCompanyPayInitInfoVoBean getBiddingCompanyPayInitInfoVo() {
        return biddingCompanyPayInitInfoVo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCurrentRanking() {
        return currentRanking;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAppstoreGoodsId(String appstoreGoodsId) {
        this.appstoreGoodsId = appstoreGoodsId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBiddingCompanyPayInitInfoVo(BiddingCompanyPayInitInfoVoBean biddingCompanyPayInitInfoVo) {
        this.biddingCompanyPayInitInfoVo = biddingCompanyPayInitInfoVo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCurrentRanking(String currentRanking) {
        this.currentRanking = currentRanking;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Four amounts stored independently. None is computed from the others here, so any relation
     * between total, discount and needed money holds only if whoever fills the bean keeps it.
     */
    public static class BiddingCompanyPayInitInfoVoBean implements Bean {

        private int canUseCoinNum;
        private double coinDisMoney;
        private double needMoney;
        private double totalMoney;

        public int getCanUseCoinNum() {
            return canUseCoinNum;
        }

        public double getCoinDisMoney() {
            return coinDisMoney;
        }

        public double getNeedMoney() {
            return needMoney;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setCanUseCoinNum(int canUseCoinNum) {
            this.canUseCoinNum = canUseCoinNum;
        }

        public void setCoinDisMoney(double coinDisMoney) {
            this.coinDisMoney = coinDisMoney;
        }

        public void setNeedMoney(double needMoney) {
            this.needMoney = needMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }
    }
}
