/*
 * Static argument guards. The pair checks reject a null or odd-length array, and requireNonNull
 * throws NullPointerException with a fixed message. fail always throws RepeatedCallException,
 * passing the message only when it is non-empty.
 */
package display;

import android.text.TextUtils;

import app.exception.InvalidArgumentException;
import app.exception.RepeatedCallException;

import java.util.Objects;

public class ArgChecks {


    public static void checkStringPairs(String... pairs) {
        requireNonNull(pairs);
        // Five values leave remainder 1 and throw, while an empty varargs call passes.
        int length2Arg = pairs.length % 2;
        if (length2Arg > 0)
            throw new InvalidArgumentException("参数的长度不能为奇数");
    }

    public static void checkPairs(Object... pairs) {
        requireNonNull(pairs);
        int length2Arg = pairs.length % 2;
        if (length2Arg > 0)
            throw new InvalidArgumentException("参数的长度不能为奇数");
    }



    public static void requireNonNull(Object arg) {
        Objects.requireNonNull(arg,"这里不能为空");
    }

    public static void fail(String message) {
        throw TextUtils.isEmpty(message) ? new RepeatedCallException() : new RepeatedCallException(message);
    }
}
