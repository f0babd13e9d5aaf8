package com.jalrelor.people.vipcentermodule.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * 会员权益: one benefit tile with its icon path and title.
 */
public class VipGainBean implements Bean {

    //权益图标路径
    private String imgPath;
    //权益名称
    private String title;

    public String getImgPath() {
        return imgPath;
    }

    public String getTitle() {
        return title;
    }
}
