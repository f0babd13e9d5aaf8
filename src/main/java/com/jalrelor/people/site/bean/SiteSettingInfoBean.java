/*
 * Holds a site's settings as raw values: two int switch flags and the site id, read and written
 * through plain accessors with no validation and no defaults beyond Java's zero.
 */
package com.jalrelor.people.site.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * 描述：工地设置信息
 */
public class SiteSettingInfoBean implements Bean{

    private int accessSwitch;//进出场开关
    private int leaveSwitch;//离场开关
    private long siteId;//工地id

    public int getAccessSwitch() {
        return accessSwitch;
    }

    public int getLeaveSwitch() {
        return leaveSwitch;
    }

    public long getSiteId() {
        return siteId;
    }

    public void setAccessSwitch(int accessSwitch) {
        this.accessSwitch = accessSwitch;
    }

    public void setLeaveSwitch(int leaveSwitch) {
        this.leaveSwitch = leaveSwitch;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }
}
