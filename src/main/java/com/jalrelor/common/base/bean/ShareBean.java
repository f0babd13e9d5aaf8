/*
 * Serializable holder for one share: title, text, image URL, web link and target platform, read
 * and written only through plain getters and setters.
 */
package com.jalrelor.common.base.bean;

import java.io.Serializable;

/**
 * What a share shows (title, text, picture, link) and the platform it goes to.
 */
public class ShareBean implements Serializable {
    private String title;
    private String content;
    private String imageUrl;
    private String webUrl;
    /**
     * The platform is an int chosen by the share code; when it is not set it reads as 0.
     */
    private int platform;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
