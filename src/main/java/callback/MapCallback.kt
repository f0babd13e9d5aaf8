package callback

/**
 * A click or result handed on as a map of named values (e.g. "position" of the tapped row).
 */
interface MapCallback {
    fun onCallback(map: Map<String, *>)
}
