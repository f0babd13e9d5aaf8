package com.jalrelor.people.homepage.home.activity.bean;

/**
 * Whether the lucky-draw activity is on, with its picture and the page it opens.
 */
public class ActivityStatusBean {

    private boolean status;
    private String imgUrl;
    private String webPageUrl;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }
}
