/*
 * Lazily builds one shared OrderApi through ApiClient on the first getApi call; volatile plus
 * double-checked locking gives concurrent callers that same instance.
 */
package app.order.api3;

import com.jalrelor.common.network.ApiClient;

public class OrderApiHolder {
    private static volatile OrderApi instance;

    public static OrderApi getApi() {
        if (instance == null) {
            synchronized (OrderApiHolder.class) {
                if (instance == null) {
                    instance = ApiClient.getInstance().createService(OrderApi.class);
                }
            }
        }
        return instance;
    }
}
