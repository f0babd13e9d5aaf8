/*
 * Looks plugins up by their class: getPlugin returns null when none matches, the set forms add or
 * remove several at once, and clearPlugins empties the registry.
 */
package flutterplugin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

public interface PluginRegistry {

    @Nullable
    FlutterPlugin getPlugin(@NonNull Class<? extends FlutterPlugin> pluginClass);

    void removePlugin(@NonNull Class<? extends FlutterPlugin> pluginClass);

    boolean hasPlugin(@NonNull Class<? extends FlutterPlugin> pluginClass);

    void addPlugin(@NonNull FlutterPlugin plugin);

    void addPlugins(@NonNull Set<FlutterPlugin> plugins);

    void removePlugins(@NonNull Set<Class<? extends FlutterPlugin>> plugins);

    void clearPlugins();
}
