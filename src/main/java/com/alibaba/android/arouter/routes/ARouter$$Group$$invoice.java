/*
 * Registers the one invoice page: loadInto puts an activity route under /invoice/InvoicePage that
 * leads to InvoiceUI, with no named extras and the same -1 and Integer.MIN_VALUE trailing values
 * as the other groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.invoice.ui.InvoiceUI;

import java.util.Map;

public class ARouter$$Group$$invoice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/invoice/InvoicePage", RouteMeta.build(RouteType.ACTIVITY, InvoiceUI.class, "/invoice/invoicepage", "invoice", null, -1, Integer.MIN_VALUE));
  }
}
