package com.jalrelor.people.authentication.bean;

/**
 * Share block of a certification detail as the server sends it: page url, title, text and thumbnail.
 */
public class ShareBean {
    private String url;
    private String title;
    private String content;
    private String thumb;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
