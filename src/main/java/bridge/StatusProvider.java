package bridge;

/**
 * The user's login state, for code outside the app module.
 */
public interface StatusProvider {

    boolean isLoggedIn();

    String getStatusText();

    /** Opens the login page. */
    void toLogin();
}
