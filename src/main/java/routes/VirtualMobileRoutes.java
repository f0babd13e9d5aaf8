/*
 * Holds the two /virtual/ paths of the virtual mobile pages.
 */
package routes;

public class VirtualMobileRoutes {
    private static final String prefix = "/virtual/";

    public static final String virtualMobileUi = prefix + "VirtualMobileUI";

    public static final String virtualMobileTwoUi = prefix + "VirtualMobileTwoUI";

}
