/*
 * Holds the /vip/ route paths for the VIP center, records and the payment success and failure
 * pages.
 */
package routes;

public class VipRoutes {

  private static final String prefix = "/vip/";

  public static final String openLanveNorPage = prefix + "OpenLanveNorPage";

  /**
   * 一个入口
   *
   * <p>超级管理员 -- 会场
   *
   * <p>普通管理员 -- 有关闭超级管理的选项
   *
   * <p>没有开通vip的 -- 有开通
   */
  public static final String vipCenterActivity = prefix + "VipCenterActivity";

  /**
   * The VIP record path, distinct from VipCenterRoutes and MemberRoutes, which use other group
   * segments.
   */
  public static final String vipRecordActivity = prefix + "VipRecordActivity";

  /** 支付成功 */
  public static final String paySuccessActivity = prefix + "PaySuccessActivity";

  /** 支付失败 */
  public static final String payFailedActivity = prefix + "PayFailedActivity";
}
