/*
 * Reads system properties by calling SystemProperties.get directly. If that call throws, it calls
 * get by reflection on an instance built once and shared.
 */
package device;

import android.os.SystemProperties;

public class SystemPropertyReader {

    public static volatile Object gDefault = null;

    /**
     * This uses double-checked locking on the class, and the volatile field lets other threads see
     * the built instance. If construction fails, gDefault stays null and the next call tries
     * again.
     */
    public final Object getDefault() {
        if (gDefault == null) {
            synchronized (SystemPropertyReader.class) {
                if (gDefault == null) {
                    try {
                        Class<?> cs = Class.forName("android.os.SystemProperties");
                        java.lang.reflect.Constructor<?> ctor = cs.getDeclaredConstructor();
                        ctor.setAccessible(true);
                        gDefault = ctor.newInstance();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        }
        return gDefault;
    }

    public String getProperty(String key) {
        try {
            return SystemProperties.get(key);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // fall back to calling the hidden API through reflection
            String property = "";
            // If getDefault returned null, instance.getClass() throws NullPointerException. The
            // Throwable catch absorbs it and "" is returned. Only IllegalArgumentException reaches
            // the caller.
            try {
                Object instance = getDefault();
                property = (String) instance.getClass().getMethod("get", String.class).invoke(instance, key);
            } catch (IllegalArgumentException e) {
                throw e;
            } catch (Throwable ignored) {
            }
            return property;
        }
    }
}
