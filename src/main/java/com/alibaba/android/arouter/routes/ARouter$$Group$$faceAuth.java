/*
 * Registers two face-authentication screens under a group stored as lowercase "faceauth", while
 * the key segment is "faceAuth".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.aliface.FaceAuthForMobileUI;
import com.jalrelor.people.aliface.FaceAuthUI;

import java.util.Map;

public class ARouter$$Group$$faceAuth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Callers must use the exact mixed-case key, because lookups compare the key string as given,
    // while the stored path is all lowercase.
    atlas.put("/faceAuth/ALiFaceAuthUI", RouteMeta.build(RouteType.ACTIVITY, FaceAuthUI.class, "/faceauth/alifaceauthui", "faceauth", null, -1, Integer.MIN_VALUE));
    // The key says FaceMobileAuthCAPTUREUI while the class is FaceAuthForMobileUI, and neither
    // route declares parameters.
    atlas.put("/faceAuth/FaceMobileAuthCAPTUREUI", RouteMeta.build(RouteType.ACTIVITY, FaceAuthForMobileUI.class, "/faceauth/facemobileauthcaptureui", "faceauth", null, -1, Integer.MIN_VALUE));
  }
}
