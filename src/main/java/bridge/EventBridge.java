package bridge;

/**
 * The app's web view, for code outside the app module.
 */
public interface EventBridge {

    void logEvent(String url, String needLogin);

    void logEventWithFlag(String url, String needLogin, boolean showNav);

    void openWebPage(String url);
}
