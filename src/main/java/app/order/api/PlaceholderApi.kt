/*
 * Declares a BaseOrderApi implementation with no members of its own.
 */
package app.order.api

import order.api.BaseOrderApi

class PlaceholderApi : BaseOrderApi
