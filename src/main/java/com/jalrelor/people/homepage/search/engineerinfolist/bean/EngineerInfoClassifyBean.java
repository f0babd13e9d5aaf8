package com.jalrelor.people.homepage.search.engineerinfolist.bean;

/**
 * One project type of project/typeList, offered as a class filter of the project search.
 */
public class EngineerInfoClassifyBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
