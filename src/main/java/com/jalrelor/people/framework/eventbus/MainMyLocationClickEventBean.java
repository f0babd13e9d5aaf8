/*
 * Event posted on the default EventBus when the main screen's location button is pressed. It
 * carries which search mode is active and whether locating should be cancelled. The constructor is
 * private, so postEvent is the only way to create and send one.
 */
package com.jalrelor.people.framework.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * MainActivity "定位" 按钮被点击
 */
public class MainMyLocationClickEventBean {
    public enum MainLocationSource {
        machine,//帮我找机手
        worker,
        merchant//帮我找商户
    }

    public MainLocationSource mainLocationSource;
    public boolean cancelLocation;//是否取消定位

    private MainMyLocationClickEventBean(MainLocationSource mainLocationSource, boolean cancelLocation) {
        this.mainLocationSource = mainLocationSource;
        this.cancelLocation = cancelLocation;
    }

    /**
     * The event is posted on the default bus, so delivery follows EventBus's default rules for
     * each subscriber's thread mode.
     */
    public static void postEvent(MainLocationSource mainLocationSource, boolean cancelLocation) {
        EventBus.getDefault().post(new MainMyLocationClickEventBean(mainLocationSource, cancelLocation));
    }
}
