package notifier;

import org.greenrobot.eventbus.EventBus;

import events.MachineAddInfoEvent;

/**
 * Tells the machine certification forms that the extra information under "machine_add_info" changed.
 */
public class AuthNotifier {

    public static void notifyRefresh() {
        EventBus.getDefault().post(new MachineAddInfoEvent());
    }
}
