/*
 * Holds an account summary: current balance, withdrawable amount, running order count, cumulative
 * earnings and a message text. Money values are kept as strings, so any arithmetic or comparison
 * needs parsing first. orderSum is an int and reads as 0 until it is set.
 */
package com.jalrelor.people.mypayacount.bean;

public class BalanceBean {


    /**
     * accountBalance
     * 账户余额
     */
    private String accountBalance;
    /**
     * accountWithdrawMoney
     * 可提现金额
     */
    private String accountWithdrawMoney;
    /**
     * orderSum
     * 累计订单数
     */
    private int orderSum;
    /**
     * showMessages
     * 防封号文案
     */
    private String showMessages;
    /**
     * sumEarnMoney
     * 累计收入金额
     */
    private String sumEarnMoney;

    /**
     * Returns the balance string exactly as stored, with no formatting or rounding; it is null
     * until setAccountBalance runs.
     */
    public String getAccountBalance() {
        return accountBalance;
    }

    public String getAccountWithdrawMoney() {
        return accountWithdrawMoney;
    }

    public int getOrderSum() {
        return orderSum;
    }

    public String getShowMessages() {
        return showMessages;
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
}
