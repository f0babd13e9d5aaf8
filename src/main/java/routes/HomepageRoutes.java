/*
 * Holds the /homepage/ route paths for the home, search, detail, map, location, web view, password
 * and shop pages, along with one changeable flag. Each path is the private prefix plus a page name
 * and is matched as exact text.
 */
package routes;

public class HomepageRoutes {
    private static final String prefix = "/homepage/";

    public static final String home = prefix + "Home";

    /**
     * Its page segment is upper snake_case, unlike every other entry in this group.
     */
    public static final String engineerSearchInfoListActivity = prefix + "ENGINEER_SEARCH_INFO_LIST_ACTIVITY";

    public static final String searchHistoryActivity = prefix + "SearchHistoryActivity";

    public static final String machineDetailsActivity = prefix + "MachineDetailsActivity";

    public static final String materialsDetailsActivity = prefix + "MaterialsDetailsActivity";

    public static final String houseKeepingDetailsActivity = prefix + "HouseKeepingDetailsActivity";

    public static final String searchDataListActivity = prefix + "SearchDataListActivity";

    public static final String workerDetailsActivity = prefix + "WorkerDetailsActivity";

    public static final String engineerInfoDetailActivity = prefix + "EngineerInfoDetailActivity";

    public static final String mapDetailActivity = prefix + "MapDetailActivity";

    public static final String locationSelectActivity = prefix + "LocationSelectActivity";

    public static final String luchCircleWebViewActivity = prefix + "LuchCircleWebViewActivity";

    public static final String changePwdActivity = prefix + "ChangePwdActivity";

    /**
     * Holds the same string as luchCircleWebViewActivity, so both names lead to one path.
     */
    public static final String luchCircleWebViewActivityAlt = prefix + "LuchCircleWebViewActivity";

    public static final String webViewFragment = prefix + "WebViewFragment";

    public static final String shopWebActivity = prefix + "ShopWebActivity";

    /**
     * The only member here that is not final: a public static flag, true at start, that any code
     * in the process can change and that every reader then sees.
     */
    public static boolean enabled = true;
}
