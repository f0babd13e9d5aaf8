/*
 * Holds one row of the user's housekeeping list as five independent fields with plain accessors:
 * id is a long, status is an int code, and tagList holds the service labels shown on the row.
 */
package com.jalrelor.people.authentication.bean;

import java.util.List;

/**
 * One of my housekeeping entries in the list (household/houseHoldWork/houseGroup): name, picture, service tags and visibility.
 */
public class HouseKeepingListBean {
    private long id;
    private String name;
    private String image;
    /**
     * The setter keeps the given list by reference, and a missing value leaves it null rather than
     * empty.
     */
    private List<String> tagList;
    private int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
