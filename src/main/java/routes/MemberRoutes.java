/*
 * Holds the /member/ route path of the VIP member page.
 */
package routes;

public class MemberRoutes {

  private static final String prefix = "/member/";
  /** vip会员页面 */
  public static final String vipMemberPage = prefix + "VipMemberPage";
}
