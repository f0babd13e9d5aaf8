/*
 * Loads six activity routes for the "trading" group into the atlas; three of them take extras
 * described by name-to-type-code maps, and the other three pass null. The router fills this map
 * the first time the group is needed and then resolves navigations from it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.mypayacount.ui.AccountRecordActivity;
import com.jalrelor.people.mypayacount.ui.MyAccountActivity;
import com.jalrelor.people.mypayacount.ui.TradingRecordActivity;
import com.jalrelor.people.mypayacount.ui.TradingRecordDetailActivity;
import com.jalrelor.people.mypayacount.ui.WithdrawActivity;
import com.jalrelor.people.mypayacount.ui.WithdrawAuthenticationActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$trading implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/trading/AccountRecordPage", RouteMeta.build(RouteType.ACTIVITY, AccountRecordActivity.class, "/trading/accountrecordpage", "trading", null, -1, Integer.MIN_VALUE));
    // A single-entry map is enough here because "accountUiType" is the only extra this table
    // declares for the account page.
    atlas.put("/trading/TradingAccountPage", RouteMeta.build(RouteType.ACTIVITY, MyAccountActivity.class, "/trading/tradingaccountpage", "trading", new HashMap<String, Integer>() {{put("accountUiType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/trading/TradingRecordDetailPage", RouteMeta.build(RouteType.ACTIVITY, TradingRecordDetailActivity.class, "/trading/tradingrecorddetailpage", "trading", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    // This is the only map in the group that mixes type codes, 4 for "recordTypeId" and 0 for
    // "canChangeType", which shows that each key carries its own code rather than one code per
    // route.
    atlas.put("/trading/TradingRecordPage", RouteMeta.build(RouteType.ACTIVITY, TradingRecordActivity.class, "/trading/tradingrecordpage", "trading", new HashMap<String, Integer>() {{put("recordTypeId", 4); put("canChangeType", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/trading/WithdrawAuthenticationPage", RouteMeta.build(RouteType.ACTIVITY, WithdrawAuthenticationActivity.class, "/trading/withdrawauthenticationpage", "trading", null, -1, Integer.MIN_VALUE));
    // WithdrawPage and WithdrawAuthenticationPage both pass null for extras, so this table
    // declares no parameters for either screen.
    atlas.put("/trading/WithdrawPage", RouteMeta.build(RouteType.ACTIVITY, WithdrawActivity.class, "/trading/withdrawpage", "trading", null, -1, Integer.MIN_VALUE));
  }
}
