package com.jalrelor.people.vipcentermodule.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * Holder for one entry of LanveNorCenterInfoBean's advertisement list. Every field is a String and
 * stays null until set.
 */
public class AdvertiseBean implements Bean {

    private String id;
    private String imageUrl;
    private String requestUrl;
    private String title;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
