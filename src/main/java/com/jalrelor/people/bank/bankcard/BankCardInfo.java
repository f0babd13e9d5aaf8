/*
 * Loads the native BankCardInfo library once, when the class loads, and exposes its card-number
 * lookup.
 */
package com.jalrelor.people.bank.bankcard;

public class BankCardInfo {
    static {
        System.loadLibrary("BankCardInfo");//加载.so库
    }

    public native static String bankCardInfo(String cardNum);
}
