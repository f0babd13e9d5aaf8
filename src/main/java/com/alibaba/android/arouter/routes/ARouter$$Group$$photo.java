/*
 * Registers three ACTIVITY routes for picture selection and cropping under the photo group. Each
 * route carries a map from extra names to integer type codes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.picture.ui.MatisseSelectActivity;
import com.jalrelor.people.picture.ui.PictureCropActivity;
import com.jalrelor.people.picture.ui.PictureSelectActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$photo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // needToast has code 0 here and on PictureSelectPage, so both pages declare it with the same
    // type.
    atlas.put("/photo/MatisseSelectPage", RouteMeta.build(RouteType.ACTIVITY, MatisseSelectActivity.class, "/photo/matisseselectpage", "photo", new HashMap<String, Integer>() {{put("mCount", 3); put("needToast", 0); put("mAliPrefix", 8); }}, -1, Integer.MIN_VALUE));
    // sourceFileUri is the only extra in these routes with code 10. cropStatus uses code 3 on both
    // the crop and select pages.
    atlas.put("/photo/PictureCropPage", RouteMeta.build(RouteType.ACTIVITY, PictureCropActivity.class, "/photo/picturecroppage", "photo", new HashMap<String, Integer>() {{put("sourceFileUri", 10); put("cropStatus", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/photo/PictureSelectPage", RouteMeta.build(RouteType.ACTIVITY, PictureSelectActivity.class, "/photo/pictureselectpage", "photo", new HashMap<String, Integer>() {{put("needToast", 0); put("cropStatus", 3); }}, -1, Integer.MIN_VALUE));
  }
}
