/*
 * Carries a pay result type and an error string as one message object, and both setters return
 * this so that calls can be chained.
 */
package com.jalrelor.people.vip.bean;

import android.text.TextUtils;

import com.jalrelor.people.wxapi.WXPayEntryActivity.PayResultType;

public class WXPayMessageEvent {
    private PayResultType type;

    private String errorStr;


    public WXPayMessageEvent(PayResultType type) {
        this.type = type;
    }

    public WXPayMessageEvent( String errorStr) {
        this.errorStr = errorStr;
    }

    /**
     * 只能set一次，一次消息只有一个error
     */
    public WXPayMessageEvent  setErrorStr(String errorStr) {
        // TextUtils.isEmpty treats null and the empty string alike, so only the first non-empty
        // value sticks: new WXPayMessageEvent(type).setErrorStr("a").setErrorStr("b") keeps "a".
        if (TextUtils.isEmpty(this.errorStr)) {
            this.errorStr = errorStr;
        }
        return this;
    }

    public String getErrorStr() {
        return errorStr;
    }

    public PayResultType getType() {
        return type;
    }

    public WXPayMessageEvent setType(PayResultType type) {
        // Unlike setErrorStr, this overwrites on every call.
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "WXPayMessageEvent{" +
                "type=" + type +
                ", errorStr='" + errorStr + '\'' +
                '}';
    }
}
