/*
 * Holds the /bank/ route paths, each the private prefix plus a page name, for the card list, bank
 * choice, card entry and card scan pages.
 */
package routes;

public class BankRoutes {

  private static final String prefix = "/bank/";
  /** 银行主页面 */
  public static final String bankListPage = prefix + "BankListPage";
  /** 银行名称主页面，选择银行的那个 */
  public static final String bankNameListPage = prefix + "BankNameListPage";
  /** 添加银行卡信息 */
  public static final String bankAddPage = prefix + "BankAddPage";
  /** 锁是扫描银行卡页面 */
  public static final String bankCardScanPage = prefix + "BankCardScanPage";
}
