/*
 * Plain data holder for one coin recharge option: its id, price, coin count, description, original
 * price, a discount flag and a select flag. Amounts and coins stay strings and are never parsed
 * here; unset strings are null and the flags false.
 */
package com.jalrelor.people.paymodule.bean;

public class CoinRechargeBean {

    private String amount;
    private String coins;
    private String description;
    private boolean discountTag;
    private long id;
    private String originalAmount;
    private boolean select;

    public String getAmount() {
        return amount;
    }

    public String getCoins() {
        return coins;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    /**
     * Boolean getters use the is prefix, so under JavaBeans naming the properties are discountTag
     * and select.
     */
    public boolean isDiscountTag() {
        return discountTag;
    }


    public boolean isSelect() {
        return select;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountTag(boolean discountTag) {
        this.discountTag = discountTag;
    }


    public void setId(long id) {
        this.id = id;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
