package event;

/**
 * Posted before the housekeeping list opens after a certification was submitted.
 */
public class HouseKeepingListEvent {
}
