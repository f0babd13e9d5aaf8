package com.jalrelor.common.eventbugmsg;

import java.util.Map;

/**
 * A general EventBus message: an action name with its parameters (the order screens), or a numeric
 * type with a tag and an item id (the friends screens).
 */
public class EventMessage extends BaseEvent {
    public String action;
    public Map<String, Object> params;
    private int type;
    private String tag;
    private String id;

    public EventMessage() {
    }

    public EventMessage(String action, Map<String, Object> params) {
        this.action = action;
        this.params = params;
    }

    public EventMessage(int type) {
        this.type = type;
    }

    public EventMessage(int type, String tag, String id) {
        this.type = type;
        this.tag = tag;
        this.id = id;
    }

    public int type() {
        return type;
    }

    public String tag() {
        return tag;
    }

    public String id() {
        return id;
    }
}
