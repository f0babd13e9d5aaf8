/*
 * Holds two strings, path and smallPath, for one picture. toString writes them out with fastjson
 * and leaves out any that are null.
 */
package com.jalrelor.ordermodule.bean;

import com.alibaba.fastjson.JSON;

public class ItemPicturesBean {

    private String path;
    private String smallPath;

    public String getPath() {
        return path;
    }

    public String getSmallPath() {
        return smallPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSmallPath(String smallPath) {
        this.smallPath = smallPath;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
