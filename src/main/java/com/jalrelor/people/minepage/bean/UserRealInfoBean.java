/*
 * Read-only pair of real name and ID card number; with no setters, both stay null unless
 * reflectively filled.
 */
package com.jalrelor.people.minepage.bean;

/**
 * 用户的实名信息（user/roleInfo/getRealAuthobj、user/RealNameV21/insert）：姓名和身份证号
 */
public class UserRealInfoBean {

    private String realName;
    private String identityCard;

    public String getRealName() {
        return realName;
    }

    public String getIdentityCard() {
        return identityCard;
    }
}
