/*
 * Process-wide static settings: an enabled flag that starts true and a Resolver that stays null
 * until setResolver is called; setLogEnabled only forwards its flag to p_2.a.
 */
package config;

import com.loc.p_2;

public class LocationConfig {

    private static boolean enabled = true;
    private static Resolver resolver;

    public static boolean isEnabled() {
        return enabled;
    }

    public static Resolver getResolver() {
        return resolver;
    }

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }

    public static void setLogEnabled(boolean flag) {
        p_2.a(flag);
    }

    public static void setResolver(Resolver resolver) {
        LocationConfig.resolver = resolver;
    }

}
