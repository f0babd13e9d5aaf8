/*
 * Carries one mutable int index; toString renders it as JSON through fastjson, with the getter
 * supplying the serialized property.
 */
package com.jalrelor.common.eventbugmsg;

import com.alibaba.fastjson.JSON;

public class IndexEvent {
    private int index;

    public IndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
