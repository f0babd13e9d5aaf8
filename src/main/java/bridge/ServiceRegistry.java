package bridge;

/**
 * The app module's services for the code outside it; filled at start (see
 * com.jalrelor.people.bridge.BridgeModuleConfig).
 */
public final class ServiceRegistry {

    public static StatusProvider statusProvider;
    public static ActivityBridge activityBridge;
    public static ShareBridge shareBridge;
    public static ActionHandler actionHandler;
    public static DialogBridge dialogBridge;
    public static EventBridge eventHandler;
    public static SettingsBridge settings;

    private ServiceRegistry() {
    }

    public static final class Router {

        private Router() {
        }

        /** Opens a link (web or app route). */
        public static void navigate(String url) {
            activityBridge.navigate(url);
        }
    }
}
