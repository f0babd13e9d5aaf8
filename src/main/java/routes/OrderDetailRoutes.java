/*
 * Holds the /orderdetail/ route path of the order detail page.
 */
package routes;

public class OrderDetailRoutes {
    private static final String prefix = "/orderdetail/";

    public static final String orderDetailActivity = prefix + "OrderDetailActivity";

}
