/*
 * Holds the data for one order's rating page as plain getter and setter pairs, with three static
 * nested beans for the two ratings and the star level names. The fields do no checks of their own.
 * Object fields stay null and int fields stay 0 when nothing sets them, so readers must expect
 * missing nested objects or lists. toString renders the whole tree, nested beans included, as a
 * JSON string.
 */
package com.jalrelor.ordermodule.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Rating page of one order (order/itemsOrder/assess/{id}): the other party (name, phone, trade, machine),
 * my own rating once given (personalEvaluation, grade 0 = not yet rated), the other party's rating of me
 * (othersEvaluatio), and the names of the five star levels. customerTpe 1 = publisher, 2 = receiver.
 */
public class StarOrderDetailsBean {

    private String nickname;
    private String mobile;
    private String typeName;
    private String modelName;
    private String num;
    private String unit;
    private String headImg;
    /**
     * A primitive int, so an unset role reads as 0, which is neither of the two documented roles.
     */
    private int customerTpe;
    /**
     * Boxed Long rather than long, so a missing id stays null instead of turning into 0; unboxing
     * it unchecked would throw.
     */
    private Long orderId;
    private Long receiveUserId;
    private String orderCode;
    private String projectCcle;
    /**
     * Null until set, so callers must check it before reading grade.
     */
    private PersonalEvaluationBean personalEvaluation;
    private OthersEvaluatioBean othersEvaluatio;
    /**
     * Null when never set, and empty when set with no levels; each entry pairs a level name with
     * its value, and both are kept as text.
     */
    private List<StarLevelBean> starLevel;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getCustomerTpe() {
        return customerTpe;
    }

    public void setCustomerTpe(int customerTpe) {
        this.customerTpe = customerTpe;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(Long receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getProjectCcle() {
        return projectCcle;
    }

    public void setProjectCcle(String projectCcle) {
        this.projectCcle = projectCcle;
    }

    public PersonalEvaluationBean getPersonalEvaluation() {
        return personalEvaluation;
    }

    public void setPersonalEvaluation(PersonalEvaluationBean personalEvaluation) {
        this.personalEvaluation = personalEvaluation;
    }

    public OthersEvaluatioBean getOthersEvaluatio() {
        return othersEvaluatio;
    }

    public void setOthersEvaluatio(OthersEvaluatioBean othersEvaluatio) {
        this.othersEvaluatio = othersEvaluatio;
    }

    public List<StarLevelBean> getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(List<StarLevelBean> starLevel) {
        this.starLevel = starLevel;
    }

    /** My rating of the other party: stars and the level's wording. */
    public static class PersonalEvaluationBean {
        /**
         * Defaults to 0 when no grade is set, which is the unrated case.
         */
        private int grade;
        private String gradeDescription;

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getGradeDescription() {
            return gradeDescription;
        }

        public void setGradeDescription(String gradeDescription) {
            this.gradeDescription = gradeDescription;
        }
    }

    /** The other party's rating of me. */
    public static class OthersEvaluatioBean {
        /**
         * Uses the same 0 default as PersonalEvaluationBean.grade, so an absent rating of me also
         * reads as 0.
         */
        private int grade;
        private String gradeDescription;

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getGradeDescription() {
            return gradeDescription;
        }

        public void setGradeDescription(String gradeDescription) {
            this.gradeDescription = gradeDescription;
        }
    }

    /** One star level: value one..five and its wording. */
    public static class StarLevelBean {
        private String name;
        /**
         * Kept as a String, so numeric comparison needs parsing first.
         */
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @Override
    public String toString() {
        // fastjson serialises through the getters, so the nested beans and list are included; null
        // fields are left out under fastjson's default settings.
        return JSON.toJSONString(this);
    }
}
