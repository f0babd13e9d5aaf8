/*
 * Holds eight values for one user record tied to a site: three long ids and five strings, read and
 * written only through plain getters and setters. Nothing is validated or derived here.
 */
package com.jalrelor.people.site.bean;

/**
 * Unlike the other beans in this package, this class implements neither Bean nor Serializable.
 */
public class SiteAuthUserInfoBean {

    private String name;
    private String userName;
    private long id;
    private String addr;
    /**
     * createdTime is kept as text, so any parsing or ordering by time has to happen in calling
     * code.
     */
    private String createdTime;
    private long siteId;
    private long userId;
    private String mobile;

    public String getName() {
        return this.name;
    }

    public String getUserName() {
        return this.userName;
    }

    public long getId() {
        return id;
    }

    public String getAddr() {
        return this.addr;
    }

    public String getCreatedTime() {
        return this.createdTime;
    }

    public long getSiteId() {
        return siteId;
    }

    public long getUserId() {
        return userId;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
