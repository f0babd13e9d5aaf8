/*
 * Holds the /map/ route paths for choosing a location, geocoding and commonly used addresses, each
 * the prefix plus a page name.
 */
package routes;

public class MapRoutes {
    private static final String prefix = "/map/";
    public static final String locationAddressActivity = prefix + "LocationAddressActivity";

    public static final String geocoderActivity = prefix + "GeocoderActivity";

    public static final String commonlyUsedAddressActivity = prefix + "CommonlyUsedAddressActivity";

}
