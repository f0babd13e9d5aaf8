/*
 * Holds the /site/ route paths for the site home, site detail, my sites and machine or worker
 * detail pages. siteMain and machineDetail start in lower case, unlike SiteDetailUI.
 */
package routes;

public class SiteRoutes {

  private static final String prefix = "/site/";

  /** 工地主页 */
  public static final String siteMain = prefix + "siteMain";
  /** 工地详情 */
  public static final String siteDetailUi = prefix + "SiteDetailUI";
  /** 我的工地列表 */
  public static final String mySiteActivity = prefix + "MySiteActivity";
  /** 机械设备详情页面 */
  public static final String machineDetail = prefix + "machineDetail";
  /** 机械设备（班组）详情页（新） */
  public static final String machineDetailB = prefix + "machineDetailB";

  /** 工友详情页面 */
  public static final String workerDetailAb = prefix + "workerDetailAB";
}
