package events;

/**
 * Posted after the extra information of a machine without a cloud box was stored under "machine_add_info"; the machine forms read it back.
 */
public class MachineAddInfoEvent {
}
