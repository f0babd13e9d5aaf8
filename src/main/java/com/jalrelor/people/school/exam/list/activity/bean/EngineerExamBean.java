package com.jalrelor.people.school.exam.list.activity.bean;

/**
 * One exam question type (school/question_type/findTypeList); it names a tab of the exam list.
 */
public class EngineerExamBean {

    private long id;
    private String name;
    private int sort;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
