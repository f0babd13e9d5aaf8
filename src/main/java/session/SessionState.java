package session;

/**
 * Whether a signed-in session is active in this process. Logging out from the settings screen
 * clears it before the login service signs the user out.
 */
public final class SessionState {

    public static boolean active;

    private SessionState() {
    }
}
