/*
 * Holds the /order/ route path of the dispatch order fragment.
 */
package routes;

public class OrderRoutes {

  private static final String prefix = "/order/";

  public static final String dispatchOrderFragment = prefix + "DispatchOrderFragment";
}
