package com.jalrelor.people.minepage.bean;

/**
 * 实名认证说明（字典 REAL_AUTH_DESC 的一项）：value 为说明文字
 */
public class RealAuthDescBean {

    private String value;

    public String getValue() {
        return value;
    }
}
