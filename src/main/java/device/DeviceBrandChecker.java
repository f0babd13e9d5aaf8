/*
 * Detects two device families. One is found by a non-empty ro.build.version.emui system property,
 * read through reflection. The other is found by a brand or manufacturer string that starts with
 * "honor".
 */
package device;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceBrandChecker {

    public static final int DEFAULT_FLAG = 0;

    private static AtomicBoolean isEmui = new AtomicBoolean(false);

    /**
     * SystemProperties is a hidden class, so it is reached by reflection. Passing clazz as the
     * receiver works because get is static and the receiver is ignored. Any failure, such as a
     * missing class or denied access, returns false.
     */
    public static boolean isEmui() {

        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            String manufacturer = (String) method.invoke(clazz, "ro.build.version.emui");
            if (!TextUtils.isEmpty(manufacturer)) {
                return true;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }

    public static boolean isHonor() {
        String brand = Build.BRAND;
        // Both checks lower-case the string before the prefix test, so "HONOR" and "Honor" match
        // as well.
        if (!TextUtils.isEmpty(brand) && brand.toLowerCase().startsWith("honor")) {
            return true;
        }
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().startsWith("honor")) {
            return true;
        }
        return "HONOR".equalsIgnoreCase(manufacturer);
    }
}
