/*
 * Fills a map supplied by the caller with the routes of the ordermodule group. It adds one entry
 * for each route and uses the route's path string as the key. Each value is a RouteMeta built from
 * six parts: the route kind, the class to open, a stored path, the group name "ordermodule", an
 * optional map from extra names to integer type codes, and the same trailing pair of -1 and
 * Integer.MIN_VALUE. loadInto keeps no state and never reads from the map. Calling it again
 * rewrites the same twelve keys, and any existing entry with one of those keys is replaced.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.ordermodule.OrderFragment;
import com.jalrelor.ordermodule.activity.NorsaNixOrderActivity;
import com.jalrelor.ordermodule.activity.GJRHelpPayUploadPDFActivity;
import com.jalrelor.ordermodule.activity.OrderActivity;
import com.jalrelor.ordermodule.activity.OrderConversionOnlineOfflineActivity;
import com.jalrelor.ordermodule.activity.OrderDetailsReceivedActivity;
import com.jalrelor.ordermodule.activity.OrderDetailsReleaseActivity;
import com.jalrelor.ordermodule.activity.OrderPriceUpdateHistoryActivity;
import com.jalrelor.ordermodule.activity.OrderStarActivity;
import com.jalrelor.ordermodule.activity.OrderUpdatePriceActivity;
import com.jalrelor.ordermodule.activity.ReleaseOrderReceiveDetailsActivity;
import com.jalrelor.ordermodule.activity.ReplaceMechanicalActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementing IRouteGroup lets the router pass in its own map and collect this group's entries in
 * one call to loadInto.
 */
public class ARouter$$Group$$ordermodule implements IRouteGroup {
  /**
   * The atlas must be non-null and writable. Twelve entries are put in the listed order, and
   * nothing is removed.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A route with no declared extras passes null, not an empty map.
    atlas.put("/ordermodule/NorsaNixOrderActivity", RouteMeta.build(RouteType.ACTIVITY, NorsaNixOrderActivity.class, "/ordermodule/cloudboxorderactivity", "ordermodule", null, -1, Integer.MIN_VALUE));
    // Each extras map is a new anonymous HashMap subclass filled by its instance initializer. This
    // one holds four names, and orderType, changeId and tradeType all share code 8.
    atlas.put("/ordermodule/GJRHelpPayUploadPDFActivity", RouteMeta.build(RouteType.ACTIVITY, GJRHelpPayUploadPDFActivity.class, "/ordermodule/gjrhelppayuploadpdfactivity", "ordermodule", new HashMap<String, Integer>() {{put("itemId", 3); put("orderType", 8); put("changeId", 8); put("tradeType", 8); }}, -1, Integer.MIN_VALUE));
    // The key ends in ItemsDetails, not in a class name, so callers must use this exact key to
    // reach OrderDetailsReleaseActivity.
    atlas.put("/ordermodule/ItemsDetails", RouteMeta.build(RouteType.ACTIVITY, OrderDetailsReleaseActivity.class, "/ordermodule/itemsdetails", "ordermodule", new HashMap<String, Integer>() {{put("privedexPay", 0); put("id", 8); }}, -1, Integer.MIN_VALUE));
    // This is the only FRAGMENT route in the group; every other entry here is an ACTIVITY.
    atlas.put("/ordermodule/ModuleOrderFragment", RouteMeta.build(RouteType.FRAGMENT, OrderFragment.class, "/ordermodule/moduleorderfragment", "ordermodule", null, -1, Integer.MIN_VALUE));
    // Map lookup matches the whole string, so callers must spell the key exactly as written,
    // OrderActivtiy. The two page-index extras share code 3.
    atlas.put("/ordermodule/OrderActivtiy", RouteMeta.build(RouteType.ACTIVITY, OrderActivity.class, "/ordermodule/orderactivtiy", "ordermodule", new HashMap<String, Integer>() {{put("pageIndex", 3); put("pageChildIndex", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ordermodule/OrderConversionOnlineOfflineActivity", RouteMeta.build(RouteType.ACTIVITY, OrderConversionOnlineOfflineActivity.class, "/ordermodule/orderconversiononlineofflineactivity", "ordermodule", null, -1, Integer.MIN_VALUE));
    // OrderDetailsReceived and OrderStarActivity each declare a single extra, orderId, with code
    // 8.
    atlas.put("/ordermodule/OrderDetailsReceived", RouteMeta.build(RouteType.ACTIVITY, OrderDetailsReceivedActivity.class, "/ordermodule/orderdetailsreceived", "ordermodule", new HashMap<String, Integer>() {{put("orderId", 8); }}, -1, Integer.MIN_VALUE));
    // OrderPostDetails opens ReleaseOrderReceiveDetailsActivity and declares only id, with code 8.
    atlas.put("/ordermodule/OrderPostDetails", RouteMeta.build(RouteType.ACTIVITY, ReleaseOrderReceiveDetailsActivity.class, "/ordermodule/orderpostdetails", "ordermodule", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ordermodule/OrderPriceUpdateHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, OrderPriceUpdateHistoryActivity.class, "/ordermodule/orderpriceupdatehistoryactivity", "ordermodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/ordermodule/OrderStarActivity", RouteMeta.build(RouteType.ACTIVITY, OrderStarActivity.class, "/ordermodule/orderstaractivity", "ordermodule", new HashMap<String, Integer>() {{put("orderId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ordermodule/OrderUpdatePriceActivity", RouteMeta.build(RouteType.ACTIVITY, OrderUpdatePriceActivity.class, "/ordermodule/orderupdatepriceactivity", "ordermodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/ordermodule/ReplaceMechanicalActivity", RouteMeta.build(RouteType.ACTIVITY, ReplaceMechanicalActivity.class, "/ordermodule/replacemechanicalactivity", "ordermodule", null, -1, Integer.MIN_VALUE));
  }
}
