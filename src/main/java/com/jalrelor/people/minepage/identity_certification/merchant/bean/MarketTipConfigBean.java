/*
 * Holds a content text and a step text as given; toString serializes the object to JSON with
 * fastjson through its getters, e.g. {"content":"a","step":"1"}.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.bean;

import com.alibaba.fastjson.JSON;

public class MarketTipConfigBean {
    private String content;
    private String step;

    public String getContent() {
        return content;
    }

    public String getStep() {
        return step;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStep(String step) {
        this.step = step;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
