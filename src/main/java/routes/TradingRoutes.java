/*
 * Holds the /trading/ route paths for the trading account, account records, withdrawal and its
 * authentication step, and trading records with their detail page, each the prefix plus a page
 * name.
 */
package routes;

public class TradingRoutes {

  private static final String prefix = "/trading/";

  /** 交易账户 */
  public static final String tradingAccountPage = prefix + "TradingAccountPage";

  /** 我的账户记录 */
  public static final String accountRecordPage = prefix + "AccountRecordPage";

  /** 提现页的认证页面 */
  public static final String withdrawAuthenticationPage = prefix + "WithdrawAuthenticationPage";

  /** 提现页面 */
  public static final String withdrawPage = prefix + "WithdrawPage";

  /** 交易记录页面 */
  public static final String tradingRecordPage = prefix + "TradingRecordPage";

  /** 交易记录明细 */
  public static final String tradingRecordDetailPage = prefix + "TradingRecordDetailPage";
}
