/*
 * Helpers for lists: listOf copies varargs into a new ArrayList in argument order, and isEmpty
 * treats null and zero-size lists alike.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

import display.ArgChecks;

public class ListUtils {
    public final static <T> ArrayList<T> listOf(T... items) {
        ArgChecks.requireNonNull(items);

        ArrayList<T> list = new ArrayList<>();

        for (T item : items) {
            list.add(item);
        }

        return list;
    }

    /**
     * Always returns a non-null Boolean.
     */
    public static final Boolean isEmpty(List list) {
        if (list == null) {
            return Boolean.TRUE;
        }

        if (list.size() <= 0) {
            return Boolean.TRUE;
        }

        return Boolean.FALSE;
    }
}
