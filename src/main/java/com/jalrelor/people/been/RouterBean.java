/*
 * Holds a route path string and an integer route value as a plain mutable pair, read and written
 * only through its accessors.
 */
package com.jalrelor.people.been;

public class RouterBean {

    private String routePath;  //路由地址
    private int  routeValue;   //路由数值

    public String getRoutePath() {
        return routePath;
    }

    public int getRouteValue() {
        return routeValue;
    }

    public void setRoutePath(String routePath) {
        this.routePath = routePath;
    }

    public void setRouteValue(int routeValue) {
        this.routeValue = routeValue;
    }
}
