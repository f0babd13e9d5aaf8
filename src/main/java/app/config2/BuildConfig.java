package app.config2;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.jalrelor.people.site";
    public static final String BUILD_TYPE = "release";
}
