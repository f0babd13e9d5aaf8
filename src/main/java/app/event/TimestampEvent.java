/*
 * EventBus event carrying one long timestamp, which the static post helper sends on the default
 * bus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 简述: 时间戳事件
 * <p>
 */
public class TimestampEvent {

    public long timestamp;

    public TimestampEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public static void post(long timestamp) {
        EventBus.getDefault().post(new TimestampEvent(timestamp));
    }
}
