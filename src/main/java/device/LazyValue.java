/*
 * Builds a value on the first get, by calling create, and returns that same value afterwards.
 * Double-checked locking on this object makes racing threads share a single create call.
 */
package device;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LazyValue<T> {

    public volatile T value;

    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public abstract T create(Object... params);

    /**
     * Only the params of the first call reach create; later params are ignored. If create returns
     * null, initialized is still set, so create never runs again and get keeps returning null.
     */
    public final T get(Object... params) {
        if (!initialized.get() && value == null) {
            synchronized (this) {
                if (!initialized.get() && value == null) {
                    value = create(params);
                    initialized.set(true);
                }
            }
        }
        return value;
    }
}
