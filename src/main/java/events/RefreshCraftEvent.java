package events;

/**
 * Posted after a certification entry is saved; the step lists mark themselves as changed.
 */
public class RefreshCraftEvent {
}
