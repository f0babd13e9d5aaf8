/*
 * Pairs an action name with a map of parameters and renders both as JSON through fastjson in
 * toString. The string constants supply the action names, but the constructor and setAction take
 * any string, so a receiver has to compare with equals against the constants. The no-argument
 * constructor leaves both fields null until the setters run.
 */
package com.jalrelor.common.eventbugmsg;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class OrderActionEvent {
    /**
     * Compare through these constants rather than retyping values, since the spelling style
     * varies: CANCEL_ORDER is "cancelOrder" while CONFIRM_ORDER is "confirm_order", and
     * DELETE_RECEIVED_ORDER's value differs from its name.
     */
    public static final String CANCEL_PROJECT = "cancelProject";
    public static final String CANCEL_ORDER = "cancelOrder";
    public static final String CANCEL_RECEIVE_ORDER = "cancelReceiveOrder";
    public static final String PASSIVE_CANCEL_RECEIVE_ORDER = "passive_cancel_receive_order";
    public static final String CONFIRM_OFFLINE_TO_ONLINE = "confirm_offline_to_online";
    public static final String DELETE_RELEASE_ORDER = "deleteReleaseOrder";
    public static final String DELETE_RECEIVED_ORDER = "deleteRecrivedOrder";
    public static final String DELETE_PROJECT = "deleteProject";
    public static final String CONFIRM_ORDER = "confirm_order";
    public static final String CONFIRM_PROJECT = "confirm_project";
    public static final String UPDATE_ORDER_PRICE = "update_order_price";
    public static final String ORDER_OFFLINE_TO_ONLINE = "order_offline_to_online";
    public static final String ORDER_OFFLINE_TO_ONLINE_CANCEL = "order_offline_to_online_cancel";
    public static final String ORDER_OFFLINE_TO_ONLINE_CANT = "order_offline_to_online_cant";
    public static final String CONFIRM_PRICE_UPDATE = "confirm_price_update";
    public static final String CANCEL_OFFLINE_TO_ONLINE_REFRESH = "cancel_offline_to_online_refresh";
    public static final String REPLACE_MECHANICAL = "replace_mechanical";
    public static final String RELEASE_STAR_OPERATION = "release_star_operation";
    public static final String RECEIVED_STAR_OPERATION = "received_star_operation";
    public static final String ORDER_DELETE = "order_delete";
    public static final String UPDATE_PRICE_CHANGE_REAL = "update_price_change_real";
    public static final String RELEASE_CONFIRM_COMPLETION = "release_confirm_completion";

    /**
     * Stored by reference as passed, so later changes to the caller's map show up in the event and
     * in its JSON.
     */
    private Map<String, Object> params;
    private String action;

    public Map<String, Object> getParams() {
        return params;
    }

    public String getAction() {
        return action;
    }

    public OrderActionEvent() {

    }

    public OrderActionEvent(String action, Map<String, Object> params) {
        this.action = action;
        this.params = params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
