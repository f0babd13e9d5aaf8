/*
 * Strips leading characters from an Editable in place, deleting one character per step and
 * recursing until the text no longer starts with any given prefix, or with a zero.
 */
package app.util;

import android.text.Editable;

public class EditableUtils {
    public static void removePrefixes(Editable editable, String... prefixes) {
        if (editable == null || editable.length() <= 0) return;
        if (prefixes == null || prefixes.length <= 0) return;

        boolean hasPrefix = false;

        for (String prefix : prefixes) {
            if (editable.toString().startsWith(prefix)) {
                hasPrefix = true;
                break;
            }
        }

        if (hasPrefix) {
            // With prefixes "+" and "0", "+0012" loses one character per pass, "0012", "012", down
            // to "12".
            editable.delete(0, 1);

            removePrefixes(editable, prefixes);
        }
    }

    public static void removeLeadingZeros(Editable editable) {
        if (editable == null) return;

        if (editable.toString().startsWith("0")) {
            editable.delete(0, 1);

            removeLeadingZeros(editable);
        }
    }
}
