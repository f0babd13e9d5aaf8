package event;

/**
 * Posted after a housekeeping certification was submitted.
 */
public class AuthSucceedEvent {
}
