/*
 * Registers the seven login-module activities under the login group, each keyed by its mixed-case
 * path. Only UserInfoUI declares a named extra; every other entry passes null for the extras map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.loginmodule.ChangePhoneNumberUI;
import com.jalrelor.people.loginmodule.EditIntroductionUI;
import com.jalrelor.people.loginmodule.LoginUI;
import com.jalrelor.people.loginmodule.RemoveAccountUI;
import com.jalrelor.people.loginmodule.SettingUI;
import com.jalrelor.people.loginmodule.UpdatePwdUI;
import com.jalrelor.people.loginmodule.UserInfoUI;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Here each path matches its destination class name. The lowercased path in the third argument
    // must stay in step with the key whenever either one is renamed.
    atlas.put("/login/ChangePhoneNumberUI", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneNumberUI.class, "/login/changephonenumberui", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/EditIntroductionUI", RouteMeta.build(RouteType.ACTIVITY, EditIntroductionUI.class, "/login/editintroductionui", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/LoginUI", RouteMeta.build(RouteType.ACTIVITY, LoginUI.class, "/login/loginui", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/RemoveAccountUI", RouteMeta.build(RouteType.ACTIVITY, RemoveAccountUI.class, "/login/removeaccountui", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/SettingUI", RouteMeta.build(RouteType.ACTIVITY, SettingUI.class, "/login/settingui", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/UpdatePwdUI", RouteMeta.build(RouteType.ACTIVITY, UpdatePwdUI.class, "/login/updatepwdui", "login", null, -1, Integer.MIN_VALUE));
    // localAvatarPath, with code 8, is the only extra in this group; title and url_intent carry
    // the same code in the homepage group.
    atlas.put("/login/UserInfoUI", RouteMeta.build(RouteType.ACTIVITY, UserInfoUI.class, "/login/userinfoui", "login", new HashMap<String, Integer>() {{put("localAvatarPath", 8); }}, -1, Integer.MIN_VALUE));
  }
}
