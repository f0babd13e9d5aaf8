/*
 * Holds the process-wide remote SDK configuration as static state: a shared instance, a default
 * per-node setting (disabled, timeout 200), a default SdkConfig, and the location the
 * configuration is fetched from. `settings` starts as `defaultSettings` and is replaced by
 * assigning a new SdkConfig. `lastUpdateTime` starts at -1. NodeConfig is an immutable value pair
 * that compares, hashes and prints by both fields.
 */
package app.config;

import annotation.NonNull2;
import annotation.Nullable2;
import config2.SdkConfig;

public final class RemoteConfig {

  public static final RemoteConfig instance = new RemoteConfig();

  public static final NodeConfig defaultNodeConfig = new NodeConfig(false, 200L);

  // Kotlin default-arguments constructor: mask 15 leaves all four parameters at their defaults
  public static final SdkConfig defaultSettings = new SdkConfig(false, null, null, null, 15);

  public static final String configUrl = "https://lf-event-manager.oceanengine.com/obj/oceanus-project/android_sdk_conf.json";

  /**
   * Annotated non-null so readers use it without a null check; anything that replaces it should
   * assign a non-null SdkConfig.
   */
  @NonNull2 public static SdkConfig settings = defaultSettings;

  /**
   * Volatile, so a write on one thread is visible to readers on other threads; holds -1 until
   * something assigns it.
   */
  public static volatile long lastUpdateTime = -1L;

  public final static class NodeConfig {

    public final boolean enabled;
    public final long timeout;

    public NodeConfig() {
      this(false, 200L);
    }

    public NodeConfig(boolean enabled, long timeout) {
      this.enabled = enabled;
      this.timeout = timeout;
    }

    // Kotlin default-arguments constructor: bit 1 defaults enabled, bit 2 defaults timeout
    public NodeConfig(boolean enabled, long timeout, int defaultsMask) {
      // Each mask bit replaces its argument with the default. Mask 3 gives (false, 200) whatever
      // is passed; mask 2 with enabled true and timeout 50 gives (true, 200).
      this((defaultsMask & 1) != 0 ? false : enabled, (defaultsMask & 2) != 0 ? 200L : timeout);
    }

    @Override
    public boolean equals(@Nullable2 Object o) {
      if (this == o) {
        return true;
      }
      if (o instanceof NodeConfig) {
        NodeConfig other = (NodeConfig) o;
        return enabled == other.enabled && timeout == other.timeout;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = (enabled ? 1 : 0) * 31;
      // The 64-bit timeout is folded into 32 bits by xoring it with its upper half. enabled adds
      // 31 or 0, so (true, 200) hashes to 231.
      return result + (int) (timeout ^ timeout >>> 32);
    }

    @Override
    @NonNull2
    public String toString() {
      return "INodeConfig(enable=" + enabled + ", timeout=" + timeout + ")";
    }
  }
}
