/*
 * EventBus event pairing a numeric id with a message string; post builds one and sends it on the
 * default bus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 简述: 消息事件类
 * <p>
 */
public class MessageEvent {

    public long id;
    public String message;

    public static void post(long id, String message) {
        EventBus.getDefault().post(new MessageEvent(id, message));
    }

    public MessageEvent(long id, String message) {
        this.id = id;
        this.message = message;
    }
}
