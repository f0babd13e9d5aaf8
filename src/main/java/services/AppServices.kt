package services

import bridge.ServiceRegistry
import bridge.SettingsBridge
import com.jalrelor.people.common.utils.PageRouter

/**
 * The services the friends circle reaches by name. They are the ones bridge.ServiceRegistry holds:
 * pages open through its activity bridge and settings are read from its settings bridge.
 */
object AppServices {

    val router = Router

    val config: SettingsBridge
        get() = ServiceRegistry.settings

    object Router {
        /** Opens a route or link address. */
        fun open(path: String) {
            ServiceRegistry.activityBridge.navigate(path)
        }

        /** Opens the city selection page. */
        fun selectCity() {
            PageRouter.getInstance().openLocationSelectDefault()
        }
    }
}
