/*
 * Registers the single QR-code capture route, pointing at CaptureActivity with no typed
 * parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.qrcode.activity.CaptureActivity;

import java.util.Map;

public class ARouter$$Group$$QrCode implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null parameter map means no parameter type codes exist for this route, and the stored path
    // and group are lowercase copies of the key.
    atlas.put("/QrCode/CapturePage", RouteMeta.build(RouteType.ACTIVITY, CaptureActivity.class, "/qrcode/capturepage", "qrcode", null, -1, Integer.MIN_VALUE));
  }
}
