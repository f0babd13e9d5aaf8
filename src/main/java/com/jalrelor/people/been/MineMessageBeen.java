package com.jalrelor.people.been;

/**
 * The user's real-name record (user/roleInfo/getRealAuthobj): name and identity card number.
 */
public class MineMessageBeen {

    private String realName;
    private String identityCard;

    public String getRealName() {
        return realName;
    }

    public String getIdentityCard() {
        return identityCard;
    }
}
