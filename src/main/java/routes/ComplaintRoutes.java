/*
 * Holds the /complaint/ route path of the complaint page.
 */
package routes;

public class ComplaintRoutes {

  private static final String prefix = "/complaint/";

  public static final String complaintActivity = prefix + "ComplaintActivity";
}
