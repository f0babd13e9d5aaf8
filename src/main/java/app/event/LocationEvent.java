/*
 * EventBus event holding one location fix: coordinates, accuracy, time, an address and an enabled
 * flag, all public fields set by the constructor.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 简述: 通用位置改变事件
 * <p>
 */
public class LocationEvent {

    public double latitude;
    public double longitude;
    public float accuracy;
    public long timestamp;
    public String address;
    public boolean enabled;

    public LocationEvent(double latitude, double longitude, float accuracy, long timestamp,
                         boolean enabled, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.timestamp = timestamp;
        this.address = address;
        this.enabled = enabled;
    }

    /**
     * The success argument becomes the enabled field; the arguments are passed in the
     * constructor's order, with the flag before the address.
     */
    public static void post(double latitude, double longitude, float accuracy, long timestamp,
                            boolean success, String address) {
        EventBus.getDefault().post(new LocationEvent(
                latitude, longitude, accuracy, timestamp, success, address));
    }
}
