/*
 * Holds the /welcome/ route path of the splash page.
 */
package routes;

public class WelcomeRoutes {
    private static final String prefix = "/welcome/";

    public static final String splashRollActivity = prefix + "SplashRollActivity";
}
