package com.jalrelor.people.paidlist.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * One cell of a picture grid: an uploaded picture (imageUrl), or the "+" cell (add).
 */
public class PicBean implements Bean {

    private String imageUrl;
    private boolean add;
    private boolean showDelete = true;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
