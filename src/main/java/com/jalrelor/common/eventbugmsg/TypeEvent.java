/*
 * Created only through create, since the constructor is private; the type can later change through
 * setType, and label stays null until setLabel. The TYPE constants 1 to 3 are not enforced.
 * toString serializes through fastjson.
 */
package com.jalrelor.common.eventbugmsg;

import com.alibaba.fastjson.JSON;

public class TypeEvent {
    private int type;

    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    public final static int TYPE_THREE = 3;
    private String label;

    public static TypeEvent create(int type) {
        return new TypeEvent(type);
    }

    private TypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
