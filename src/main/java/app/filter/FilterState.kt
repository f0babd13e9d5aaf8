/*
 * Mutable holder of five view flags and three nullable callbacks. Enabled, expanded and visible
 * start true, selected and checked start false, and all callbacks start null.
 */
package app.filter

import callback.EventListener
import app.callback3.TextProvider
import app.callback3.TextSupplier

/**
 * 筛选状态
 */
class FilterState {

    // 启停状态
    var enabled: Boolean = true

    // 选中状态
    var selected: Boolean = false

    // 展开状态
    var expanded: Boolean = true

    // 勾选状态
    var checked: Boolean = false

    // 可见状态
    var visible: Boolean = true

    // 回调
    var listener: TextSupplier? = null
    var options: TextProvider? = null
    var sortOption: EventListener? = null
}
