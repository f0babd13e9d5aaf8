/*
 * Registers the two activity routes of the "search" group into the atlas map that the router
 * passes to loadInto, pairing each path key with its target screen class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.search.ui.SearchAddressUI;
import com.jalrelor.people.search.ui.SearchMainUI;

import java.util.Map;

public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps mixed case but the stored path is lowercased, so a lookup must match
    // "/search/SearchAddressUI" exactly as written here.
    atlas.put("/search/SearchAddressUI", RouteMeta.build(RouteType.ACTIVITY, SearchAddressUI.class, "/search/searchaddressui", "search", null, -1, Integer.MIN_VALUE));
    atlas.put("/search/SearchMainUI", RouteMeta.build(RouteType.ACTIVITY, SearchMainUI.class, "/search/searchmainui", "search", null, -1, Integer.MIN_VALUE));
  }
}
