package app.auth;

public class AuthRoutes {
    private static final String modulePath = "/authenticationmodule/";
    /**
     * Resolves to "/authenticationmodule/NorsaNixOActivity", so changing modulePath moves this
     * route.
     */
    public static final String norsaNixActivityPath = modulePath + "NorsaNixOActivity";
}
