/*
 * Plain holder for two coin amounts, a purchased flag and a virtual mobile string; its toString
 * renders the object as JSON.
 */
package com.privedex.friendsmodule.bean;

import com.alibaba.fastjson.JSON;

public class ConsumeCoinRuleBean {

    /**
     * Coin amounts are longs and default to 0 when unset.
     */
    private long needCoins;
    private boolean purchased;
    private long usableCoins;
    private String virtualMobile;

    public long getNeedCoins() {
        return needCoins;
    }

    public long getUsableCoins() {
        return usableCoins;
    }

    public String getVirtualMobile() {
        return virtualMobile;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setNeedCoins(long needCoins) {
        this.needCoins = needCoins;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void setUsableCoins(long usableCoins) {
        this.usableCoins = usableCoins;
    }

    public void setVirtualMobile(String virtualMobile) {
        this.virtualMobile = virtualMobile;
    }

    /**
     * fastjson builds the text from the getters, so the keys are needCoins, purchased, usableCoins
     * and virtualMobile; a null virtualMobile is left out.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
