/*
 * Holds the /minepage/ route paths for the certification, collection, push setting, subscription,
 * store, shopping, operation, about and aptitude pages. Each is the private prefix plus a
 * CamelCase page name, matched exactly.
 */
package routes;

public class MineRoutes {
    private static final String prefix = "/minepage/";

    public static final String storeCertificationActivity = prefix + "StoreCertificationActivity";

    public static final String expertCertificationActivity = prefix + "ExpertCertificationActivity";

    public static final String dealActivity = prefix + "DealActivity";

    public static final String realNameCertificationActivity = prefix + "RealNameCertificationActivity";

    /**
     * The real-name edit page has its own path, separate from realNameCertificationActivity just
     * above.
     */
    public static final String mineRealNameEditPage = prefix + "MineRealNameEditPage";

    public static final String collectActivity = prefix + "CollectActivity";

    public static final String pushSettingActivity = prefix + "PushSettingActivity";

    public static final String subscribeTabActivity = prefix + "SubscribeTabActivity";

    public static final String storeMessageActivity = prefix + "StoreMessageActivity";

    public static final String storeDetailsActivity = prefix + "StoreDetailsActivity";

    public static final String shoppingActivity = prefix + "ShoppingActivity";

    public static final String mineOperateActivity = prefix + "MineOperateActivity";

    public static final String aboutUsActivity = prefix + "AboutUsActivity";

    public static final String aptitudeActivity = prefix + "AptitudeActivity";

    public static final String addSubscribeActivity = prefix + "AddSubscribeActivity";

}
