/*
 * Holds the scan page path; the group segment /QrCode/ is capitalised and matched exactly.
 */
package routes;

public class QrCodeRoutes {
  private static final String prefix = "/QrCode/";

  /** 扫描页面 */
  public static final String capturePage = prefix + "CapturePage";
}
