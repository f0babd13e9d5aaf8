/*
 * Holds the /ordermodule/ route paths for the order pages, order list fragments, received and
 * posted order details, price changes and their history, machine replacement, rating and
 * online/offline conversion. Each is the private prefix plus a page name.
 */
package routes;

public class OrderModuleRoutes {
    private static final String prefix = "/ordermodule/";
    /**
     * The page segment is spelled OrderActivtiy, and any target must use that same spelling for
     * the path to match.
     */
    public static final String orderActivity = prefix + "OrderActivtiy";

    public static final String norsaNixOrderActivity = prefix + "NorsaNixOrderActivity";

    /** 上传pdf */
    public static final String gjrHelpPayUploadPdfActivity = prefix + "GJRHelpPayUploadPDFActivity";

    public static final String moduleOrderFragment = prefix + "ModuleOrderFragment";

    public static final String grabOrderFragment = prefix + "GrabOrderFragment";

    public static final String orderDetailsReceived = prefix + "OrderDetailsReceived";

    public static final String itemsDetails = prefix + "ItemsDetails";

    public static final String orderPostDetails = prefix + "OrderPostDetails";

    public static final String orderUpdatePriceActivity = prefix + "OrderUpdatePriceActivity";

    /**
     * Separate from orderUpdatePriceActivity above; this path leads to the history of price
     * changes.
     */
    public static final String orderPriceUpdateHistoryActivity = prefix + "OrderPriceUpdateHistoryActivity";

    public static final String replaceMechanicalActivity = prefix + "ReplaceMechanicalActivity";

    public static final String orderStarActivity = prefix + "OrderStarActivity";

    public static final String orderConversionOnlineOfflineActivity = prefix + "OrderConversionOnlineOfflineActivity";

}
