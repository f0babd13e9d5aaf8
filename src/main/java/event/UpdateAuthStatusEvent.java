package event;

/**
 * Posted after a company or personal construction certification was saved; its status is read again.
 */
public class UpdateAuthStatusEvent {
}
