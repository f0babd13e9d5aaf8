package events;

/**
 * Closes the housekeeping detail screen that receives it.
 */
public class HouseKeepingFinishEvent {
}
