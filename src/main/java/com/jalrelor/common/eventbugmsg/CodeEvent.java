/*
 * Carries one mutable int code; toString serializes the event to JSON through fastjson, which
 * reads the code via its getter.
 */
package com.jalrelor.common.eventbugmsg;

import com.alibaba.fastjson.JSON;

public class CodeEvent {
    private int code;

    public final static int DEFAULT_CODE = 10021;

    public CodeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
