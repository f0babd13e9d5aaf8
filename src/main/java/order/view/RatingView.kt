package order.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 * Submits a grade string for an order and its receiving user, or loads that order's rating.
 */
interface RatingView : MvpContract.MvpMarker {
    fun submitRating(grade: String, orderId: String, receiveUserId: String)
    fun loadRating(orderId: String)
}
