package com.jalrelor.people.framework.eventbus;

/**
 * An order in the received-orders list whose robbing was undone on its detail screen; position is
 * the row of that order in the list.
 */
public class ReceiveEventBean {

    //item 下标
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
