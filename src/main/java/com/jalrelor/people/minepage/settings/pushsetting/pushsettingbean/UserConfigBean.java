/*
 * Holds one push setting. id, configTypeId and content are read-only here, and onOff alone has a
 * setter, so a toggle can update it in place.
 */
package com.jalrelor.people.minepage.settings.pushsetting.pushsettingbean;

/**
 * 用户推送设置的一项（user/userInfo/getUserConfig）：开关名称和状态，onOff 1为开
 */
public class UserConfigBean {

    private long id;
    private int configTypeId;
    private String content;
    private int onOff;

    public long getId() {
        return id;
    }

    public int getConfigTypeId() {
        return configTypeId;
    }

    public String getContent() {
        return content;
    }

    public int getOnOff() {
        return onOff;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }
}
