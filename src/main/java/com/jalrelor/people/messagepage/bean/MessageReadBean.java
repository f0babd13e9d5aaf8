package com.jalrelor.people.messagepage.bean;

/**
 * Answer of marking messages read: the unread count left.
 */
public class MessageReadBean {

    private int unreadNumber;

    public int getUnreadNumber() {
        return unreadNumber;
    }

    public void setUnreadNumber(int unreadNumber) {
        this.unreadNumber = unreadNumber;
    }


}