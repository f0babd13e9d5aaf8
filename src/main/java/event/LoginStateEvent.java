package event;

/**
 * Posted when the user's login state changed; the first-install guide stops waiting for it.
 */
public class LoginStateEvent {
}
