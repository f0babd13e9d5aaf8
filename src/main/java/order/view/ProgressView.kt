package order.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 * Reports progress for the order with the given string id.
 */
interface ProgressView : MvpContract.MvpMarker {
    fun reportProgress(orderId: String)
}
