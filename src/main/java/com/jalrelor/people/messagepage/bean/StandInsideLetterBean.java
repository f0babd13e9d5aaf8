/*
 * Holds one message-type entry for a message list, with its type code, name and icon, a title,
 * content and times, unread and total counts, route and activity values and a page time, exposed
 * through plain getters and setters and printed as JSON by toString.
 */
package com.jalrelor.people.messagepage.bean;

import com.alibaba.fastjson.JSON;

public class StandInsideLetterBean {

    private String createTime;
    /**
     * The int fields read as 0 until a setter runs, so an unset count, route type or status cannot
     * be told apart from an explicit zero.
     */
    private int activityStatus;
    private int routerType;
    private String messageContent;
    private String messageTime;
    private String messageTitle;
    private String typeCode;
    private String typeIconUrl;
    private String typeName;
    private int unreadNumber;
    private int count;
    private int towMark;

    /**
     * pageTime has its own getter and setter like the other fields, so it is also part of the JSON
     * that toString prints.
     */
    private String pageTime;

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getPageTime() {
        return pageTime;
    }

    public int getRouterType() {
        return routerType;
    }

    public int getTowMark() {
        return towMark;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeIconUrl() {
        return typeIconUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getUnreadNumber() {
        return unreadNumber;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setPageTime(String pageTime) {
        this.pageTime = pageTime;
    }

    public void setRouterType(int routerType) {
        this.routerType = routerType;
    }

    public void setTowMark(int towMark) {
        this.towMark = towMark;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeIconUrl(String typeIconUrl) {
        this.typeIconUrl = typeIconUrl;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUnreadNumber(int unreadNumber) {
        this.unreadNumber = unreadNumber;
    }

    /**
     * Serializes through fastjson, which reads the getters; with its default settings a null
     * String property is left out, while every int property is always written, so an entry with
     * only counts set prints just those numbers and zeros.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
