/*
 * EventBus signal with no data; post sends a new instance each time.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 简述: 通用事件(没有数据的)
 * <p>
 */
public class RefreshEvent {

    public static void post() {
        EventBus.getDefault().post(new RefreshEvent());
    }
}
