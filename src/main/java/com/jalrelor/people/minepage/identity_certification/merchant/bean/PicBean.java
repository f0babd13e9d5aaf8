/*
 * Represents one picture slot that can point at a local file path, a remote url or a drawable
 * resource, with flags marking the add-entry slot and whether deletion is allowed; toString emits
 * fastjson JSON built from the getters.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.bean;

import androidx.annotation.DrawableRes;

import com.alibaba.fastjson.JSON;

/**
 * Description：本地图片与凭证图片的 统一bean
 */

public class PicBean {
    private String filePath;
    private String urlPath;
    /**
     * Android lint checks that values assigned here are drawable resource ids; an unset id reads
     * as 0.
     */
    @DrawableRes
    private int drwId;
    private boolean isAdd; // 是否是添加的入口,true:是；false：不是
    private boolean isDelete; // 是否可以删除,true:可以删除；false：不可以删除

    public int getDrwId() {
        return drwId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setDrwId(int drwId) {
        this.drwId = drwId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
