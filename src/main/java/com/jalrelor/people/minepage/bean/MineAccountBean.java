/*
 * Holds a user's account totals as plain fields with getters and setters and no checks.
 */
package com.jalrelor.people.minepage.bean;

/**
 * @Description :我的账户实体类
 */

public class MineAccountBean {


    /**
     * accountBalance          账户余额
     * orderSum                完成的订单数量
     * sumEarnMoney            订单总收益
     * accountWithdrawMoney    可提现金额
     */

    private String accountBalance;
    /**
     * The money amounts are kept as strings, so callers must parse them before any arithmetic; an
     * amount that is never set stays null.
     */
    private String accountWithdrawMoney;
    /**
     * Unlike the amounts, the order count is a primitive and reads as 0 when never set.
     */
    private int orderSum;
    private String sumEarnMoney;

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getAccountWithdrawMoney() {
        return accountWithdrawMoney;
    }

    public int getOrderSum() {
        return orderSum;
    }

    public String getSumEarnMoney() {
        return sumEarnMoney;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAccountWithdrawMoney(String accountWithdrawMoney) {
        this.accountWithdrawMoney = accountWithdrawMoney;
    }

    public void setOrderSum(int orderSum) {
        this.orderSum = orderSum;
    }

    public void setSumEarnMoney(String sumEarnMoney) {
        this.sumEarnMoney = sumEarnMoney;
    }

    /**
     * Prints the fields in a different order from their declaration, with the amounts quoted; a
     * null amount prints as 'null'.
     */
    @Override
    public String toString() {
        return "MineAccountBean{" +
                "sumEarnMoney='" + sumEarnMoney + '\'' +
                ", orderSum=" + orderSum +
                ", accountBalance='" + accountBalance + '\'' +
                ", accountWithdrawMoney='" + accountWithdrawMoney + '\'' +
                '}';
    }
}
