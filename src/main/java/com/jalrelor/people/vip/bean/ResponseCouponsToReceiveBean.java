/*
 * Wraps only the coupon list; getList returns null when the list is absent.
 */
package com.jalrelor.people.vip.bean;

import java.util.List;

/**
 * 可领取优惠券分页数据
 */
public class ResponseCouponsToReceiveBean {

    private List<CouponsToReceiveBean> list;

    public List<CouponsToReceiveBean> getList() {
        return list;
    }
}
