/*
 * Holds the /invoice/ route path of the invoice management page.
 */
package routes;

public class InvoiceRoutes {

  private static final String prefix = "/invoice/";

  /** 发票管理页面 */
  public static final String invoicePage = prefix + "InvoicePage";
}
