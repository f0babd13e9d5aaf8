/*
 * Describes one machine entry. It holds brand, model, type and custom names, combined labels such
 * as brandAndModel and typeAndModel, a float grade with its text forms, manHourCost and priceUnit
 * as strings, a thumb string and an int id. A boolean selection flag sits beside the received
 * data, set through setSelect and read through isSelect.
 */
package com.jalrelor.ordermodule.bean;

import com.alibaba.fastjson.JSON;

public class MechanicalBean {

    private String assessName;
    private String brandAndModel;
    private String brandName;
    private String customName;
    /**
     * grade is a float here, while ContactWayBean keeps its grade as a double. It reads 0.0 when
     * never set.
     */
    private float grade;
    private String gradeAndComment;
    private String gradeName;
    private int id;
    /**
     * manHourCost is a string, so any arithmetic needs parsing first. priceUnit is separate text
     * that nothing here links to it.
     */
    private String manHourCost;
    private String modelName;
    private String modelTypeName;
    private String priceUnit;
    private String thumb;
    private String typeAndModel;
    private String typeName;
    /**
     * The field keeps the is prefix, but the accessors are isSelect and setSelect. The bean
     * property that fastjson writes in toString is therefore named select, and it starts as false.
     */
    private boolean isSelect;

    public String getAssessName() {
        return assessName;
    }

    public String getBrandAndModel() {
        return brandAndModel;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCustomName() {
        return customName;
    }

    public float getGrade() {
        return grade;
    }

    public String getGradeAndComment() {
        return gradeAndComment;
    }

    public String getGradeName() {
        return gradeName;
    }

    public int getId() {
        return id;
    }

    public String getManHourCost() {
        return manHourCost;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelTypeName() {
        return modelTypeName;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTypeAndModel() {
        return typeAndModel;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAssessName(String assessName) {
        this.assessName = assessName;
    }

    public void setBrandAndModel(String brandAndModel) {
        this.brandAndModel = brandAndModel;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public void setGradeAndComment(String gradeAndComment) {
        this.gradeAndComment = gradeAndComment;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setManHourCost(String manHourCost) {
        this.manHourCost = manHourCost;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelTypeName(String modelTypeName) {
        this.modelTypeName = modelTypeName;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTypeAndModel(String typeAndModel) {
        this.typeAndModel = typeAndModel;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
