/*
 * Read-only brand entry: int id and name, with no setters.
 */
package com.jalrelor.people.minepage.identity_certification.machin.bean;

/**
 * 机械品牌（machine brand list）：品牌id和名称
 */
public class MachineBrandBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
