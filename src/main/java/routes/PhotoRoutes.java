/*
 * Holds the /photo/ route paths for picking, cropping and selecting pictures, plus three plain
 * keys, filePath, ossUrl and ossList, which carry no prefix and are not paths.
 */
package routes;

public class PhotoRoutes {

  /** 进入页面参数 */
  public static final String filePathKey = "filePath";

  public static final String ossUrlKey = "ossUrl";

  public static final String ossListKey = "ossList";

  private static final String prefix = "/photo/";

  /** 图片选择主页面 */
  public static final String pictureSelectPage = prefix + "PictureSelectPage";

  /** 图片裁剪页面 */
  public static final String pictureCropPage = prefix + "PictureCropPage";

  /** 图片选择的界面，选择图片的界面 */
  public static final String matisseSelectPage = prefix + "MatisseSelectPage";
}
