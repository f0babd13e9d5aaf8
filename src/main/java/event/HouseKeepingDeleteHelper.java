package event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted after a housekeeping entry was deleted; carries its id so the lists drop the row.
 */
public class HouseKeepingDeleteHelper {

    private final long machineId;

    public HouseKeepingDeleteHelper(long machineId) {
        this.machineId = machineId;
    }

    public long getMachineId() {
        return machineId;
    }

    public static void notifyDeleted(long id) {
        EventBus.getDefault().post(new HouseKeepingDeleteHelper(id));
    }
}
