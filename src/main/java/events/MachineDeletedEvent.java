package events;

/**
 * Posted after a machine or worker certification was deleted; carries its id.
 */
public class MachineDeletedEvent {

    private final long machineId;

    public MachineDeletedEvent(long machineId) {
        this.machineId = machineId;
    }

    public long getMachineId() {
        return machineId;
    }
}
