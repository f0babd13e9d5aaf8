package com.jalrelor.people.mypayacount.bean;

/**
 * 提现 / 绑定账户的返回数据. The callers only look at the envelope's code and msg, so no field of the
 * data is read.
 */
public class WithdrawMoneyBean {
}
