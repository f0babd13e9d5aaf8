/*
 * Holds a string key and two integer values for an update-price type.
 */
package com.jalrelor.ordermodule.activity

object UpdatePriceConstants {
    const val UPDATE_PRICE_TYPE_KEY = "update_price_type"
    const val VALUE_ONE = 1
    const val VALUE_TWO = 2
}
