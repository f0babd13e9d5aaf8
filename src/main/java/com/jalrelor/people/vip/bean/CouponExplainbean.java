/*
 * A mutable title and content pair for the explanation dialog; as a CommonDialog item it offers
 * its title as the item name.
 */
package com.jalrelor.people.vip.bean;

import com.jalrelor.toolslib.dialog.CommonDialog;

/**
 * One titled paragraph of a coupon or coin explanation dialog.
 */
public class CouponExplainbean implements CommonDialog.CommonItem {

    private String title;
    private String content;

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

    /**
     * Returns the title itself, so a null title gives a null name.
     */
    @Override
    public String getCommonItemName() {
        return title;
    }
}
