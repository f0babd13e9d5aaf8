/*
 * Registers the friends screens plus one fragment under the "friends" group. The detail and
 * look-for pages declare typed parameters, and the home and mine pages take none. Every key is
 * mixed case and its stored path is the lowercase form, with priority -1 and extra
 * Integer.MIN_VALUE throughout.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.privedex.friendsmodule.activity.FriendsDetailsActivity;
import com.privedex.friendsmodule.activity.FriendsHomeActivity;
import com.privedex.friendsmodule.activity.FriendsLookForActivity;
import com.privedex.friendsmodule.activity.FriendsLookForSupplementActivity;
import com.privedex.friendsmodule.activity.MineCraftsmanFriendsActivity;
import com.privedex.friendsmodule.frag.CraftsmanFriendsFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$friends implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Here "id" has code 8, unlike "id" with code 4 in the auth group, so the same name is typed
    // differently in each group; "isShowComments" has code 0.
    atlas.put("/friends/FriendsDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, FriendsDetailsActivity.class, "/friends/friendsdetailsactivity", "friends", new HashMap<String, Integer>() {{put("isShowComments", 0); put("id", 8); put("typeCode", 8); }}, -1, Integer.MIN_VALUE));
    // The FRAGMENT type makes navigation return a new CraftsmanFriendsFragment for the caller to
    // attach, rather than starting a screen; the key says FriendsFragment.
    atlas.put("/friends/FriendsFragment", RouteMeta.build(RouteType.FRAGMENT, CraftsmanFriendsFragment.class, "/friends/friendsfragment", "friends", null, -1, Integer.MIN_VALUE));
    atlas.put("/friends/FriendsHomeActivity", RouteMeta.build(RouteType.ACTIVITY, FriendsHomeActivity.class, "/friends/friendshomeactivity", "friends", null, -1, Integer.MIN_VALUE));
    // "look_for_type" has code 3 and "look_for_id" has code 8.
    atlas.put("/friends/FriendsLookForActivity", RouteMeta.build(RouteType.ACTIVITY, FriendsLookForActivity.class, "/friends/friendslookforactivity", "friends", new HashMap<String, Integer>() {{put("look_for_type", 3); put("look_for_id", 8); }}, -1, Integer.MIN_VALUE));
    // The supplement page declares exactly the same two parameters and codes as the look-for page
    // above, so one set of values fits both routes.
    atlas.put("/friends/FriendsLookForSupplementActivity", RouteMeta.build(RouteType.ACTIVITY, FriendsLookForSupplementActivity.class, "/friends/friendslookforsupplementactivity", "friends", new HashMap<String, Integer>() {{put("look_for_type", 3); put("look_for_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/friends/MineCraftsmanFriendsActivity", RouteMeta.build(RouteType.ACTIVITY, MineCraftsmanFriendsActivity.class, "/friends/minecraftsmanfriendsactivity", "friends", null, -1, Integer.MIN_VALUE));
  }
}
