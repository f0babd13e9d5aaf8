/*
 * Holds the /orderpage/ route path of the receiving order details page.
 */
package routes;

public class OrderPageRoutes {
    private static final String prefix = "/orderpage/";

    public static final String receivingOrderDetailsActivity = prefix + "ReceivingOrderDetailsActivity";

}
