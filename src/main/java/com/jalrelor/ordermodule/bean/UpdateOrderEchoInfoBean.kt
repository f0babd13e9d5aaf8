package com.jalrelor.ordermodule.bean

/**
 * Order terms shown for editing (order/itemsOrderV256/orderInfo): price, duration with its unit and
 * start time. priceType 2 has no duration. paidMoney is the difference of an edited copy to the
 * loaded amount.
 */
data class UpdateOrderEchoInfoBean(
    var itemId: Long = 0L,
    var orderId: String? = null,
    var priceType: Int = 0,
    var money: Double = 0.0,
    var paidMoney: Double = 0.0,
    var period: Int = 0,
    var dataUnit: String = "",
    var startTime: String = "",
    var itemsStartTime: String? = null,
    var isPrivedexPay: Boolean = false
)
