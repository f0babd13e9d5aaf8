/*
 * Holds three /vipcenter/ fragment paths, separate from the /vip/ and /member/ groups.
 */
package routes;

public class VipCenterRoutes {

  private static final String prefix = "/vipcenter/";

  public static final String vipCenterGpsMainFragment = prefix + "VipCenterGpsMainFragment";

  public static final String vipMachineWorkerFragment = prefix + "VipMachineWorkerFragment";

  public static final String vipCenterGpsBuyFragment = prefix + "VipCenterGpsBuyFragment";
}
