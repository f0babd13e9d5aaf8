/*
 * Holds one notice's badge, classification, weight and route as public fields, with named
 * constants for known weight and route values.
 */
package com.jalrelor.people.been;

public class NoticeBean {

    public int showBadge;
    public int classification;
    public int weight;
    public String routePath;
    public int routeValue;

    public static final int NOTICE_WEIGHT_CHANGE_PRICE = 2;  //改价通知
    public static final int NOTICE_WEIGHT_ORDER = 3;  //订单通知
    public static final int NOTICE_WEIGHT_ORDER_CANCLE = 4;  //订单取消

    @Override
    public String toString() {
        // showBadge is left out of this text, and each int is printed inside single quotes.
        return "Notice{" +
                "routePath='" + routePath + '\'' +
                ", routeValue='" + routeValue + '\'' +
                ", classification='" + classification + '\'' +
                ", weight='" + weight + '\'' +
                '}';
    }

    public static final int  NOTICE_ROUTEVALUE_ALERT = 7;  //弹窗通知
}
