/*
 * Holds an enabled flag and a timeout as a mutable value object whose equality, hash code and text
 * form are all built from both fields.
 */
package config2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Config {

    public boolean enabled;
    public long timeout;

    public Config(boolean enabled, long timeout) {
        this.enabled = enabled;
        this.timeout = timeout;
    }

    public final long getTimeout() {
        return timeout;
    }


    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof Config)) return false;
        Config config = (Config) o;
        // Two configs are equal only when both fields match. A subclass instance cannot appear
        // because the class is final.
        return enabled == config.enabled &&
                timeout == config.timeout;
    }

    @Override
    public int hashCode() {
        // Example: enabled true and timeout 5 give 31 * 1 + 5 = 36. Changing a public field after
        // the object is stored in a hash set changes this value.
        int result = enabled ? 1 : 0;
        result = 31 * result + Long.hashCode(timeout);
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "Config(enable=" + enabled + ", timeout=" + timeout + ")";
    }
}
