/*
 * Holds fixed module tag strings; MODULE_MEMORY_CACHE has the same text as the tag MemoryCache
 * logs under.
 */
package monitor.module

object ModuleNames {

    const val MODULE_APPLICATION = "application"
    const val MODULE_ACTIVITY = "activity"
    const val MODULE_FRAGMENT = "fragment"
    const val MODULE_ACTIVITY_MANAGER = "activity_manager"
    const val MODULE_APP_MANAGER = "app_manager"
    const val MODULE_HTTP_MANAGER = "http_manager"
    const val MODULE_MEMORY_CACHE = "memory_cache"
    const val MODULE_SHARED_PREFERENCE = "shared_preference"
}
