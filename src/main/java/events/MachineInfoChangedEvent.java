package events;

/**
 * Posted after a machine or worker certification is saved or changed; lists and guides reload.
 */
public class MachineInfoChangedEvent {
}
