/*
 * Holds the /systemIntent/ paths for opening a browser and third-party intents.
 */
package routes;

public class SystemIntentRoutes {

  private static final String prefix = "/systemIntent/";

  public static final String openBrowser = prefix + "OpenBrower";

  public static final String thirdIntent = prefix + "ThirdIntent";
}
