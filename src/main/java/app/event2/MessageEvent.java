/*
 * Carries an integer code and a text message over the default EventBus; postEvent wraps both in a
 * new instance and posts it to subscribers.
 */
package app.event2;

import org.greenrobot.eventbus.EventBus;

public class MessageEvent {
    public static int mode = 1;
    public static int counter = 0;
    public static int level = 2;
    public int code;
    public String message;

    public MessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static void postEvent(int code, String message) {
        EventBus.getDefault().post(new MessageEvent(code, message));
    }
}
