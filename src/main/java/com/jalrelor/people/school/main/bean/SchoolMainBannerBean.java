package com.jalrelor.people.school.main.bean;

/**
 * One banner of the school home page (threeParty/advertisement/carousels): its picture and the link a tap follows.
 */
public class SchoolMainBannerBean {

    private long id;
    private String title;
    private String imgPath;
    private String routePath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getRoutePath() {
        return routePath;
    }

    public void setRoutePath(String routePath) {
        this.routePath = routePath;
    }
}
