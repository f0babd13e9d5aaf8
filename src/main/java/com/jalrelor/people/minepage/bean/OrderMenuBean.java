/*
 * Holds one order-menu entry: an int type, a display name, an int icon id (drawId) and a badge
 * count. It has plain getters and setters, and the numbers default to 0.
 */
package com.jalrelor.people.minepage.bean;

/**
 * 我的页面订单菜单的一项：类型、名称、图标和角标数
 */
public class OrderMenuBean {

    private int type;
    private String name;
    private int drawId;
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawId() {
        return drawId;
    }

    public void setDrawId(int drawId) {
        this.drawId = drawId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
