/*
 * Registers the bank-card screens under the "bank" group: adding a card, scanning, the card list
 * and the bank-name list. Each key is the mixed-case path callers use, and the stored path is its
 * lowercase form.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.bank.ui.BankAddActivity;
import com.jalrelor.people.bank.ui.BankCardListActivity;
import com.jalrelor.people.bank.ui.BankCardScanActivity;
import com.jalrelor.people.bank.ui.BankNameListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * All four entries use priority -1 and extra Integer.MIN_VALUE, so no route here differs by those
 * fields.
 */
public class ARouter$$Group$$bank implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "showChangeSuccessToast" is the only parameter declared for this page, with code 0.
    atlas.put("/bank/BankAddPage", RouteMeta.build(RouteType.ACTIVITY, BankAddActivity.class, "/bank/bankaddpage", "bank", new HashMap<String, Integer>() {{put("showChangeSuccessToast", 0); }}, -1, Integer.MIN_VALUE));
    // Both scan modes are separate parameters with the same code 0, so one page serves bank-card
    // and ID-card scanning depending on which one is passed.
    atlas.put("/bank/BankCardScanPage", RouteMeta.build(RouteType.ACTIVITY, BankCardScanActivity.class, "/bank/bankcardscanpage", "bank", new HashMap<String, Integer>() {{put("scanBankCard", 0); put("scanIdCard", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/bank/BankListPage", RouteMeta.build(RouteType.ACTIVITY, BankCardListActivity.class, "/bank/banklistpage", "bank", null, -1, Integer.MIN_VALUE));
    atlas.put("/bank/BankNameListPage", RouteMeta.build(RouteType.ACTIVITY, BankNameListActivity.class, "/bank/banknamelistpage", "bank", null, -1, Integer.MIN_VALUE));
  }
}
