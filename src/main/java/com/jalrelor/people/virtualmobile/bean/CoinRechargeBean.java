/*
 * Holds one coin recharge option as plain data: an id, a price, the number of coins granted, a
 * discount tag, a description and an original amount, each with a getter and setter that do no
 * checking.
 */
package com.jalrelor.people.virtualmobile.bean;

public class CoinRechargeBean {

    private int id;
    /**
     * The price is a double while originalAmount below is a whole int, so comparing the two widens
     * the int to a double.
     */
    private double amount;
    private int coins;
    private int discountTag;
    private String description;
    private int originalAmount;

    public double getAmount() {
        return amount;
    }

    public int getCoins() {
        return coins;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscountTag() {
        return discountTag;
    }

    public int getId() {
        return id;
    }

    public int getOriginalAmount() {
        return originalAmount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountTag(int discountTag) {
        this.discountTag = discountTag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOriginalAmount(int originalAmount) {
        this.originalAmount = originalAmount;
    }
}
