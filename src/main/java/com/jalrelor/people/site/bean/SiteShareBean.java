package com.jalrelor.people.site.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * What an authorised site is shared with: who authorised it (showName), the site's name and
 * address, and the link the share opens.
 */
public class SiteShareBean implements Bean {

    private String showName;
    private String name;
    private String addr;
    private String url;

    public String showName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
