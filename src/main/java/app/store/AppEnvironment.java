package app.store;

/**
 * Which backend the app talks to. ServerUrls and ApiEndpoints build their addresses from it;
 * EnvSwitcher sets it from the on-device flags, and the app's start from the "people.server" setting.
 */
public class AppEnvironment {

    public enum ServerType {
        SERVER_PRODUCTION,
        SERVER_TEST,
        SERVER_DEVELOP,
        SERVER_CUSTOM
    }

    public static ServerType serverType = ServerType.SERVER_PRODUCTION;
}
