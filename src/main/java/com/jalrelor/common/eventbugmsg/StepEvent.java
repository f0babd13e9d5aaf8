/*
 * Created only through create, which sets the step type that has no setter afterwards; stepIndex
 * stays 0 and remark null until their setters run. create accepts any int, so STEP_ONE to
 * STEP_THREE (109 to 111) are conventions rather than limits. toString serializes through
 * fastjson.
 */
package com.jalrelor.common.eventbugmsg;

import com.alibaba.fastjson.JSON;

public class StepEvent {
    private int stepType;
    private int stepIndex;
    private String remark;


    public static final int STEP_ONE = 109;
    public static final int STEP_TWO = 110;
    public static final int STEP_THREE = 111;



    public static StepEvent create(int type) {
        StepEvent stepEvent = new StepEvent();
        stepEvent.initStepType(type);
        return stepEvent;
    }

    private StepEvent() {

    }

    private void initStepType(int type) {
        this.stepType = type;
    }
    public int getStepIndex() {
        return stepIndex;
    }

    public int getStepType() {
        return stepType;
    }

    public String getRemark() {
        return remark;
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
