/*
 * Mutable holder of three values: a selected flag, an item position and a tag string. Each value
 * is read and written through plain getters and setters, with defaults false, 0 and null.
 */
package com.jalrelor.people.framework.eventbus;

public class SchoolSkillEventBean {

    //是否被选中
    private boolean isLiske;
    //item 下标
    private int position;
    //标签
    private String tage;

    public int getPosition() {
        return position;
    }

    public String getTage() {
        return tage;
    }

    public boolean isLiske() {
        return isLiske;
    }

    public void setLiske(boolean liske) {
        isLiske = liske;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTage(String tage) {
        this.tage = tage;
    }
}
