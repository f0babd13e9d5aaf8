package order.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 * Adds no methods to MvpContract.MvpMarker; it only tags a type with that marker.
 */
interface EmptyView : MvpContract.MvpMarker {
}
