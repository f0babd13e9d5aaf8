/*
 * Reads and builds Android Bundles. The comparison methods look for a Map serialized under
 * PAGE_COMPARE and check named entries through mapValueEquals, which matches only values of the
 * same boxed type. bundleOf and parseQueryToBundle build bundles from name/value arguments or from
 * a URL query, and hasTypedValue checks that a key holds a usable value of a given class. The
 * varargs methods take alternating String names and values.
 */
package app.util;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Map;

import app.exception.InvalidArgumentException;
import display.ArgChecks;

public class BundleUtils {

    /**
     * Key under which callers store the Serializable map that the comparison methods read.
     */
    public static final String PAGE_COMPARE = "page_compare";

    public static boolean bundleValueEquals(@NonNull Bundle bundle, @NonNull String name, @NonNull Object value) {
        ArgChecks.requireNonNull(bundle);
        ArgChecks.requireNonNull(name);
        ArgChecks.requireNonNull(value);
        // A bundle without the map compares unequal for every name instead of failing.
        if (!bundle.containsKey(PAGE_COMPARE)) {
            return false;
        }
        Map<String, Object> map = (Map<String, Object>) bundle.getSerializable(PAGE_COMPARE);
        return mapValueEquals(map, name, value);
    }

    public static boolean mapValueEquals(@NonNull Map<String, Object> data, @NonNull String key, @NonNull Object value) {
        ArgChecks.requireNonNull(data);
        ArgChecks.requireNonNull(key);
        ArgChecks.requireNonNull(value);
        boolean b = false;
        // Returns false for a missing key, for a stored value of a type not listed below such as
        // Long or Boolean, and for a type mismatch, which is logged; a stored Integer 5 against an
        // expected Long 5 logs the Integer message and returns false.
        if (!data.containsKey(key)) {
            return b;
        }
        Object dataValue = data.get(key);
        if (dataValue instanceof String) {
            if (value instanceof String) {
                b = TextUtils.equals((String) dataValue, (String) value);
            } else {
                Logger.info("zzh", "类型不对 String");
            }
        } else if (dataValue instanceof Integer) {
            if (value instanceof Integer) {
                b = dataValue.equals(value);
            } else {
                Logger.info("zzh", "类型不对 Integer");
            }
        } else if (dataValue instanceof Double) {
            if (value instanceof Double) {
                b = dataValue.equals(value);
            } else {
                Logger.info("zzh", "类型不对 Double");
            }
        } else if (dataValue instanceof Float) {
            if (value instanceof Float) {
                b = dataValue.equals(value);
            } else {
                Logger.info("zzh", "类型不对 Float");
            }
        } else if (dataValue instanceof Character) {
            if (value instanceof Character) {
                b = dataValue.equals(value);
            } else {
                Logger.info("zzh", "类型不对 Character");
            }
        } else if (dataValue instanceof Byte) {
            if (value instanceof Byte) {
                b = dataValue.equals(value);
            } else {
                Logger.info("zzh", "类型不对 Byte");
            }
        } else if (dataValue instanceof Short) {
            if (value instanceof Short) {
                b = dataValue.equals(value);
            } else {
                Logger.info("zzh", "类型不对 Short");
            }
        }
        return b;
    }

    public static boolean bundleMatchesAll(@NonNull Bundle bundle, Object... pairs) {
        ArgChecks.checkPairs(pairs);
        ArgChecks.requireNonNull(bundle);
        if (!bundle.containsKey(PAGE_COMPARE)) {
            return false;
        }
        Map<String, Object> map = (Map<String, Object>) bundle.getSerializable(PAGE_COMPARE);
        // Stops at the first name that does not match; with no pairs the result is true once the
        // map key exists.
        for (int i = 0; i < pairs.length; i += 2) {
            String name = (String) pairs[i];
            Object value = pairs[i + 1];
            if (!mapValueEquals(map, name, value)) {
                return false;
            }
        }
        return true;
    }


    public static boolean mapMatchesAll(@NonNull Map<String, Object> data, Object... pairs) {
        ArgChecks.checkPairs(pairs);
        ArgChecks.requireNonNull(data);
        // Same all-must-match loop as bundleMatchesAll, run on a map the caller already holds; no
        // pairs gives true.
        for (int i = 0; i < pairs.length; i += 2) {
            String name = (String) pairs[i];
            Object value = pairs[i + 1];
            if (!mapValueEquals(data, name, value)) {
                return false;
            }
        }
        return true;
    }

    public static Bundle parseQueryToBundle(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Only the text between the first and second question mark is read; null, empty, or input
        // without a query part such as page? returns null.
        String[] querys = value.split("\\?");
        if (querys.length < 2) {
            return null;
        }
        String query = querys[1];
        String[] pairs = query.split("&");
        String[] kvs;
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i++) {
            // Each pair needs exactly one equals sign and a non-empty value: a=b passes, while a=,
            // a or a=b=c throws InvalidArgumentException. Values are stored as strings, so id=3
            // stores the String 3.
            kvs = pairs[i].split("=");
            if (kvs == null || kvs.length != 2) {
                throw new InvalidArgumentException();
            }
            String key = kvs[0];
            String val = kvs[1];
            bundle.putString(key, val);
        }
        return bundle;
    }

    public static Bundle bundleOf(Object... pairs) {
        ArgChecks.checkPairs(pairs);
        Bundle bundle = new Bundle();
        String key;
        Object value;
        for (int i = 0; i < pairs.length; i += 2) {
            key = (String) pairs[i];
            value = pairs[i + 1];
            // Order matters: String and the numeric wrappers are Serializable too, so they are
            // tested before the final branch to get typed entries; other Serializable values go to
            // putSerializable, and a null or non-Serializable, non-Parcelable value is skipped
            // without error.
            if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof Byte) {
                bundle.putByte(key, (Byte) value);
            } else if (value instanceof Short) {
                bundle.putShort(key, (Short) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            }
        }
        return bundle;
    }

    /**
     * Any non-blank String passes whatever type is given; other values need a runtime class whose
     * name equals the type's exactly, so an Integer checked against int.class, or a subclass
     * against its parent, fails. A null bundle, missing key or null value gives false.
     */
    @SuppressWarnings("rawtypes")
    public static final boolean hasTypedValue(Bundle bundle, @NonNull String key, @NonNull Class type) {
        ArgChecks.requireNonNull(key);
        ArgChecks.requireNonNull(type);
        if (bundle == null) {
            return false;
        }
        if (!bundle.containsKey(key)) {
            return false;
        }
        Object val = bundle.get(key);
        if (val == null) {
            return false;
        }
        if (val instanceof String) {
            return !TextUtils.isEmpty(((String) val).trim());
        }
        if (!TextUtils.equals(val.getClass().getName(), type.getName())) {
            return false;
        }
        return true;
    }

    public static final boolean hasAllTypedValues(Bundle bundle, @NonNull Object... pairs) {
        ArgChecks.checkPairs(pairs);
        if (bundle == null) {
            return false;
        }
        String key;
        Class value;
        // Pairs alternate String keys and Class objects; the first failing key ends the check with
        // false, and no pairs with a non-null bundle gives true.
        for (int i = 0; i < pairs.length; i += 2) {
            key = (String) pairs[i];
            value = (Class) pairs[i + 1];
            if (!hasTypedValue(bundle, key, value)) {
                return false;
            }
        }
        return true;
    }
}
