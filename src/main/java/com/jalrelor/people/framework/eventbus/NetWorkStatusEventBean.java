/*
 * Event carrying a single connectivity flag; it is fixed at construction and read through
 * isConnect.
 */
package com.jalrelor.people.framework.eventbus;

public class NetWorkStatusEventBean {
    private boolean isConnect;

    public NetWorkStatusEventBean(boolean isConnect) {
        this.isConnect = isConnect;
    }



    public boolean isConnect() {
        return isConnect;
    }
}
