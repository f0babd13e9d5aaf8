/*
 * Header row item for claimable coupons, holding a count and a divider flag. getIViewItemType
 * returns 1, so a multi-type adapter can tell it apart from coupon rows returning 0 and 2.
 */
package com.jalrelor.people.vip.bean;

import com.elleren.jacenmultiadapter.IViewItem;

/**
 * 可领取优惠券标题实体
 */
public class CouponsToReceiveTitleBean implements IViewItem {
    private int count;
    private boolean isShowDivider;

    public int getCount() {
        return count;
    }

    @Override
    public int getIViewItemType() {
        return 1;
    }

    public boolean isShowDivider() {
        return isShowDivider;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setShowDivider(boolean showDivider) {
        isShowDivider = showDivider;
    }
}
