/*
 * Holds three counters as primitive ints with plain accessors, so any counter that is never set
 * reads as 0.
 */
package com.jalrelor.people.minepage.bean;

/**
 * @Description :个人中心的收藏，关注，匠币实体类
 */

public class MineCollectSubMoneyBean {


    /**
     * craftsman_coin    匠币
     * subscribe         关注
     * collection        收藏
     */

    private int collection;
    private int craftsman_coin;
    private int subscribe;

    public int getCollection() {
        return collection;
    }

    /**
     * The accessor keeps the underscore, so the bean property name is craftsman_coin, unlike the
     * camel-case craftsmanCoin in MineInfoBean.SccMapBean.
     */
    public int getCraftsman_coin() {
        return craftsman_coin;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public void setCraftsman_coin(int craftsman_coin) {
        this.craftsman_coin = craftsman_coin;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
