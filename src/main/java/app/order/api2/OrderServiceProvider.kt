/*
 * Lazily builds one OrderService from ApiClient on first request: a check, then a lock on this
 * object's class and a recheck, so concurrent first callers create it once.
 */
package app.order.api2

import com.jalrelor.common.network.ApiClient

object OrderServiceProvider
{
    @Volatile
    private lateinit var orderService: OrderService

    fun getOrderService(): OrderService
    {
        if (!::orderService.isInitialized)
        {
            synchronized(OrderServiceProvider::class.java)
            {
                if (!::orderService.isInitialized)
                {
                    orderService = ApiClient.getInstance().setCreate(OrderService::class.java)
                }
            }
        }
        return orderService
    }
}
