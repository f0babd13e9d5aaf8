package events;

/**
 * Posted after a machine or worker certification was shown or hidden; carries the new status and its id.
 */
public class MachineStatusChangedEvent {

    private final int status;
    private final long machineId;

    public MachineStatusChangedEvent(int status, long machineId) {
        this.status = status;
        this.machineId = machineId;
    }

    public int getStatus() {
        return status;
    }

    public long getMachineId() {
        return machineId;
    }
}
