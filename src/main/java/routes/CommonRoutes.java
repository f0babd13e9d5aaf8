/*
 * Holds the /common/ route path of the picture preview page.
 */
package routes;

public class CommonRoutes {

  private static final String prefix = "/common/";
  /** 图片预览页面 */
  public static final String picturePreviewActivity = prefix + "PicturePreviewActivity";
}
