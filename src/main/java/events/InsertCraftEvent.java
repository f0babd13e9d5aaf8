package events;

/**
 * Posted after a machine, worker or housekeeping certification entry is added; the step lists reload.
 */
public class InsertCraftEvent {
}
