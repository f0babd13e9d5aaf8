/*
 * Carries the data for choosing work types: how many categories the user has already picked, plus
 * a first-level craft type list and a work type list. Both lists are trees of
 * ClassificationSelectBean.
 */
package com.jalrelor.people.authentication.bean;

import java.util.List;

//工种列表
public class ClassificationSelectPeopleBean {
    //用户已经选择的分类的个数
    private int userCraftTypeSum;
    private List<ClassificationSelectBean> craftTypeList; // 一级分类列表
    private List<ClassificationSelectBean> workTypeList;

    public List<ClassificationSelectBean> getCraftTypeList() {
        return craftTypeList;
    }

    /**
     * The count is a primitive int, so it reads 0 when the value is absent.
     */
    public int getUserCraftTypeSum() {
        return userCraftTypeSum;
    }

    public List<ClassificationSelectBean> getWorkTypeList() {
        return workTypeList;
    }

    public void setCraftTypeList(List<ClassificationSelectBean> craftTypeList) {
        this.craftTypeList = craftTypeList;
    }

    public void setUserCraftTypeSum(int userCraftTypeSum) {
        this.userCraftTypeSum = userCraftTypeSum;
    }

    public void setWorkTypeList(List<ClassificationSelectBean> workTypeList) {
        this.workTypeList = workTypeList;
    }
}
